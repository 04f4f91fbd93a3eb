/*
 * Holds the titleFonts array; data class equality compares it by reference.
 */
package com.lorvodex.net.gen.model

 data class JarvisCapaGetTitleFontTemplatesResponse(
      var titleFonts: Array<JarvisCapaMediaTitleFontDto>? = null
)
