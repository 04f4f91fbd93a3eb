/*
 * Nullable fields describing a user's live room: identifiers, status, link, start time and three
 * feature flags.
 */
package com.lorvodex.net.gen.model

import java.math.BigDecimal

public data class UserProfileUserLiveInfo(
  public var roomId: String? = null,
  public var userId: String? = null,
  public var liveStatus: Int? = null,
  public var liveLink: String? = null,
  public var startTime: BigDecimal? = null,
  public var hasRedPacket: Boolean? = null,
  public var hasGoods: Boolean? = null,
  public var hasDraw: Boolean? = null
)
