/*
 * titleFonts has no default and must be present and non-null; fontStyles may be absent.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class Edith2ConfiglistTextStyleTemplatesRes(
  public val titleFonts: Array<Edith2ConfiglistTitleFonts>,
  public val fontStyles: Array<Edith2MediaVideoFontDto>? = null,
)
