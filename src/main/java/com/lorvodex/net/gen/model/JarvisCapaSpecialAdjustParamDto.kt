/*
 * Value holder whose five properties all default to null, so it can be built with no arguments.
 */
package com.lorvodex.net.gen.model

data class JarvisCapaSpecialAdjustParamDto (

    val enName: kotlin.String? = null,

    val cnName: kotlin.String? = null,

    val defaultValue: kotlin.Double? = null,

    val minValue: kotlin.Double? = null,

    val maxValue: kotlin.Double? = null

)
