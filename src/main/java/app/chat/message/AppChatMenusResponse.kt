package app.chat.message

import serialization.FieldName

/**
 * Both menu lists may be null, and callers must treat null apart from an empty list.
 */
data class AppChatMenusResponse(
    @FieldName("asnId") val asnId: String,
    @FieldName("menuList") val menuList: List<AppMenu>?,
    @FieldName("floatingMenuList") val floatingMenuList: List<AppMenu>?
)
