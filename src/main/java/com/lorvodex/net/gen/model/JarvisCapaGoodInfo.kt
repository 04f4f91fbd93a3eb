/*
 * Holds one goods entry: nullable mutable strings plus a BigDecimal price, each defaulting to null
 * so any subset can be built.
 */
package com.lorvodex.net.gen.model

import java.math.BigDecimal

 data class JarvisCapaGoodInfo(
      var productId: String? = null,
      var id: String? = null,
      var packageId: String? = null,
      var price: BigDecimal? = null,
      var subtitle: String? = null,
      var image: String? = null,
      var priceDesc: String? = null,
      var type: String? = null,
      var uiType: String? = null
)
