/*
 * Declares the Moshi adapter for JarvisCapaEffectFont, with its six JSON names and separate slots
 * for required and nullable types.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class JarvisCapaEffectFontJsonAdapter(moshi: Moshi) :
        GenModelJsonAdapter<JarvisCapaEffectFont>(moshi) {

    override val options: JsonReader.Options = JsonReader.Options.of("id", "name", "source_package_url", "source_package_md5", "play_start_time", "play_duration")
    /**
     * The slots are split by nullability to match the data class: id, name and the two source
     * package fields are non-null, and the play times are nullable.
     */
    private var bigDecimalAdapter: JsonAdapter<*>? = null
    private var stringAdapter: JsonAdapter<*>? = null
    private var nullableBigDecimalAdapter: JsonAdapter<*>? = null
    @Volatile
    private var constructorRef: Constructor<JarvisCapaEffectFont>? = null

    override fun toString(): String = ("GeneratedJsonAdapter(" + "JarvisCapaEffectFont" + ')')
}
