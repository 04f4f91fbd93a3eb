/*
 * Bundles a label, jump link, tracking fields and push channel type.
 */
package com.lorvodex.batman.bean

data class BatmanJumpData(
    val label: String?,
    val jumplink: String?,
    val track: String?,
    val categoryId: String?,
    val prop: String?,
    val pushType: PushType
)
