/*
 * Holds the data for one text element: title and effect fonts, description strings, position,
 * rotation, start and end times, zoom and color.
 */
package com.lorvodex.net.gen.model

import java.math.BigDecimal

/**
 * Every property is nullable and defaults to null, so the constructor can be called with no
 * arguments; equals and hashCode compare the two array properties by reference, not by contents.
 */
data class JarvisCapaTexts(
    var titleFont: JarvisCapaTitleFont? = null,
    var effectFont: JarvisCapaEffectFont? = null,
    var desc: String? = null,
    var positionX: BigDecimal? = null,
    var positionY: BigDecimal? = null,
    var rotationAngle: BigDecimal? = null,
    var startTime: BigDecimal? = null,
    var endTime: BigDecimal? = null,
    var zoomMultiple: BigDecimal? = null,
    var textColor: String? = null,
    var descList: Array<String>? = null,
    var effectFonts: Array<JarvisCapaEffectFont>? = null,
    var colorStyleFont: JarvisCapaTitleFont? = null
)
