/*
 * Holds two optional numeric arrays; the generated equals compares them by reference.
 */
package com.lorvodex.net.gen.model

import java.math.BigDecimal

data class ApiSnsV1MediaAiPhoto3dRequestsFeature (

  var int32Array: Array<BigDecimal>? = null,

  var fp64Array: Array<BigDecimal>? = null

)
