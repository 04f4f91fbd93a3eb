package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 获取单个自定义特效的响应
 *
 */
@JsonClass(generateAdapter = true)
public data class Edith2SingleSpecialEffectResponse(
    @Json(name = "special_effect")
    public var specialEffect: Edith2SpecialEffect? = null
)
