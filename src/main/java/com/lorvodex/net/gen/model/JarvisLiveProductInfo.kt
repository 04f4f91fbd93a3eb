/*
 * Product entry with an id, a BigDecimal price, texts, an image link and two type strings, all
 * defaulting to null.
 */
package com.lorvodex.net.gen.model

import java.math.BigDecimal

data class JarvisLiveProductInfo(
    var productId: String? = null,
    var price: BigDecimal? = null,
    var subtitle: String? = null,
    var image: String? = null,
    var priceDesc: String? = null,
    var type: String? = null,
    var uiType: String? = null
)
