package com.lorvodex.net.gen.model

/**
 * 媒体信息map
 */
public data class Edith2MediaResponseMap(
  public var `key`: String? = null,
  public var `value`: Edith2MediaResponse? = null
)
