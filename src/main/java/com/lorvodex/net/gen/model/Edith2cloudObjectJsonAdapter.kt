/*
 * Parses and writes Edith2cloudObject, where bucket, region and fileId are required strings and
 * type is an optional Int. fromJson guards the required fields twice. An explicit JSON null fails
 * as soon as it is read, and a key that never appears fails once the whole object has been
 * consumed. The JSON key for fileId is camelCase, unlike icon_url or has_next.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class Edith2cloudObjectJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Edith2cloudObject>() {
    private val options: JsonReader.Options = JsonReader.Options.of("bucket", "region", "fileId", "type")
    /**
     * One String adapter serves all three required fields; null results are caught by the elvis
     * throws at each call site.
     */
    private var stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "bucket")
    private var nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "type")
    @Volatile
    private var constructorRef: Constructor<Edith2cloudObject>? = null

    override fun fromJson(reader: JsonReader): Edith2cloudObject? {
        var bucket: String? = null
        var region: String? = null
        var fileId: String? = null
        var type: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Example: {"bucket": null} stops here with a JsonDataException naming bucket and
                // the reader's path, before any later key is read.
                0 -> bucket = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'bucket' was null at ${reader.path}")
                1 -> region = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'region' was null at ${reader.path}")
                2 -> fileId = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'fileId' was null at ${reader.path}")
                3 -> type = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"bucket":"b","region":"r"} reaches this point with fileId still null and fails
        // with Required value 'fileId' missing. When several keys are absent, bucket is reported
        // first because the arguments are evaluated in order.
        return Edith2cloudObject(
            bucket ?: throw JsonDataException("Required value 'bucket' missing at ${reader.path}"),
            region ?: throw JsonDataException("Required value 'region' missing at ${reader.path}"),
            fileId ?: throw JsonDataException("Required value 'fileId' missing at ${reader.path}"),
            type
        )
    }

    override fun toJson(writer: JsonWriter, value: Edith2cloudObject?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bucket")
        stringAdapter.toJson(writer, value.bucket)
        writer.name("region")
        stringAdapter.toJson(writer, value.region)
        writer.name("fileId")
        stringAdapter.toJson(writer, value.fileId)
        writer.name("type")
        nullableIntAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String {
        // 39 is the exact length: 21 for the prefix, 17 for the class name and 1 for the closing
        // parenthesis.
        return buildString(39) {
            append("GeneratedJsonAdapter(").append("Edith2cloudObject").append(')')
        }
    }
}
