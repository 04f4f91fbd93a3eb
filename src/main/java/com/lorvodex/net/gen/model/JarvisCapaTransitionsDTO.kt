/*
 * Describes a transition with id, name, icon and resource URLs, md5, duration and flags, all
 * optional.
 */
package com.lorvodex.net.gen.model

data class JarvisCapaTransitionsDTO(
    var id: Int? = null,
    var name: String? = null,
    var iconUrl: String? = null,
    var resourceUrl: String? = null,
    var resourceMd5: String? = null,
    var duration: Int? = null,
    var rmmsId: Int? = null,
    var costDuration: Boolean? = null,
    var ability: Int? = null
)
