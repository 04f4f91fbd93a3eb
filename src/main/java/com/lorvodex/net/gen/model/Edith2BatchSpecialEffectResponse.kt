/*
 * Response whose specialEffects array is optional and defaults to null.
 */
package com.lorvodex.net.gen.model

data class Edith2BatchSpecialEffectResponse(
  var specialEffects: Array<Edith2SpecialEffect>? = null
)
