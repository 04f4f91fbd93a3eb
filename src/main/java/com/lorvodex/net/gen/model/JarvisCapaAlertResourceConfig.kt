package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 资源
 */
@JsonClass(generateAdapter = true)
public data class JarvisCapaAlertResourceConfig(
  /**
   * 静态图片
   */
  @Json(name = "image")
  public val image: String? = null,
  /**
   * 动图
   */
  @Json(name = "gif")
  public val gif: String? = null,
  /**
   * 视频内容
   */
  @Json(name = "video")
  public val video: String? = null,
  @Json(name = "video_info")
  public val videoInfo: JarvisCapaVideoInfoConfig? = null,
)
