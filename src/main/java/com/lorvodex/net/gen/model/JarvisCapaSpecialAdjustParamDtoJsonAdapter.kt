/*
 * Holds the state of a Moshi adapter for JarvisCapaSpecialAdjustParamDto: a snake_case key table
 * in property order, one delegate for the String? properties and one for the Double? properties,
 * and a cached constructor slot.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class JarvisCapaSpecialAdjustParamDtoJsonAdapter(
    moshi: Moshi
) : GenModelJsonAdapter<JarvisCapaSpecialAdjustParamDto>(moshi) {
    override val options: JsonReader.Options = JsonReader.Options.of("en_name", "cn_name", "default_value", "min_value", "max_value")
    private lateinit var nullableStringAdapter: JsonAdapter<String?>
    private lateinit var nullableDoubleAdapter: JsonAdapter<Double?>
    @Volatile
    private var constructorRef: Constructor<JarvisCapaSpecialAdjustParamDto>? = null

    /**
     * The capacity 53 fits the result exactly: 21 characters for the prefix, 31 for the class name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("JarvisCapaSpecialAdjustParamDto").append(')')
    }
}
