/*
 * Sets up Moshi handling for Edith2ConfiglistTitleFonts with seventeen JSON keys and four nullable
 * delegate adapters, one per property type: Int, String, the font style array and the topic array.
 * Each delegate is fetched once in init and is later reached only through its field.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor


class Edith2ConfiglistTitleFontsJsonAdapter(moshi: Moshi) : GenModelJsonAdapter<Edith2ConfiglistTitleFonts>(moshi) {
    /**
     * Seventeen keys in property order; real_id, md5, text_package, support_smart_color_type,
     * default_color and topics appear here but not in Edith2ConfiglistTitleFont's options.
     */
    override val options: JsonReader.Options = JsonReader.Options.of("id", "real_id", "name", "icon", "md5", "font_styles", "source_package_url", "source_package_md5", "processor_type", "type", "text_package", "dynamic_source_package_url", "dynamic_source_package_md5", "text", "support_smart_color_type", "default_color", "topics")
    /**
     * Volatile makes a constructor stored here by one thread visible to other threads that read
     * the field.
     */
    @Volatile
    private var constructorRef: Constructor<Edith2ConfiglistTitleFonts>? = null
    private val nullableIntAdapter: JsonAdapter<Int?>
    private val nullableStringAdapter: JsonAdapter<String?>
    private val nullableArrayOfEdith2ConfiglistFontStylesAdapter: JsonAdapter<Array<Edith2ConfiglistFontStyles>?>
    private val nullableArrayOfEdith2ConfiglistTopicAdapter: JsonAdapter<Array<Edith2ConfiglistTopic>?>

    init {
        var emptySet = emptySet<Annotation>()
        // Integer::class.java is the boxed type that Kotlin Int? maps to, and Moshi's built-in
        // adapter for it yields null for a JSON null.
        this.nullableIntAdapter = moshi.adapter(Integer::class.java, emptySet, "id")
        emptySet = emptySet()
        this.nullableStringAdapter = moshi.adapter(String::class.java, emptySet, "name")
        emptySet = emptySet()
        this.nullableArrayOfEdith2ConfiglistFontStylesAdapter = moshi.adapter(Array<Edith2ConfiglistFontStyles>::class.java, emptySet, "font_styles")
        emptySet = emptySet()
        this.nullableArrayOfEdith2ConfiglistTopicAdapter = moshi.adapter(Array<Edith2ConfiglistTopic>::class.java, emptySet, "topics")
    }

    override fun toString(): String {
        // The capacity of 48 is 21 prefix characters, 26 for the class name and 1 for the closing
        // parenthesis.
        val sb = StringBuilder(48)
        sb.append("GeneratedJsonAdapter(").append("Edith2ConfiglistTitleFonts").append(')')

        return sb.toString()
    }
}
