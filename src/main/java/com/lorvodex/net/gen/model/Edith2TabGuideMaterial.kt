/*
 * Holds a tab guide's link, title, subtitle, text and icon, all nullable strings.
 */
package com.lorvodex.net.gen.model

data class Edith2TabGuideMaterial(
    val link: String? = null,
    val title: String? = null,
    val subTitle: String? = null,
    val text: String? = null,
    val icon: String? = null
) {
}
