/*
 * Image template record with a numeric id, text and link fields, a nested Jarvisuser and a
 * side-image array; data-class equals compares that array by reference, not by content.
 */
package com.lorvodex.net.gen.model

import java.math.BigDecimal

data class JarvisImageTemplateInfo(
    var id: BigDecimal? = null,
    var cnName: String? = null,
    var introduction: String? = null,
    var firstImageDemo: String? = null,
    var firstOriginImage: String? = null,
    var firstImageUser: Jarvisuser? = null,
    var sourceUrl: String? = null,
    var sourceMd5: String? = null,
    var bannerCover: String? = null,
    var backgroudColor: String? = null,
    var sideslipImages: Array<JarvisImageTemplateSlieSlipImage>? = null
)
