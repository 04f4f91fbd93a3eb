/*
 * Wraps an optional array of adjust configs, null by default.
 */
package com.lorvodex.net.gen.model

public data class Edith2ConfiglistBatchAdjustsRes(
  public val adjustConfigs: Array<Edith2ConfiglistAdjustConfig>? = null,
)
