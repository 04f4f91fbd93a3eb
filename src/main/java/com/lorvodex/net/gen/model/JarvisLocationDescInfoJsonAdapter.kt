package com.lorvodex.net.gen.model

import B8.a_2
import B8.b_2
import B8.e_2
import java.lang.reflect.Constructor
import java.math.BigDecimal

class JarvisLocationDescInfoJsonAdapter(
    moshi: e_2
) : a_2<JarvisLocationDescInfo>() {
    /**
     * These 14 keys are the snake_case forms of the properties, in declaration order.
     */
    private val options: b_2 = b_2.a(
        "location_id",
        "id",
        "type",
        "name",
        "subtitle",
        "image",
        "link",
        "followed",
        "latitude",
        "longitude",
        "poi_type",
        "can_score",
        "topic",
        "ui_type"
    )

    private var nullableStringAdapter: a_2<String?>? = moshi.adapter(
        String::class.java,
        emptySet(),
        "locationId"
    )

    private var nullableBooleanAdapter: a_2<Boolean?>? = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "followed"
    )

    private var nullableBigDecimalAdapter: a_2<BigDecimal?>? = moshi.adapter(
        BigDecimal::class.java,
        emptySet(),
        "latitude"
    )

    private var nullableJarvisTopicInfoAdapter: a_2<JarvisTopicInfo?>? = moshi.adapter(
        JarvisTopicInfo::class.java,
        emptySet(),
        "topic"
    )

    @Volatile
    private var constructorRef: Constructor<JarvisLocationDescInfo>? = null

    override fun toString(): String {
        // Capacity 44 is the exact length: 21 for the prefix, 22 for the name, 1 for ')'.
        return buildString(44) {
            append("GeneratedJsonAdapter(").append("JarvisLocationDescInfo").append(')')
        }
    }
}
