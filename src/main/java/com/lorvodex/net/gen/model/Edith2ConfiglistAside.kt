/*
 * Holds one aside: four optional strings and an optional topics array, all defaulting to null.
 */
package com.lorvodex.net.gen.model

public data class Edith2ConfiglistAside(
  public val speaker: String? = null,
  public val profile: String? = null,
  public val frontend: String? = null,
  public val backend: String? = null,
  public val topics: Array<Edith2ConfiglistTopicInfo>? = null,
)
