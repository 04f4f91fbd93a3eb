/*
 * Sets up Moshi parsing of JarvisCapaMediaVideoFontDto, with six keys, all optional in the data
 * class, read through BigDecimal, String and topic-array adapters.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.math.BigDecimal

public class JarvisCapaMediaVideoFontDtoJsonAdapter(moshi: Moshi) : GenModelJsonAdapter<JarvisCapaMediaVideoFontDto>(moshi)
    {
    /**
     * The keys are listed in the data class's property order, so a key's selectName index matches
     * its property's position.
     */
    override val options: JsonReader.Options = JsonReader.Options.of("id", "url", "icon", "md5", "type",
            "topics")

    /**
     * This adapter serves both id and type; construction fails if Moshi has no BigDecimal adapter
     * registered.
     */
    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
        moshi.adapter<BigDecimal?>(BigDecimal::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "url")

    private val nullableArrayOfJarvisCapaTopicDTOAdapter: JsonAdapter<Array<JarvisCapaTopicDTO>?> =
        moshi.adapter<Array<JarvisCapaTopicDTO>?>(Array<JarvisCapaTopicDTO>::class.java, emptySet(),
        "topics")

    @Volatile
    private var constructorRef: Constructor<JarvisCapaMediaVideoFontDto>? = null

    public override fun toString(): String {
        return "GeneratedJsonAdapter(JarvisCapaMediaVideoFontDto)"
    }
    }
