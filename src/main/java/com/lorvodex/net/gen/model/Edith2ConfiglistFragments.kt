/*
 * Optional fragment settings: duration, scale, tip message, size, a 3D flag, ability codes and
 * extra CV JSON.
 */
package com.lorvodex.net.gen.model

data class Edith2ConfiglistFragments(
	var duration: Double? = null,
	var scale: String? = null,
	var tipMsg: String? = null,
	var metaHeight: Int? = null,
	var metaWidth: Int? = null,
	var threeDimensionalPhoto: Boolean? = null,
	var abilities: Array<Int?>? = null,
	var extraCvJson: String? = null
)
