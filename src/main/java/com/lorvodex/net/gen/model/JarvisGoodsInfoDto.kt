/*
 * Holds one goods item's id, image, price and descriptive texts, all optional and mutable.
 */
package com.lorvodex.net.gen.model

import java.math.BigDecimal

data class JarvisGoodsInfoDto(
    var id: String? = null,
    var image: String? = null,
    var price: BigDecimal? = null,
    var subtitle: String? = null,
    var priceDesc: String? = null
)
