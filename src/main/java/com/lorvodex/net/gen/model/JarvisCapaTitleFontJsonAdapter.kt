/*
 * Connects JarvisCapaTitleFont to JSON by extending GenModelJsonAdapter. It supplies the eleven
 * snake_case keys and declares only non-null adapters, which matches the required properties.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import java.math.BigDecimal

class JarvisCapaTitleFontJsonAdapter(moshi: Moshi) : GenModelJsonAdapter<JarvisCapaTitleFont>(moshi) {
    /**
     * The keys are in property order, for example font_styles for fontStyles.
     */
    override val options = JsonReader.Options.of("id", "icon", "name", "font_styles", "source_package_url",
            "source_package_md5", "processor_type", "dynamic_source_package_url", "dynamic_source_package_md5",
            "text", "type")

    private var bigDecimalAdapter: JsonAdapter<BigDecimal>? = null

    private var stringAdapter: JsonAdapter<String>? = null

    private var arrayOfJarvisFontStyleDtoAdapter: JsonAdapter<Array<JarvisFontStyleDto>>? = null

    /**
     * 41 is 21 for "GeneratedJsonAdapter(", 19 for "JarvisCapaTitleFont" and 1 for ')'.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("JarvisCapaTitleFont").append(')')
    }
}
