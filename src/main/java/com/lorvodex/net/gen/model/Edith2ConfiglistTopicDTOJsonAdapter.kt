/*
 * Sets up Moshi handling for Edith2ConfiglistTopicDTO. All four properties are nullable strings,
 * so a single string delegate serves id, link, name and page_id.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor


class Edith2ConfiglistTopicDTOJsonAdapter(moshi: Moshi) : GenModelJsonAdapter<Edith2ConfiglistTopicDTO>(moshi) {
    override val options: JsonReader.Options = JsonReader.Options.of("id", "link", "name", "page_id")
    @Volatile
    private var constructorRef: Constructor<Edith2ConfiglistTopicDTO>? = null
    private val nullableStringAdapter: JsonAdapter<String?>

    init {
        val emptySet = emptySet<Annotation>()

        // The lookup name id is only the label Moshi uses in error messages.
        this.nullableStringAdapter = moshi.adapter(String::class.java, emptySet, "id")
    }

    override fun toString(): String {
        // The capacity of 46 is 21 prefix characters, 24 for the class name and 1 for the closing
        // parenthesis.
        val sb = StringBuilder(46)
        sb.append("GeneratedJsonAdapter(").append("Edith2ConfiglistTopicDTO").append(')')

        return sb.toString()
    }
}
