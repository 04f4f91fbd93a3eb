package com.lorvodex.net.gen.model

import java.math.BigDecimal

/**
 * 模版集合
 */
public data class JarvisCapaTemplateRes constructor(
  /**
   * 相册列表
   */
  public val photoAlbums: Array<JarvisCapaPhotoAlbums>,
  /**
   * 模版总数
   */
  public val totalNum: BigDecimal,
)
