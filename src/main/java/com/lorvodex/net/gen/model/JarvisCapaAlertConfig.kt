package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

/**
 * 提示配置
 */
@JsonClass(generateAdapter = true)
public data class JarvisCapaAlertConfig(
  @Json(name = "id")
  public val id: BigDecimal? = null,
  @Json(name = "msg")
  public val msg: String? = null,
  /**
   * 标题
   */
  @Json(name = "title")
  public val title: String? = null,
  /**
   * 提示样式
   */
  @Json(name = "style")
  public val style: BigDecimal? = null,
  @Json(name = "btn_text")
  public val btnText: String? = null,
  @Json(name = "expire_time")
  public val expireTime: BigDecimal? = null,
  @Json(name = "show_page")
  public val showPage: String? = null,
  @Json(name = "guide_type")
  public val guideType: String? = null,
  @Json(name = "resource")
  public val resource: JarvisCapaAlertResourceConfig? = null,
  @Json(name = "link")
  public val link: JarvisCapaAlertLink? = null,
)
