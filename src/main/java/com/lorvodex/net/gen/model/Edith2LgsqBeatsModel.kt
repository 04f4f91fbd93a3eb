/*
 * Holds one beat entry: a time value and a beat number, both optional.
 */
package com.lorvodex.net.gen.model

data class Edith2LgsqBeatsModel(
	val time : Double? = null,
	val beat : Int? = null
)
