/*
 * Groups a duration with file, transition and style-resource details for one card, and each part
 * is nullable.
 */
package com.lorvodex.net.gen.model

public data class JarvisCapaCardHashDTO(
    public var duration: Int? = null,
    public var fileInfo: JarvisCapaOneKeyFileDTO? = null,
    public var transitionsInfo: JarvisCapaTransitionsDTO? = null,
    public var resource: JarvisCapaOneKeyStyleResourceDto? = null,
)
