package com.lorvodex.net.gen.model

import java.math.BigDecimal

/**
 * Location description info, with an optional topic.
 */
data class JarvisLocationDescInfo(

    var locationId: String? = null,

    var id: String? = null,

    var type: String? = null,

    var name: String? = null,

    var subtitle: String? = null,

    var image: String? = null,

    var link: String? = null,

    var followed: Boolean? = null,

    var latitude: BigDecimal? = null,

    var longitude: BigDecimal? = null,

    var poiType: BigDecimal? = null,

    var canScore: Boolean? = null,

    var topic: JarvisTopicInfo? = null,

    var uiType: String? = null
)
