/*
 * Declares the Moshi adapter for JarvisCapaCapaCommonConfig, with six JSON names and four nullable
 * value-adapter slots, one per property type.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class JarvisCapaCapaCommonConfigJsonAdapter(moshi: Moshi) :
        GenModelJsonAdapter<JarvisCapaCapaCommonConfig>(moshi) {

    /**
     * The order follows the data class: title_tips and desc_tips are indexes 0 and 1,
     * is_reocord_tag is 2 and title_type is 5.
     */
    override val options: JsonReader.Options = JsonReader.Options.of("title_tips", "desc_tips", "is_reocord_tag", "default_filter", "extra_authority", "title_type")
    private var nullableStringAdapter: JsonAdapter<*>? = null
    private var nullableBooleanAdapter: JsonAdapter<*>? = null
    private var nullableJarvisCapaExtraAuthorityAdapter: JsonAdapter<*>? = null
    private var nullableIntAdapter: JsonAdapter<*>? = null
    @Volatile
    private var constructorRef: Constructor<JarvisCapaCapaCommonConfig>? = null

    /**
     * Renders as GeneratedJsonAdapter(JarvisCapaCapaCommonConfig).
     */
    override fun toString(): String = ("GeneratedJsonAdapter(" + "JarvisCapaCapaCommonConfig" + ')')
}
