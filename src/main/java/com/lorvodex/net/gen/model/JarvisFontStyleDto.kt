/*
 * Holds two optional strings, textPackage and md5, each null by default.
 */
package com.lorvodex.net.gen.model

data class JarvisFontStyleDto(
  val textPackage: String? = null,
  val md5: String? = null
)
