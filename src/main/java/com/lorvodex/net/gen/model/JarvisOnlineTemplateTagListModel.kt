/*
 * Holds an optional array of template tags; an absent list stays null.
 */
package com.lorvodex.net.gen.model

public data class JarvisOnlineTemplateTagListModel(
  public val templateTagList: Array<JarvisTemplateTagInfoDTO>? = null,
)
