/*
 * Tab guide configuration with a decimal id and type and an array of guide materials.
 */
package com.lorvodex.net.gen.model

import java.math.BigDecimal

public data class Edith2ConfiglistTabGuideConfig(
  public var id: BigDecimal? = null,
  public var type: BigDecimal? = null,
  public var materials: Array<Edith2TabGuideMaterial>? = null,
)
