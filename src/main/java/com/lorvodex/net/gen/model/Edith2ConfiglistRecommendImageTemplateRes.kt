/*
 * Response holder wrapping a nullable array of Edith2ImageTemplateInfo items.
 */
package com.lorvodex.net.gen.model

public data class Edith2ConfiglistRecommendImageTemplateRes(
  public var imageTemplateItems: Array<Edith2ImageTemplateInfo>? = null,
)
