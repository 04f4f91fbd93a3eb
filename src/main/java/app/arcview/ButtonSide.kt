package app.arcview

/** Where the finger is over the hold-to-talk overlay, and the transcribe-result buttons. */
enum class ButtonSide { BOTTOM, LEFT, RIGHT, TIME_OVER, TRANSFER, TRANSFER_SEND_TEXT, TRANSFER_SEND_VOICE, TRANSFER_CANCEL }
