/*
 * Request body whose recommendImages array is required; source is optional.
 */
package com.lorvodex.net.gen.model

data class Edith2ApiSnsV1VideoTemplateRecommendImageTemplatePostRequestBody(
  var recommendImages: Array<ApiSnsV1VideoTemplateRecommendImageTemplateRecommendImages>,
  var source: Int? = null
)
