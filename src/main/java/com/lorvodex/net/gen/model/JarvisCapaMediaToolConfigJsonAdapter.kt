/*
 * Sets up Moshi parsing of JarvisCapaMediaToolConfig, whose single key "st_tool_config" maps to a
 * nested object read through the JarvisCapaStToolConfig adapter.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class JarvisCapaMediaToolConfigJsonAdapter(moshi: Moshi) : GenModelJsonAdapter<JarvisCapaMediaToolConfig>(moshi)
    {
    override val options: JsonReader.Options =
        JsonReader.Options.of("st_tool_config")

    private val nullableJarvisCapaStToolConfigAdapter: JsonAdapter<JarvisCapaStToolConfig?> =
        moshi.adapter<JarvisCapaStToolConfig?>(JarvisCapaStToolConfig::class.java, emptySet(),
        "stToolConfig")

    @Volatile
    private var constructorRef: Constructor<JarvisCapaMediaToolConfig>? = null

    public override fun toString(): String {
        return "GeneratedJsonAdapter(JarvisCapaMediaToolConfig)"
    }
    }
