/*
 * Connects JarvisCapaTopicDTO to JSON. It extends GenModelJsonAdapter with one nullable String
 * adapter, since every property is a nullable String.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import java.lang.reflect.Constructor

class JarvisCapaTopicDTOJsonAdapter(moshi: Moshi) : GenModelJsonAdapter<JarvisCapaTopicDTO>(moshi) {
    /**
     * page_id corresponds to pageId; the other keys match the property names.
     */
    override val options = JsonReader.Options.of("id", "name", "link", "page_id")

    private var nullableStringAdapter: JsonAdapter<String?>? = null

    @Volatile
    private var constructorRef: Constructor<JarvisCapaTopicDTO>? = null

    /**
     * 40 is 21 plus 18 for "JarvisCapaTopicDTO" plus 1.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("JarvisCapaTopicDTO").append(')')
    }
}
