/*
 * Gson-mapped message configuration carrying a single content CardVariable.
 */
package app.card3

import com.google.gson.annotations.SerializedName

data class CardMessageConfig(
    @SerializedName("content") val content: CardVariable?
) {
}
