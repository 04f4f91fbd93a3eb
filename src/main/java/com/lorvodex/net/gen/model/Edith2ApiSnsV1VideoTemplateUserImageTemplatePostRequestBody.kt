/*
 * User image template request body with three optional, null-defaulted fields.
 */
package com.lorvodex.net.gen.model

data class Edith2ApiSnsV1VideoTemplateUserImageTemplatePostRequestBody(
  var userId: String? = null,
  var imageTemplateId: java.math.BigDecimal? = null,
  var pageSize: Int? = null
)
