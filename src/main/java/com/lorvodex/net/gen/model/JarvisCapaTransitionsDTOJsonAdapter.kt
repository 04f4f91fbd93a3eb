/*
 * Connects JarvisCapaTransitionsDTO to JSON by extending GenModelJsonAdapter. It lists the nine
 * keys and declares nullable Int, String and Boolean adapters, the only three property types the
 * model uses.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import java.lang.reflect.Constructor

class JarvisCapaTransitionsDTOJsonAdapter(moshi: Moshi) : GenModelJsonAdapter<JarvisCapaTransitionsDTO>(moshi) {
    /**
     * Keys are in property order, for example cost_duration for costDuration.
     */
    override val options = JsonReader.Options.of("id", "name", "icon_url", "resource_url", "resource_md5",
            "duration", "rmms_id", "cost_duration", "ability")

    private var nullableIntAdapter: JsonAdapter<Int?>? = null

    private var nullableStringAdapter: JsonAdapter<String?>? = null

    private var nullableBooleanAdapter: JsonAdapter<Boolean?>? = null

    @Volatile
    private var constructorRef: Constructor<JarvisCapaTransitionsDTO>? = null

    /**
     * 46 is 21 for "GeneratedJsonAdapter(", 24 for "JarvisCapaTransitionsDTO" and 1 for ')'.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("JarvisCapaTransitionsDTO").append(')')
    }
}
