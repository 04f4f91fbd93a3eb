/*
 * Sets up Moshi parsing of JarvisCapaMediaTitleFontDto, with sixteen snake_case keys and five
 * sub-adapters covering its BigDecimal, String and array properties.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.math.BigDecimal

public class JarvisCapaMediaTitleFontDtoJsonAdapter(moshi: Moshi) : GenModelJsonAdapter<JarvisCapaMediaTitleFontDto>(moshi) {
    /**
     * The keys follow the data class's property order, and Moshi's selectName reports each match
     * by its index in this list.
     */
    override val options: JsonReader.Options = JsonReader.Options.of("support_smart_color_type", "id", "name",
            "icon", "source_package_url", "source_package_md5", "processor_type",
            "dynamic_source_package_url", "dynamic_source_package_md5", "composed_resource_url",
            "composed_resource_md5", "text", "type", "font_styles", "default_color", "topics")

    /**
     * supportSmartColorType is the one property without a default; this adapter and the nullable
     * one both need a BigDecimal adapter registered with Moshi.
     */
    private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
        moshi.adapter<BigDecimal>(BigDecimal::class.java, emptySet(), "supportSmartColorType")

    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
        moshi.adapter<BigDecimal?>(BigDecimal::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "name")

    /**
     * Moshi resolves an array class to its array adapter, which in turn looks up an adapter for
     * the JarvisFontStyleDto element type.
     */
    private val nullableArrayOfJarvisFontStyleDtoAdapter: JsonAdapter<Array<JarvisFontStyleDto>?> =
        moshi.adapter<Array<JarvisFontStyleDto>?>(Array<JarvisFontStyleDto>::class.java, emptySet(),
        "fontStyles")

    private val nullableArrayOfJarvisCapaTopicDTOAdapter: JsonAdapter<Array<JarvisCapaTopicDTO>?> =
        moshi.adapter<Array<JarvisCapaTopicDTO>?>(Array<JarvisCapaTopicDTO>::class.java, emptySet(),
        "topics")

    @Volatile
    private var constructorRef: Constructor<JarvisCapaMediaTitleFontDto>? = null

    public override fun toString(): String {
        return "GeneratedJsonAdapter(JarvisCapaMediaTitleFontDto)"
    }
}
