/*
 * Three optional user fields; chapterGuide is a nullable Boolean flag.
 */
package com.lorvodex.net.gen.model

public data class JarvisUseruserTaxonomy(
  public val authorTaxonomy: String? = null,
  public val userId: String? = null,
  public val chapterGuide: Boolean? = null,
)
