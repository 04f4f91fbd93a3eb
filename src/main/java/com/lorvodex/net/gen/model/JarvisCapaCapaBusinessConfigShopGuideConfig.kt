/*
 * Holds a shop guide value, title and link, and any of them may be null.
 */
package com.lorvodex.net.gen.model

import java.math.BigDecimal

public data class JarvisCapaCapaBusinessConfigShopGuideConfig(
    public var shopGuide: BigDecimal? = null,
    public var shopGuideTitle: String? = null,
    public var shopGuideLink: String? = null,
)
