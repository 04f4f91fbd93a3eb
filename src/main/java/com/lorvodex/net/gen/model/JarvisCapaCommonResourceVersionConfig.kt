/*
 * Holds filter, sticker and font values as nullable exact decimals.
 */
package com.lorvodex.net.gen.model

import java.math.BigDecimal

public data class JarvisCapaCommonResourceVersionConfig(
    public var filter: BigDecimal? = null,
    public var sticker: BigDecimal? = null,
    public var font: BigDecimal? = null,
)
