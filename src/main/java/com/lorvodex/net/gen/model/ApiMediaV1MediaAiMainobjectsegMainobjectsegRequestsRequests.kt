/*
 * Requires an id; media, the medias array and feature are optional and default to null.
 */
package com.lorvodex.net.gen.model

data class ApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsRequests(
	var id: String,
	var media: ApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsMedia? = null,
	var medias: Array<ApiSnsV1MediaAiPhoto3dRequestsMedias>? = null,
	var feature: ApiSnsV1MediaAiPhoto3dRequestsFeature? = null
)
