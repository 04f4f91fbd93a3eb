/*
 * Requires plusDefaultTab; showTabs and tabType are optional and default to null.
 */
package com.lorvodex.net.gen.model

public data class Edith2ConfiglistCapaConfigList(
  public val plusDefaultTab: String,
  public val showTabs: Array<Edith2CapaTabDto>? = null,
  public val tabType: Int? = null,
)
