package com.lorvodex.net.gen.model

import java.math.BigDecimal

/**
 * The live user's status Resp
 */
data class JarvisLiveUserStatusResp(

    var roomId: String? = null,

    var userId: String? = null,

    var liveStatus: Int? = null,

    var liveLink: String? = null,

    var startTime: BigDecimal? = null,

    var hasRedPacket: Boolean? = null,

    var hasGoods: Boolean? = null,

    var hasDraw: Boolean? = null
)
