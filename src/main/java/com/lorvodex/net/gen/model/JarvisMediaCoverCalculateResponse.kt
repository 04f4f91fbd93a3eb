/*
 * Holds a nullable tip message and hit flag, both defaulting to null.
 */
package com.lorvodex.net.gen.model

data class JarvisMediaCoverCalculateResponse(

    var tipMessage: String? = null,

    var isHit: Boolean? = null
)
