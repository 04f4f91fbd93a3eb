/*
 * Holds an optional id and name, both defaulting to null.
 */
package com.lorvodex.net.gen.model

public data class JarvisTemplateTagInfoDTO(
  public val id: Int? = null,
  public val name: String? = null,
)
