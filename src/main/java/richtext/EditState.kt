package richtext

/** The editor's input state: plain typing, or a just-typed "@" waiting for a mention. */
enum class EditState {
    Idle,
    Mention,
}
