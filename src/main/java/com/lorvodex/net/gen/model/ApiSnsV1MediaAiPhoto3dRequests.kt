/*
 * Both fields are required; the generated equals compares the array by reference.
 */
package com.lorvodex.net.gen.model

data class ApiSnsV1MediaAiPhoto3dRequests (

  var id: String,

  var requests: Array<ApiSnsV1MediaAiPhoto3dRequestsRequests>

)
