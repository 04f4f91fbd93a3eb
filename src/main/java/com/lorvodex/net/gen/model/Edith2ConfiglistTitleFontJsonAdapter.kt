package com.lorvodex.net.gen.model

import B8.a_2
import B8.b_2
import B8.e_2

import java.math.BigDecimal

import lb.Q_2

class Edith2ConfiglistTitleFontJsonAdapter(moshi: e_2) : a_2() {
    /**
     * Keys are the snake_case forms of the properties, listed in the same order as they are
     * declared.
     */
    private val options: b_2 = b_2.a("id", "icon", "name", "font_styles", "source_package_url", "source_package_md5", "processor_type", "dynamic_source_package_url", "dynamic_source_package_md5", "text", "type")
    /**
     * One adapter per property type: this one serves id, processor_type and type, and
     * stringAdapter serves every String property.
     */
    private val bigDecimalAdapter: a_2
    private val stringAdapter: a_2
    private val arrayOfEdith2ConfiglistFontStylesAdapter: a_2

    init {
        var emptySet = Q_2.e()
        this.bigDecimalAdapter = moshi.e(BigDecimal::class.java, emptySet, "id")
        emptySet = Q_2.e()
        this.stringAdapter = moshi.e(String::class.java, emptySet, "icon")
        emptySet = Q_2.e()
        this.arrayOfEdith2ConfiglistFontStylesAdapter = moshi.e(Array<Edith2ConfiglistFontStyles>::class.java, emptySet, "font_styles")
    }

    override fun toString(): String {
        // Capacity 47 is the exact result length: 21 for "GeneratedJsonAdapter(", 25 for the class
        // name, 1 for ')'.
        val sb = StringBuilder(47)
        sb.append("GeneratedJsonAdapter(").append("Edith2ConfiglistTitleFont").append(')')

        return sb.toString()
    }
}
