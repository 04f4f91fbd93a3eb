/*
 * Declares the Moshi adapter for JarvisCapaCapaBusinessConfigLiveTabConfig. It passes its Moshi
 * instance to GenModelJsonAdapter and holds the JSON key list, three nullable value-adapter slots
 * and a constructor slot.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class JarvisCapaCapaBusinessConfigLiveTabConfigJsonAdapter(moshi: Moshi) :
        GenModelJsonAdapter<JarvisCapaCapaBusinessConfigLiveTabConfig>(moshi) {

    /**
     * JsonReader.selectName matches keys by position here: show_corner is 0, corner_remark is 1
     * and remark_id is 2.
     */
    override val options: JsonReader.Options = JsonReader.Options.of("show_corner", "corner_remark", "remark_id")
    private var nullableBooleanAdapter: JsonAdapter<*>? = null
    private var nullableStringAdapter: JsonAdapter<*>? = null
    private var nullableBigDecimalAdapter: JsonAdapter<*>? = null
    @Volatile
    private var constructorRef: Constructor<JarvisCapaCapaBusinessConfigLiveTabConfig>? = null

    override fun toString(): String = ("GeneratedJsonAdapter(" + "JarvisCapaCapaBusinessConfigLiveTabConfig" + ')')
}
