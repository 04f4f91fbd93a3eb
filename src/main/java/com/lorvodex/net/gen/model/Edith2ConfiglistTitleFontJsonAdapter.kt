/*
 * Sets up Moshi handling for Edith2ConfiglistTitleFont. The option list maps each JSON key to a
 * property, and Moshi is asked for one delegate adapter per property type rather than per
 * property: BigDecimal, String and the font style array.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import java.math.BigDecimal


class Edith2ConfiglistTitleFontJsonAdapter(moshi: Moshi) : GenModelJsonAdapter<Edith2ConfiglistTitleFont>(moshi) {
    /**
     * Keys are snake_case and follow the property order, so index 3 is font_styles for fontStyles
     * and index 10 is type.
     */
    override val options: JsonReader.Options = JsonReader.Options.of("id", "icon", "name", "font_styles", "source_package_url", "source_package_md5", "processor_type", "dynamic_source_package_url", "dynamic_source_package_md5", "text", "type")
    private val bigDecimalAdapter: JsonAdapter<BigDecimal>
    private val stringAdapter: JsonAdapter<String>
    private val arrayOfEdith2ConfiglistFontStylesAdapter: JsonAdapter<Array<Edith2ConfiglistFontStyles>>

    init {
        var emptySet = emptySet<Annotation>()
        // The third argument is the property name Moshi reports in errors; an empty annotation set
        // means no qualifier.
        this.bigDecimalAdapter = moshi.adapter(BigDecimal::class.java, emptySet, "id")
        emptySet = emptySet()
        this.stringAdapter = moshi.adapter(String::class.java, emptySet, "icon")
        emptySet = emptySet()
        this.arrayOfEdith2ConfiglistFontStylesAdapter = moshi.adapter(Array<Edith2ConfiglistFontStyles>::class.java, emptySet, "font_styles")
    }

    override fun toString(): String {
        // The capacity of 47 is 21 characters for the prefix, 25 for the class name and 1 for the
        // closing parenthesis.
        val sb = StringBuilder(47)
        sb.append("GeneratedJsonAdapter(").append("Edith2ConfiglistTitleFont").append(')')

        return sb.toString()
    }
}
