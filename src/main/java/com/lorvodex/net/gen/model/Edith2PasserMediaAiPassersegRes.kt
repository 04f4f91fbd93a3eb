/*
 * Pairs a status code with a result array, compared by reference in equals.
 */
package com.lorvodex.net.gen.model

import java.math.BigDecimal

public data class Edith2PasserMediaAiPassersegRes(
  /**
   * 状态码
   */
  public var status: BigDecimal? = null,
  /**
   * 匹配结果
   */
  public var result: Array<Edith2PasserMediaResult>? = null
)
