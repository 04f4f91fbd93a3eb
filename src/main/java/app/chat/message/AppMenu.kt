package app.chat.message

import serialization.FieldName

/**
 * Store AppMenu item
 */
data class AppMenu(
    @FieldName("menuContent") val menuContent: String,
    @FieldName("menuId") val menuId: String,
    @FieldName("menuLabel") val menuLabel: String?,
    @FieldName("menuLevel") val menuLevel: Int,
    @FieldName("menuType") val menuType: String,
    @FieldName("menuChildren") val menuChildren: List<AppMenu>?,
    @FieldName("messageMenuSubType") val messageMenuSubType: Int?
)
