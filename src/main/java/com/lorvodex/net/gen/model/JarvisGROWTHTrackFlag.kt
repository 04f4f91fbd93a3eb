/*
 * Holds one optional flag string, which stays null when the JSON omits it.
 */
package com.lorvodex.net.gen.model

data class JarvisGROWTHTrackFlag(
    var flag: String? = null
)
