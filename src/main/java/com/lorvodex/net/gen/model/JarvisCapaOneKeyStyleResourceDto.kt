/*
 * Pairs an optional filter with an optional special effect, both null by default.
 */
package com.lorvodex.net.gen.model

data class JarvisCapaOneKeyStyleResourceDto (
	var filter: com.lorvodex.net.gen.model.JarvisCapaFilterDTO? = null,
	var specialEffect: com.lorvodex.net.gen.model.JarvisCapaSpecialEffectDto? = null
)
