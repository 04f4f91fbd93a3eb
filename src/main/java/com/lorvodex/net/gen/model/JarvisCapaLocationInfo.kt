/*
 * Holds one location entry as mutable properties, with latitude and longitude kept as BigDecimal.
 */
package com.lorvodex.net.gen.model

import java.math.BigDecimal

/**
 * Only poiType has no default, so every construction must supply it; the other properties start as
 * null.
 */
public data class JarvisCapaLocationInfo(
    var poiType: BigDecimal,
    var type: String? = null,
    var locationId: String? = null,
    var id: String? = null,
    var link: String? = null,
    var image: String? = null,
    var name: String? = null,
    var subtitle: String? = null,
    /**
     *  纬度
     */
    var latitude: BigDecimal? = null,
    /**
     *  经度
     */
    var longitude: BigDecimal? = null,
    var uiType: String? = null
)
