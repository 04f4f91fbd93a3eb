/*
 * Decides visibility from a list of conditions. A null or empty list means visible. "or", in any
 * letter case, needs one true result, and every other conjunction, null included, needs all of
 * them true.
 */
package app.card3

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class CardVisibleCondition(
    @SerializedName("conditions") private val conditions: List<CardCondition>?,
    @SerializedName("conjunction") private val conjunction: String?
) {
    fun evaluate(data: JsonObject?): Boolean {
        val conditionResults = conditions?.takeIf { it.isNotEmpty() }?.map { condition ->
            condition.evaluate(data)
        } ?: return true

        return if ("or".equals(conjunction, ignoreCase = true)) {
            conditionResults.any { it }
        } else {
            conditionResults.all { it }
        }
    }
}
