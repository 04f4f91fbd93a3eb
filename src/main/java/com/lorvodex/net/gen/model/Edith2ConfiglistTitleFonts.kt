/*
 * Holds a title font record in which every property is nullable and defaults to null, so any
 * subset may be given. Arrays in a data class compare by reference in equals and hashCode, so two
 * instances holding separate arrays with the same contents are not equal.
 */
package com.lorvodex.net.gen.model

data class Edith2ConfiglistTitleFonts (

    var id: kotlin.Int? = null,

    var realId: kotlin.Int? = null,

    var name: String? = null,

    var icon: String? = null,

    var md5: String? = null,

    var fontStyles: kotlin.Array<com.lorvodex.net.gen.model.Edith2ConfiglistFontStyles>? = null,

    var sourcePackageUrl: String? = null,

    var sourcePackageMd5: String? = null,

    var processorType: kotlin.Int? = null,

    var type: kotlin.Int? = null,

    var textPackage: String? = null,

    var dynamicSourcePackageUrl: String? = null,

    var dynamicSourcePackageMd5: String? = null,

    var text: String? = null,

    var supportSmartColorType: String? = null,

    var defaultColor: String? = null,

    var topics: kotlin.Array<com.lorvodex.net.gen.model.Edith2ConfiglistTopic>? = null

)
