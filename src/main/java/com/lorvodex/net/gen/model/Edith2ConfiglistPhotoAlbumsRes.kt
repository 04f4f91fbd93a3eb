/*
 * Nullable, mutable response holder with a more-data flag, an array of photo albums, and a decimal
 * category id and version.
 */
package com.lorvodex.net.gen.model

import java.math.BigDecimal

public data class Edith2ConfiglistPhotoAlbumsRes(
  /**
   * 是否有更多数据
   */
  public var hasNext: Boolean? = null,
  public var photoAlbums: Array<Edith2ConfiglistPhotoAlbums>? = null,
  public var categoryId: BigDecimal? = null,
  public var version: BigDecimal? = null,
)
