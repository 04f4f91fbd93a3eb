/*
 * Gson-mapped response holding an asnId and two nullable lists of AppMenu entries.
 */
package app.chat.message

import com.google.gson.annotations.SerializedName

data class AppChatMenusResponse(
    @SerializedName("asnId") val asnId: String,
    @SerializedName("menuList") val menuList: List<AppMenu>?,
    @SerializedName("floatingMenuList") val floatingMenuList: List<AppMenu>?
)
