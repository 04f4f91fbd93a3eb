/*
 * Describes a font entry: id, icon, name, style list, source packages and their md5 strings, text
 * and type, all of them required and non-null.
 */
package com.lorvodex.net.gen.model

import java.math.BigDecimal

data class JarvisCapaTitleFont(
    var id: BigDecimal,
    var icon: String,
    var name: String,
    var fontStyles: Array<JarvisFontStyleDto>,
    var sourcePackageUrl: String,
    var sourcePackageMd5: String,
    var processorType: BigDecimal,
    var dynamicSourcePackageUrl: String,
    var dynamicSourcePackageMd5: String,
    var text: String,
    var type: BigDecimal
)
