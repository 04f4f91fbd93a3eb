/*
 * Request body for the photo albums POST call. Only weight and version have no default, so every
 * caller must pass them.
 */
package com.lorvodex.net.gen.model

data class Edith2ApiSnsV1VideoTemplatePhotoAlbumsPostRequestBody(
  var weight: java.math.BigDecimal,
  var version: java.math.BigDecimal,
  var photoAlbumId: java.math.BigDecimal? = null,
  var categoryId: java.math.BigDecimal? = null,
  var pageSize: String? = null,
  var isPosition: Boolean? = null,
  var source: java.math.BigDecimal? = null,
  var recommendAlbumId: java.math.BigDecimal? = null,
  var recommendFragmentInfos: Array<ApiSnsV1VideoTemplateRecommendTemplateV2RecommendFragmentInfos>? = null
)
