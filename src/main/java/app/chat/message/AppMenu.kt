package app.chat.message

import com.google.gson.annotations.SerializedName

/**
 * Store AppMenu item
 */
data class AppMenu(
    @SerializedName("menuContent") val menuContent: String,
    @SerializedName("menuId") val menuId: String,
    @SerializedName("menuLabel") val menuLabel: String?,
    @SerializedName("menuLevel") val menuLevel: Int,
    @SerializedName("menuType") val menuType: String,
    @SerializedName("menuChildren") val menuChildren: List<AppMenu>?,
    @SerializedName("messageMenuSubType") val messageMenuSubType: Int?
)
