/*
 * Reports a card link click as a page event through UbaChannelBridge, with the card id, link, tag
 * and a fixed container name serialized by Gson into one JSON map.
 */
package app.card

import analytics.bridge.UbaChannelBridge
import com.google.gson.Gson

object CardLinkTracker {
    @JvmStatic
    fun trackCardLink(cardId: String, linkUrl: String?, tag: String?) {
        UbaChannelBridge.sendPageEvent(
            "card",
            "card_link",
            "CLICK",
            Gson().toJson(
                mapOf(
                    "card_id" to cardId,
                    "link" to linkUrl,
                    "tag" to tag,
                    "container" to "Mobile_Card"
                )
            ),
            245
        )
    }
}
