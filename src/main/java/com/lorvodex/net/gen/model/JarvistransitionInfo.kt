/*
 * Holds one transition record whose ten properties are all nullable and default to null, so any
 * may be omitted.
 */
package com.lorvodex.net.gen.model

data class JarvistransitionInfo(
    val id: Int? = null,
    val name: String? = null,
    val resourceUrl: String? = null,
    val resourceMd5: String? = null,
    val iconUrl: String? = null,
    val duration: Int? = null,
    val orderIdx: Int? = null,
    val rmmsId: Int? = null,
    val costDuration: Boolean? = null,
    val ability: Int? = null,
)
