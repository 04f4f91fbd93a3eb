/*
 * Holds one special-effect entry read from snake_case JSON keys named by each @Json annotation.
 * Every property is nullable and defaults to null, so a missing key and an explicit JSON null give
 * the same object. Edith2SpecialEffectJsonAdapter does the reading and writing.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Because two properties are arrays, equals and hashCode compare them by reference, so two objects
 * parsed from identical JSON are not equal.
 */
@JsonClass(generateAdapter = true)
data class Edith2SpecialEffect(
    @Json(name = "id")
    val id: Int? = null,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "weight")
    val weight: Int? = null,
    @Json(name = "icon_url")
    val iconUrl: String? = null,
    @Json(name = "resource_url")
    val resourceUrl: String? = null,
    @Json(name = "resource_md5")
    val resourceMd5: String? = null,
    @Json(name = "topics")
    val topics: Array<Edith2TopicInfo>? = null,
    @Json(name = "default_show_time")
    val defaultShowTime: Double? = null,
    @Json(name = "range_type")
    val rangeType: Int? = null,
    @Json(name = "ability_type")
    val abilityType: Int? = null,
    @Json(name = "is_text")
    val isText: Boolean? = null,
    @Json(name = "use_common_cv_interface")
    val useCommonCvInterface: Boolean? = null,
    @Json(name = "all_image_range")
    val allImageRange: Boolean? = null,
    @Json(name = "depend_local_ai")
    val dependLocalAi: Boolean? = null,
    @Json(name = "adjust_params")
    val adjustParams: Array<Edith2SPECIALADJUSTPARAM>? = null,
)
