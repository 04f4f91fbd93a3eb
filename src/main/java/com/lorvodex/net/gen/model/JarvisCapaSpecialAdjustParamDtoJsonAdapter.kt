package com.lorvodex.net.gen.model

import B8.JsonAdapter
import B8.Moshi
import B8.Options
import java.lang.reflect.Constructor
import lb.CollectionUtils

class JarvisCapaSpecialAdjustParamDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JarvisCapaSpecialAdjustParamDto?>() {
    /**
     * The names follow the property order, snake_case mapping to camelCase.
     */
    private val options: Options = Options.of("en_name", "cn_name", "default_value", "min_value", "max_value")
    private lateinit var nullableStringAdapter: JsonAdapter<String?>
    private lateinit var nullableDoubleAdapter: JsonAdapter<Double?>
    @Volatile
    private var constructorRef: Constructor<JarvisCapaSpecialAdjustParamDto>? = null

    init {
        CollectionUtils.emptySet()
        throw NullPointerException()
    }

    /**
     * Capacity 53 = 21 for "GeneratedJsonAdapter(" + 31 for the class name + 1 for ')'.
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("JarvisCapaSpecialAdjustParamDto").append(')')
    }
}
