/*
 * Holds an optional array of goods id strings, null unless supplied.
 */
package com.lorvodex.net.gen.model

public data class Edith2AIDetectResponse(
  public val goodsIds: Array<kotlin.String>? = null,
)
