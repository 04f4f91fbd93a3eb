/*
 * Groups special effects under one category label; both properties are nullable and default to
 * null.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Edith2SpecialEffectCategory(
    @Json(name = "category")
    val category: String? = null,
    @Json(name = "special_effects")
    val specialEffects: Array<Edith2SpecialEffect>? = null,
)
