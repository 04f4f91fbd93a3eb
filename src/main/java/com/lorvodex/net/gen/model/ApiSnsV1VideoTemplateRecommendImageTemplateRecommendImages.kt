/*
 * Image entry with an optional file id and BigDecimal dimensions.
 */
package com.lorvodex.net.gen.model

data class ApiSnsV1VideoTemplateRecommendImageTemplateRecommendImages(
    var fileId: kotlin.String? = null,
    var height: java.math.BigDecimal? = null,
    var width: java.math.BigDecimal? = null
)
