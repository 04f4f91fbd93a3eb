package com.lorvodex.net.gen.model

import B8.a_2
import B8.b_2
import B8.e_2

import java.lang.reflect.Constructor

import lb.Q_2

class Edith2ConfiglistTitleFontsJsonAdapter(moshi: e_2) : a_2() {
    /**
     * Seventeen snake_case keys in the same order as the data class properties.
     */
    private val options: b_2 = b_2.a("id", "real_id", "name", "icon", "md5", "font_styles", "source_package_url", "source_package_md5", "processor_type", "type", "text_package", "dynamic_source_package_url", "dynamic_source_package_md5", "text", "support_smart_color_type", "default_color", "topics")
    @Volatile
    private var constructorRef: Constructor<Edith2ConfiglistTitleFonts>? = null
    private val nullableIntAdapter: a_2
    private val nullableStringAdapter: a_2
    private val nullableArrayOfEdith2ConfiglistFontStylesAdapter: a_2
    private val nullableArrayOfEdith2ConfiglistTopicAdapter: a_2

    init {
        var emptySet = Q_2.e()
        // Integer is used because a nullable Int is boxed. This one adapter serves id, real_id,
        // processor_type and type.
        this.nullableIntAdapter = moshi.e(Integer::class.java, emptySet, "id")
        emptySet = Q_2.e()
        // "name" is the first String-typed property, since id and realId are Int.
        this.nullableStringAdapter = moshi.e(String::class.java, emptySet, "name")
        emptySet = Q_2.e()
        this.nullableArrayOfEdith2ConfiglistFontStylesAdapter = moshi.e(Array<Edith2ConfiglistFontStyles>::class.java, emptySet, "font_styles")
        emptySet = Q_2.e()
        this.nullableArrayOfEdith2ConfiglistTopicAdapter = moshi.e(Array<Edith2ConfiglistTopic>::class.java, emptySet, "topics")
    }

    override fun toString(): String {
        // 48 = 21 for "GeneratedJsonAdapter(" + 26 for the class name + 1 for ')'.
        val sb = StringBuilder(48)
        sb.append("GeneratedJsonAdapter(").append("Edith2ConfiglistTitleFonts").append(')')

        return sb.toString()
    }
}
