/*
 * Describes a category by nullable BigDecimal id and weight plus a name.
 */
package com.lorvodex.net.gen.model

import java.math.BigDecimal

data class Edith2ImageTemplateCategory(
    val id: BigDecimal? = null,
    val name: String? = null,
    val weight: BigDecimal? = null,
)
