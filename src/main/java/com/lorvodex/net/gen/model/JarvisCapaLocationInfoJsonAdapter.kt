/*
 * Sets up Moshi parsing of JarvisCapaLocationInfo, with eleven snake_case keys and one sub-adapter
 * per property type, each looked up once when the adapter is built.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.math.BigDecimal

public class JarvisCapaLocationInfoJsonAdapter(moshi: Moshi) : GenModelJsonAdapter<JarvisCapaLocationInfo>(moshi)
    {
    /**
     * Moshi's selectName returns a key's index in this list, so this order must stay in step with
     * any code that switches on that index.
     */
    override val options: JsonReader.Options = JsonReader.Options.of("poi_type", "type", "location_id", "id",
            "link", "image", "name", "subtitle", "latitude", "longitude", "ui_type")

    /**
     * Building this fails unless the Moshi instance has a BigDecimal adapter registered, because
     * Moshi has none built in.
     */
    private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
        moshi.adapter<BigDecimal>(BigDecimal::class.java, emptySet(), "poiType")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "type")

    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
        moshi.adapter<BigDecimal?>(BigDecimal::class.java, emptySet(), "latitude")

    @Volatile
    private var constructorRef: Constructor<JarvisCapaLocationInfo>? = null

    public override fun toString(): String {
        return "GeneratedJsonAdapter(JarvisCapaLocationInfo)"
    }
    }
