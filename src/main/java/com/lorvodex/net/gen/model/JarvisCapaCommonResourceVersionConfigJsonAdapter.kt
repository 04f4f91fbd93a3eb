/*
 * Declares the Moshi adapter for JarvisCapaCommonResourceVersionConfig, keeping the JSON names and
 * a constructor slot.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class JarvisCapaCommonResourceVersionConfigJsonAdapter(moshi: Moshi) :
        GenModelJsonAdapter<JarvisCapaCommonResourceVersionConfig>(moshi) {

    override val options: JsonReader.Options = JsonReader.Options.of("filter", "sticker", "font")
    /**
     * A single slot covers the type of all three properties, because filter, sticker and font
     * share the BigDecimal? type.
     */
    private var nullableBigDecimalAdapter: JsonAdapter<*>? = null
    @Volatile
    private var constructorRef: Constructor<JarvisCapaCommonResourceVersionConfig>? = null

    override fun toString(): String = ("GeneratedJsonAdapter(" + "JarvisCapaCommonResourceVersionConfig" + ')')
}
