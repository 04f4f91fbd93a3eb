package com.lorvodex.net.gen.model

import java.math.BigDecimal

/**
 * 媒体信息
 */
public data class Edith2MediaResponseMedia(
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
