/*
 * Carries a numeric code and a message string, both nullable and defaulting to null.
 */
package com.lorvodex.net.gen.model

data class JarvisChangeClientShowReviewStatusResponse(
  val code: Int? = null,
  val msg: String? = null
)
