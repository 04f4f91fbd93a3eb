/*
 * Holds one side-slip image URL and the user tied to it.
 */
package com.lorvodex.net.gen.model

data class Edith2ImageTemplateSlieSlipImage(
	val imageUrl : String? = null,
	val user : Edith2ConfiglistUserInfo? = null
)
