/*
 * Carries one media item's type code, raw data, file id and URL, each nullable and null by
 * default.
 */
package com.lorvodex.net.gen.model

import java.math.BigDecimal

public data class Edith2PasserMediaMedia(
  /**
   * 媒体类型
   */
  public var type: BigDecimal? = null,
  /**
   * 二进制数据
   */
  public var rawData: String? = null,
  /**
   * 文件id
   */
  public var fileId: String? = null,
  /**
   * 文件url地址
   */
  public var url: String? = null
)
