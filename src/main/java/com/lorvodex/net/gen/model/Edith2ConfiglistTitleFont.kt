/*
 * Holds one title font record whose fields are all non-null and have no defaults, so every value
 * must be passed when an instance is built.
 */
package com.lorvodex.net.gen.model

data class Edith2ConfiglistTitleFont (

    var id: java.math.BigDecimal,

    var icon: String,

    var name: String,

    var fontStyles: kotlin.Array<com.lorvodex.net.gen.model.Edith2ConfiglistFontStyles>,

    var sourcePackageUrl: String,

    var sourcePackageMd5: String,

    var processorType: java.math.BigDecimal,

    var dynamicSourcePackageUrl: String,

    var dynamicSourcePackageMd5: String,

    var text: String,

    var type: java.math.BigDecimal

)
