package com.lorvodex.net.gen.model

import B8.a_2
import B8.b_2
import B8.e_2
import java.lang.reflect.Constructor
import java.math.BigDecimal

/**
 * Each value type gets one adapter, named after the first property of that type, for example
 * "roomId" for String.
 */
class JarvisLiveUserStatusRespJsonAdapter(
    moshi: e_2
) : a_2<JarvisLiveUserStatusResp>() {
    private val options: b_2 = b_2.a(
        "room_id",
        "user_id",
        "live_status",
        "live_link",
        "start_time",
        "has_red_packet",
        "has_goods",
        "has_draw"
    )

    private var nullableStringAdapter: a_2<String?>? = moshi.adapter(
        String::class.java,
        emptySet(),
        "roomId"
    )

    /**
     * javaObjectType gives the boxed Integer, which can hold a null live_status; the primitive int
     * class could not.
     */
    private var nullableIntAdapter: a_2<Int?>? = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "liveStatus"
    )

    private var nullableBigDecimalAdapter: a_2<BigDecimal?>? = moshi.adapter(
        BigDecimal::class.java,
        emptySet(),
        "startTime"
    )

    private var nullableBooleanAdapter: a_2<Boolean?>? = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "hasRedPacket"
    )

    @Volatile
    private var constructorRef: Constructor<JarvisLiveUserStatusResp>? = null

    override fun toString(): String {
        // Capacity 46 is the exact length: 21 for the prefix, 24 for the name, 1 for ')'.
        return buildString(46) {
            append("GeneratedJsonAdapter(").append("JarvisLiveUserStatusResp").append(')')
        }
    }
}
