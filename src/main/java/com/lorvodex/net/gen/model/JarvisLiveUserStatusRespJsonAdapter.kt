/*
 * Prepares Moshi JSON conversion of JarvisLiveUserStatusResp. The options list holds the
 * snake_case JSON keys in the same order as the model's properties. One nullable delegate adapter
 * is fetched from Moshi at construction for each distinct value type, and each delegate serves
 * every property of that type, so the eight properties need only four adapters.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.math.BigDecimal

class JarvisLiveUserStatusRespJsonAdapter(
    moshi: Moshi
) : GenModelJsonAdapter<JarvisLiveUserStatusResp>(moshi) {
    override val options: JsonReader.Options = JsonReader.Options.of(
        "room_id",
        "user_id",
        "live_status",
        "live_link",
        "start_time",
        "has_red_packet",
        "has_goods",
        "has_draw"
    )

    private var nullableStringAdapter: JsonAdapter<String?>? = moshi.adapter(
        String::class.java,
        emptySet(),
        "roomId"
    )

    /**
     * Uses the boxed Integer class so that liveStatus can hold a JSON null.
     */
    private var nullableIntAdapter: JsonAdapter<Int?>? = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "liveStatus"
    )

    private var nullableBigDecimalAdapter: JsonAdapter<BigDecimal?>? = moshi.adapter(
        BigDecimal::class.java,
        emptySet(),
        "startTime"
    )

    private var nullableBooleanAdapter: JsonAdapter<Boolean?>? = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "hasRedPacket"
    )

    @Volatile
    private var constructorRef: Constructor<JarvisLiveUserStatusResp>? = null

    override fun toString(): String {
        // Capacity 46 is the exact length of the text: 21 characters for the prefix, 24 for the
        // class name and 1 for the closing parenthesis.
        return buildString(46) {
            append("GeneratedJsonAdapter(").append("JarvisLiveUserStatusResp").append(')')
        }
    }
}
