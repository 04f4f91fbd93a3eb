/*
 * Pairs one side image link with an optional Jarvisuser.
 */
package com.lorvodex.net.gen.model

data class JarvisImageTemplateSlieSlipImage(
    var imageUrl: String? = null,
    var user: Jarvisuser? = null
)
