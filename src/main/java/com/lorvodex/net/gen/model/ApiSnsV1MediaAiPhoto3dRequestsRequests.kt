package com.lorvodex.net.gen.model

/**
 * 输入请求信息
 */
data class ApiSnsV1MediaAiPhoto3dRequestsRequests(
    var id: kotlin.String,
    var media: ApiSnsV1MediaAiPhoto3dRequestsMedia,
    var medias: kotlin.Array<ApiSnsV1MediaAiPhoto3dRequestsMedias>? = null,
    var feature: ApiSnsV1MediaAiPhoto3dRequestsFeature? = null
)
