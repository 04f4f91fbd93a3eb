/*
 * Prepares Moshi JSON conversion of JarvisLocationDescInfo. The options list holds the fourteen
 * JSON keys in property order, and four delegate adapters from Moshi cover all fourteen properties
 * by value type.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.math.BigDecimal

class JarvisLocationDescInfoJsonAdapter(
    moshi: Moshi
) : GenModelJsonAdapter<JarvisLocationDescInfo>(moshi) {
    override val options: JsonReader.Options = JsonReader.Options.of(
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

    /**
     * Shared by locationId, id, type, name, subtitle, image, link and uiType.
     */
    private var nullableStringAdapter: JsonAdapter<String?>? = moshi.adapter(
        String::class.java,
        emptySet(),
        "locationId"
    )

    private var nullableBooleanAdapter: JsonAdapter<Boolean?>? = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "followed"
    )

    /**
     * Also decodes longitude and poi_type, so poiType arrives as a BigDecimal and not as an
     * integer type.
     */
    private var nullableBigDecimalAdapter: JsonAdapter<BigDecimal?>? = moshi.adapter(
        BigDecimal::class.java,
        emptySet(),
        "latitude"
    )

    private var nullableJarvisTopicInfoAdapter: JsonAdapter<JarvisTopicInfo?>? = moshi.adapter(
        JarvisTopicInfo::class.java,
        emptySet(),
        "topic"
    )

    @Volatile
    private var constructorRef: Constructor<JarvisLocationDescInfo>? = null

    override fun toString(): String {
        // Capacity 44 is the exact length: 21 characters for the prefix, 22 for the class name and
        // 1 for the parenthesis.
        return buildString(44) {
            append("GeneratedJsonAdapter(").append("JarvisLocationDescInfo").append(')')
        }
    }
}
