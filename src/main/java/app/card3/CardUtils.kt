/*
 * Reads cardBuiltIn.cardId from a card's JSON data; it returns null when the value is missing or
 * any lookup throws.
 */
package app.card3

import app.util.Logger

object CardUtils {
fun getCardId(card: Card): String? {
    return try {
        val cardInstanceData = card.data
        cardInstanceData?.getAsJsonObject("cardBuiltIn")?.getAsJsonPrimitive("cardId")?.asString
    } catch (e: Throwable) {
        Logger.logErrorWithCause("Card", "getChatId", e)
        null
    }
}
}
