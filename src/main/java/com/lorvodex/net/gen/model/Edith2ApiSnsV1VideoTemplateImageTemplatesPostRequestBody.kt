/*
 * Holds the image templates POST request fields; each is mutable, nullable and defaults to null.
 */
package com.lorvodex.net.gen.model

data class Edith2ApiSnsV1VideoTemplateImageTemplatesPostRequestBody(
  var imageTemplateId: java.math.BigDecimal? = null,
  var categoryId: java.math.BigDecimal? = null,
  var pageSize: Int? = null,
  var isPosition: Boolean? = null,
  var version: java.math.BigDecimal? = null,
  var source: Int? = null
)
