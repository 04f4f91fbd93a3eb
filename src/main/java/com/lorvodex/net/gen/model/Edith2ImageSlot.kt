/*
 * Holds nullable integer abilities, extra CV JSON text and replace flag.
 */
package com.lorvodex.net.gen.model

data class Edith2ImageSlot(
    val abilities: Array<Int>? = null,
    val extraCvJson: String? = null,
    val replace: Boolean? = null,
)
