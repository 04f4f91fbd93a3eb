package app.richtext

import app.chat.message.PinInfo

/** Taps on a pinned-message card: the card, its sponsor line, and its action. */
interface PinMessageClickListener {
    fun onItemClick(pinInfo: PinInfo)

    fun onSponsorClick(pinInfo: PinInfo)

    fun onActionClick(pinInfo: PinInfo)
}
