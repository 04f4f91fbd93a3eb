/*
 * Carries one media item whose four fields are all optional and default to null.
 */
package com.lorvodex.net.gen.model

import java.math.BigDecimal

data class ApiMediaV1MediaAiPassersegRequestsMedia (

  var type: BigDecimal? = null,

  var rawData: String? = null,

  var fileId: String? = null,

  var url: String? = null

)
