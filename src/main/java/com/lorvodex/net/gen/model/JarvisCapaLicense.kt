/*
 * Pairs a url with an md5 string; both are required, non-null and mutable.
 */
package com.lorvodex.net.gen.model

 data class JarvisCapaLicense(
        var url: String,
        var md5: String
)
