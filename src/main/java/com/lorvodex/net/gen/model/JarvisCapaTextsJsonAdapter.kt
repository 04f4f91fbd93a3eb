/*
 * Connects JarvisCapaTexts to JSON by extending GenModelJsonAdapter and naming the JSON keys it
 * reads. It also declares nullable adapters for each property type and a constructor reference, so
 * any property may be missing or null.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import java.lang.reflect.Constructor
import java.math.BigDecimal

class JarvisCapaTextsJsonAdapter(moshi: Moshi) : GenModelJsonAdapter<JarvisCapaTexts>(moshi) {
    /**
     * The thirteen keys follow the model's thirteen properties in order, for example
     * rotation_angle for rotationAngle; JsonReader.selectName returns a key's position in this
     * list.
     */
    override val options = JsonReader.Options.of("title_font", "effect_font", "desc", "position_x", "position_y",
            "rotation_angle", "start_time", "end_time", "zoom_multiple", "text_color", "desc_list", "effect_fonts",
            "color_style_font")

    private var nullableJarvisCapaTitleFontAdapter: JsonAdapter<JarvisCapaTitleFont?>? = null

    private var nullableJarvisCapaEffectFontAdapter: JsonAdapter<JarvisCapaEffectFont?>? = null

    private var nullableStringAdapter: JsonAdapter<String?>? = null

    private var nullableBigDecimalAdapter: JsonAdapter<BigDecimal?>? = null

    private var nullableArrayOfStringAdapter: JsonAdapter<Array<String>?>? = null

    private var nullableArrayOfJarvisCapaEffectFontAdapter: JsonAdapter<Array<JarvisCapaEffectFont>?>? = null

    @Volatile
    private var constructorRef: Constructor<JarvisCapaTexts>? = null

    /**
     * The capacity of 37 is the exact length: 21 for "GeneratedJsonAdapter(", 15 for the class
     * name and 1 for ')'.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("JarvisCapaTexts").append(')')
    }
}
