/*
 * Pairs an optional string key with an optional nested Edith2MainObjectSegValue.
 */
package com.lorvodex.net.gen.model

data class Edith2MainObjectSegResult (
	var key: String? = null,
	var value: Edith2MainObjectSegValue? = null
)
