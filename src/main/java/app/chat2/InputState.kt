package app.chat2

/** The state of the chat input bar and its panels. */
enum class InputState {
    InputIdle,
    InputKeyBoardShow,
    InputMemeShow,
    InputMoreShow,
    RecordShow,
}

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
