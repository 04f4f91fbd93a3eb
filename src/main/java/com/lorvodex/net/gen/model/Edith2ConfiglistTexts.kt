/*
 * Holds one text overlay's settings as JSON data: fonts, description text, position, rotation,
 * timing, zoom and colour. Every property is nullable and defaults to null, and equality compares
 * the array properties by reference.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
public data class Edith2ConfiglistTexts(
  public val titleFont: Edith2ConfiglistTitleFont? = null,
  public val effectFont: Edith2ConfiglistEffectFont? = null,
  public val desc: String? = null,
  public val positionX: BigDecimal? = null,
  public val positionY: BigDecimal? = null,
  public val rotationAngle: BigDecimal? = null,
  public val startTime: BigDecimal? = null,
  public val endTime: BigDecimal? = null,
  public val zoomMultiple: BigDecimal? = null,
  public val textColor: String? = null,
  public val descList: Array<String>? = null,
  public val effectFonts: Array<Edith2ConfiglistEffectFont>? = null,
  public val colorStyleFont: Edith2ConfiglistTitleFont? = null,
)
