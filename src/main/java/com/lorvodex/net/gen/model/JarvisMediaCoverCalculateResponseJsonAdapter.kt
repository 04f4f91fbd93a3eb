package com.lorvodex.net.gen.model

import B8.a_2
import B8.b_2
import B8.e_2
import java.lang.reflect.Constructor

class JarvisMediaCoverCalculateResponseJsonAdapter(
    moshi: e_2
) : a_2<JarvisMediaCoverCalculateResponse>() {
    /**
     * Keys are the snake_case forms of tipMessage and isHit, in order.
     */
    private val options: b_2 = b_2.a("tip_message", "is_hit")

    private var nullableStringAdapter: a_2<String?>? = moshi.adapter(
        String::class.java,
        emptySet(),
        "tipMessage"
    )

    private var nullableBooleanAdapter: a_2<Boolean?>? = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "isHit"
    )

    @Volatile
    private var constructorRef: Constructor<JarvisMediaCoverCalculateResponse>? = null

    override fun toString(): String {
        // Capacity 55 is the exact length: 21 prefix, 33 name, 1 for ')'.
        return buildString(55) {
            append("GeneratedJsonAdapter(").append("JarvisMediaCoverCalculateResponse").append(')')
        }
    }
}
