/*
 * Holds one image template decoded from JSON by Edith2ImageTemplateInfoJsonAdapter. Every property
 * is nullable and defaults to null, so a missing key and an explicit JSON null give the same
 * value.
 */
package com.lorvodex.net.gen.model

import java.math.BigDecimal

/**
 * The generated equals and hashCode compare the three array properties by reference, so two
 * instances whose arrays have equal contents are not equal.
 */
data class Edith2ImageTemplateInfo(
	
	val id : BigDecimal? = null,
	val cnName : String? = null,
	val introduction : String? = null,
	val firstImageDemo : String? = null,
	val firstOriginImage : String? = null,
	val firstImageUser : Edith2ConfiglistUserInfo? = null,
	val creatorUser : Edith2ConfiglistUserInfo? = null,
	val sourceUrl : String? = null,
	val sourceMd5 : String? = null,
	val useCountDesc : String? = null,
	val bannerCover : String? = null,
	val backgroundColor : String? = null,
	val sideslipImages : Array<Edith2ImageTemplateSlieSlipImage>? = null,
	val slotNums : BigDecimal? = null,
	val imageScale : String? = null,
	val topics : Array<Edith2ConfiglistTopics>? = null,
	val dynamicFilterId : String? = null,
	val imageSlots : Array<Edith2ImageSlot>? = null,
	val tagName : String? = null
)
