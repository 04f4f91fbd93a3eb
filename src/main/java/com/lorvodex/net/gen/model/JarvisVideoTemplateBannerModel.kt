/*
 * Wraps an optional banner array; data-class equality compares that array by reference.
 */
package com.lorvodex.net.gen.model

public data class JarvisVideoTemplateBannerModel(
  public val videoTemplateBanners: Array<JarvisVideoTemplateBanner>? = null,
)
