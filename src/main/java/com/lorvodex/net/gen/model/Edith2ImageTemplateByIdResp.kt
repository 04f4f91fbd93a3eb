/*
 * Wraps one nullable Edith2ImageTemplateInfo, defaulting to null.
 */
package com.lorvodex.net.gen.model

data class Edith2ImageTemplateByIdResp(
    val imageTemplateItemDto: Edith2ImageTemplateInfo? = null,
)
