/*
 * Optional array of result images; the data class equality compares this array by reference.
 */
package com.lorvodex.net.gen.model

data class Edith2ConfiglistGenerateCvRes(
	var resultImages: Array<Edith2ConfiglistResultImages>? = null
)
