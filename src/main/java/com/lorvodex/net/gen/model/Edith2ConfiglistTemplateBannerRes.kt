/*
 * Wraps the banner array; equality compares it by reference.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class Edith2ConfiglistTemplateBannerRes(
  public val bannerDtos: Array<Edith2ConfiglistBannerDto>? = null,
)
