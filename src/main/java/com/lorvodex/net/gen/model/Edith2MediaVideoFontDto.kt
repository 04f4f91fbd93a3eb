package com.lorvodex.net.gen.model

import java.math.BigDecimal

/**
 * 视频字体
 */
public data class Edith2MediaVideoFontDto(
  public var id: BigDecimal? = null,
  public var url: String? = null,
  public var icon: String? = null,
  public var md5: String? = null,
  public var type: BigDecimal? = null,
  public var topics: Array<Edith2ConfiglistTopicDTO>? = null
)
