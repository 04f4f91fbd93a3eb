/*
 * Sets up Moshi handling for Edith2ConfiglistTopicInfo. All six properties are nullable strings,
 * so one string delegate, looked up under the name id, serves every key in options.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor


class Edith2ConfiglistTopicInfoJsonAdapter(moshi: Moshi) : GenModelJsonAdapter<Edith2ConfiglistTopicInfo>(moshi) {
    override val options: JsonReader.Options = JsonReader.Options.of("id", "page_id", "name", "image", "link", "discuss_num")
    @Volatile
    private var constructorRef: Constructor<Edith2ConfiglistTopicInfo>? = null
    private val nullableStringAdapter: JsonAdapter<String?>

    init {
        val emptySet = emptySet<Annotation>()

        this.nullableStringAdapter = moshi.adapter(String::class.java, emptySet, "id")
    }

    override fun toString(): String {
        // The capacity of 47 is 21 prefix characters, 25 for the class name and 1 for the closing
        // parenthesis.
        val sb = StringBuilder(47)
        sb.append("GeneratedJsonAdapter(").append("Edith2ConfiglistTopicInfo").append(')')

        return sb.toString()
    }
}
