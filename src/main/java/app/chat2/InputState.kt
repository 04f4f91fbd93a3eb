package app.chat2

/**
 * True for idle as well as the keyboard, meme, more and record states. Any other state gives
 * false.
 */
internal fun InputState.isPanelShowing(): Boolean {
     return this == InputState.InputIdle ||
        this == InputState.InputKeyBoardShow ||
        this == InputState.InputMemeShow ||
        this == InputState.InputMoreShow ||
        this == InputState.RecordShow

}
