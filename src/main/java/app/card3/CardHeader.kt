/*
 * Gson-mapped card header that holds its title, theme, icon type, tags and icon URL as
 * CardVariable values. It also provides lookups that turn an already resolved theme or icon-type
 * string into a resource id. Each lookup is a plain when over fixed strings, so an unknown value
 * falls back to a default instead of failing.
 */
package app.card3

import app.res.ColorRes
import app.res.DrawableRes
import com.google.gson.annotations.SerializedName

data class CardHeader(@SerializedName("title") val title: CardVariable?,
                      @SerializedName("theme") val theme: CardVariable?,
                      @SerializedName("iconType") val iconType: CardVariable?,
                      @SerializedName("tags") val tags: List<Any>?,
                      @SerializedName("iconUrl") val iconUrl: CardVariable?) {
    /**
     * Null or any unlisted string, e.g. "info", falls back to ic_good, the same id that "good"
     * returns.
     */
    fun getIconResource(iconType: String?): Int {
        return when (iconType) {
            "calendar" -> DrawableRes.ic_calendar
            "meeting" -> DrawableRes.ic_meeting
            "good" -> DrawableRes.ic_good
            "warn" -> DrawableRes.ic_warn
            "remind" -> DrawableRes.ic_remind
            "notification" -> DrawableRes.ic_notification
            "done" -> DrawableRes.ic_done
            else -> DrawableRes.ic_good
        }
    }

    fun getThemeColor(theme: String?): Int {
        // Null is read as "gray", and unknown names also land on gray, so each theme lookup
        // returns one of its five entries. These ids come from DrawableRes, not ColorRes.
        return when (theme ?: "gray") {
            "blue" -> DrawableRes.theme_blue
            "gray" -> DrawableRes.theme_gray
            "green" -> DrawableRes.theme_green
            "orange" -> DrawableRes.theme_orange
            "red" -> DrawableRes.theme_red
            else -> DrawableRes.theme_gray
        }
    }

    fun getThemeBackgroundColor(theme: String?): Int {
        return when (theme ?: "gray") {
            "blue" -> ColorRes.theme_background_blue
            "gray" -> ColorRes.theme_background_gray
            "green" -> ColorRes.theme_background_green
            "orange" -> ColorRes.theme_background_orange
            "red" -> ColorRes.theme_background_red
            else -> ColorRes.theme_background_gray
        }
    }

    fun getThemeAccentColor(theme: String?): Int {
        return when (theme ?: "gray") {
            "blue" -> ColorRes.theme_accent_blue
            "gray" -> ColorRes.theme_accent_gray
            "green" -> ColorRes.theme_accent_green
            "orange" -> ColorRes.theme_accent_orange
            "red" -> ColorRes.theme_accent_red
            else -> ColorRes.theme_accent_gray
        }
    }
}
