/*
 * Gson-mapped link with a generic URL plus pc and mobile variants.
 */
package app.card3

import com.google.gson.annotations.SerializedName

data class CardLink(
    @SerializedName("url") val url: CardVariable?,
    @SerializedName("pcUrl") private val pcUrl: CardVariable?,
    @SerializedName("mobileUrl") val mobileUrl: CardVariable?
) {
}
