package app.chat.message

/** What the user picked from a message's long-press menu, as the chat list acts on it. */
enum class MessageActionType {
    ACTION_COPY,
    ACTION_FORWARD,
    ACTION_REF,
    ACTION_SELECT,
    ACTION_REVOKE,
    ACTION_MEME_ADD,
    ACTION_TODO,
    ACTION_PIN,
    ACTION_UNPIN,
    ACTION_ASR,
    ACTION_CLOSE_ASR,
}
