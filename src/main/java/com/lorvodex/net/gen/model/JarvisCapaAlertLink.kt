package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 链接
 */
@JsonClass(generateAdapter = true)
public data class JarvisCapaAlertLink(
  @Json(name = "text")
  public val text: String? = null,
  @Json(name = "deeplink")
  public val deeplink: String? = null,
)
