/*
 * Pairs a required id with a required, non-null array of request items.
 */
package com.lorvodex.net.gen.model

data class ApiMediaV1MediaAiPassersegRequests(
	var id: String,
	var requests: Array<ApiMediaV1MediaAiPassersegRequestsRequests>
)
