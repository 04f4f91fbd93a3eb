package com.lorvodex.net.gen.model

/**
 * ratingIcons is an array, so equals and hashCode compare it by reference, not contents.
 */
public data class NoteProductReview(
  /* Name of product */
  val title: String? = null,
  /* Id of product */
  val itemId: String? = null,
  /* Id of main product */
  val mainItemId: String? = null,
  val packageId: String? = null,
  /* Img of product */
  val image: String? = null,
  /* grade */
  val rating: Int? = null,
  val ratingDesc: String? = null,
  val ratingIcons: Array<String>? = null,
  val selectedDesc: String? = null,
  /* Jump link */
  val link: String? = null,
)
