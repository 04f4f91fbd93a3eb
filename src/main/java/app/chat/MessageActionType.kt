package app.chat

/** The items of a message's long-press menu, and its show-all-reactions button. */
enum class MessageActionType {
    Copy,
    Forward,
    Reference,
    Select,
    Revoke,
    MemeAdd,
    ToDo,
    PIN,
    UNPIN,
    Asr,
    CloseAsr,
    ReactionAll,
    MemeShow,
}
