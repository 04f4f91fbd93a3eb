/*
 * Wraps the tab guide array; equality compares it by reference.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class Edith2ConfiglistTabGuideListRes(
  public val tabGuides: Array<Edith2ConfiglistTabGuideDTO>? = null,
)
