/*
 * Recommend template V2 request body; all three fields are optional and default to null.
 */
package com.lorvodex.net.gen.model

data class Edith2ApiSnsV1VideoTemplateRecommendTemplateV2PostRequestBody(
  var fragmentCount: java.math.BigDecimal? = null,
  var materialType: java.math.BigDecimal? = null,
  var recommendFragmentInfos: Array<ApiSnsV1VideoTemplateRecommendTemplateV2RecommendFragmentInfos>? = null
)
