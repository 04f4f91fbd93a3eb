/*
 * Carries one request entry whose feature field reuses ApiSnsV1MediaAiPhoto3dRequestsFeature; the
 * generated equals compares the medias array by reference.
 */
package com.lorvodex.net.gen.model

data class ApiMediaV1MediaAiPassersegRequestsRequests (

  var id: String? = null,

  var media: ApiMediaV1MediaAiPassersegRequestsMedia? = null,

  var medias: Array<ApiMediaV1MediaAiPassersegRequestsMedia>? = null,

  var feature: ApiSnsV1MediaAiPhoto3dRequestsFeature? = null

)
