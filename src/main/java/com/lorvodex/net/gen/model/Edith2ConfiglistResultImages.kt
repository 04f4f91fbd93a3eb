/*
 * Holds one image result: an origin file id, a result URL, a key and an array of texts.
 */
package com.lorvodex.net.gen.model

public data class Edith2ConfiglistResultImages(
  /**
   * 原始图片id
   */
  public var originFileId: String? = null,
  public var cvResultUrl: String? = null,
  public var uniKey: String? = null,
  public var cvTexts: Array<String>? = null,
)
