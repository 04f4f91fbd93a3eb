/*
 * Fragment entry with an optional array of file ids and BigDecimal height, width and type.
 */
package com.lorvodex.net.gen.model

data class ApiSnsV1VideoTemplateRecommendTemplateV2RecommendFragmentInfos(
    var fileId: kotlin.Array<kotlin.String>? = null,
    var height: java.math.BigDecimal? = null,
    var width: java.math.BigDecimal? = null,
    var type: java.math.BigDecimal? = null
)
