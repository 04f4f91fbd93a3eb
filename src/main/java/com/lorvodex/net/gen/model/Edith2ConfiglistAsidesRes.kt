/*
 * Wraps an optional array of asides, null by default.
 */
package com.lorvodex.net.gen.model

public data class Edith2ConfiglistAsidesRes(
  public val asides: Array<Edith2ConfiglistAside>? = null,
)
