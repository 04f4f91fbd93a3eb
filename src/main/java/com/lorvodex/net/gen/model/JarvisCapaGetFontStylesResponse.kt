/*
 * Holds the fontStyles array; data class equality compares it by reference.
 */
package com.lorvodex.net.gen.model

 data class JarvisCapaGetFontStylesResponse(
      var fontStyles: Array<JarvisCapaMediaVideoFontDto>? = null
)
