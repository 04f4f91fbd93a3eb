/*
 * Converts Edith2ConfiglistBgm to and from a JSON object with snake_case keys such as music_id and
 * music_duration. Every property is required and has no default, so fromJson needs no mask or
 * reflection. It reads keys in any order into nullable locals and rejects an explicit JSON null at
 * once. After the object ends, it rejects any key that never appeared. toJson writes all seven
 * keys in the fixed options order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

public class Edith2ConfiglistBgmJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Edith2ConfiglistBgm?>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "music_id",
        "name",
        "music_duration",
        "md5sum",
        "url",
        "img",
        "singer",
    )

    /**
     * A non-null String adapter shared by six properties. Any null it yields is turned into an
     * error by the branches below.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java)

    private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
        moshi.adapter<BigDecimal>(BigDecimal::class.java)

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("Edith2ConfiglistBgm").append(')')
    }

    override fun fromJson(reader: JsonReader): Edith2ConfiglistBgm? {
        var musicId: String? = null
        var name: String? = null
        var musicDuration: BigDecimal? = null
        var md5sum: String? = null
        var url: String? = null
        var img: String? = null
        var singer: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present key with JSON null fails here through Util.unexpectedNull, which names
                // both the property and the JSON key. The rest of the object is not read.
                0 -> musicId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("musicId", "music_id", reader)
                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> musicDuration = bigDecimalAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("musicDuration", "music_duration", reader)
                3 -> md5sum = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("md5sum", "md5sum", reader)
                4 -> url = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("url", "url", reader)
                5 -> img = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("img", "img", reader)
                6 -> singer = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("singer", "singer", reader)
                -1 -> {
                    // Unrecognised keys are skipped with their values and never cause a failure.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked only now, in parameter order, so the error names the earliest
        // absent one. Example: a body lacking music_id and singer fails on musicId.
        return Edith2ConfiglistBgm(
            musicId = musicId ?: throw Util.missingProperty("musicId", "music_id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            musicDuration = musicDuration
                ?: throw Util.missingProperty("musicDuration", "music_duration", reader),
            md5sum = md5sum ?: throw Util.missingProperty("md5sum", "md5sum", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader),
            img = img ?: throw Util.missingProperty("img", "img", reader),
            singer = singer ?: throw Util.missingProperty("singer", "singer", reader),
        )
    }

    /**
     * The property types are non-null, so no per-property null checks are needed. Only a null
     * value_ is rejected.
     */
    override fun toJson(writer: JsonWriter, value_: Edith2ConfiglistBgm?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("music_id")
        stringAdapter.toJson(writer, value_.musicId)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("music_duration")
        bigDecimalAdapter.toJson(writer, value_.musicDuration)
        writer.name("md5sum")
        stringAdapter.toJson(writer, value_.md5sum)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("img")
        stringAdapter.toJson(writer, value_.img)
        writer.name("singer")
        stringAdapter.toJson(writer, value_.singer)
        writer.endObject()
    }
}
