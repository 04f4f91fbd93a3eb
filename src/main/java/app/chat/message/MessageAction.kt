package app.chat.message

/** An action picked from a message's long-press menu, handed to the chat adapter's menu listener. */
enum class MessageAction {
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
