/*
 * Holds a nullable array of categories and a nullable BigDecimal count.
 */
package com.lorvodex.net.gen.model

import java.math.BigDecimal

data class Edith2ImageTemplateCategoryResp(
    val imageTemplateCategories: Array<Edith2ImageTemplateCategory>? = null,
    val count: BigDecimal? = null,
)
