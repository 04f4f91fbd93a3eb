/*
 * Converts the review-status request body to and from JSON with Moshi, requiring both keys.
 * Neither property has a default, so fromJson calls the primary constructor directly with no
 * reflective default-argument constructor and no presence mask. A JSON null throws at once through
 * unexpectedNull; an absent key throws through missingProperty after the object is read.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

class JarvisApiSnsV1VideoTemplateReviewTabShowStatusPutRequestBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JarvisApiSnsV1VideoTemplateReviewTabShowStatusPutRequestBody>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
            "review_ids",
            "change_type"
            )

    /**
     * Types.arrayOf builds an array type of BigDecimal, so each element is read and written by the
     * BigDecimal adapter this Moshi instance provides.
     */
    private val arrayOfBigDecimalAdapter: JsonAdapter<kotlin.Array<java.math.BigDecimal>> =
            moshi.adapter(Types.arrayOf(BigDecimal::class.java), emptySet(), "reviewIds")
    private val intAdapter: JsonAdapter<kotlin.Int> =
            moshi.adapter(kotlin.Int::class.java, emptySet(), "changeType")

    override fun toString(): String = buildString(82) {
        append("GeneratedJsonAdapter(")
        append("JarvisApiSnsV1VideoTemplateReviewTabShowStatusPutRequestBody")
        append(')')
    }

    override fun fromJson(reader: JsonReader): JarvisApiSnsV1VideoTemplateReviewTabShowStatusPutRequestBody {
        var reviewIds: kotlin.Array<java.math.BigDecimal>? = null
        var changeType: kotlin.Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> reviewIds = arrayOfBigDecimalAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("reviewIds", "review_ids", reader)
                // The non-null Int adapter returns null for a JSON null, which is turned into
                // unexpectedNull here.
                1 -> changeType = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("changeType", "change_type", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated key keeps its last value; unknown keys were skipped in the loop.
        return JarvisApiSnsV1VideoTemplateReviewTabShowStatusPutRequestBody(
                reviewIds = reviewIds ?: throw Util.missingProperty("reviewIds", "review_ids", reader),
                changeType = changeType ?: throw Util.missingProperty("changeType", "change_type", reader)
        )
    }

    /**
     * Writes review_ids then change_type; neither property can be null, so both keys always
     * appear.
     */
    override fun toJson(writer: JsonWriter, value: JarvisApiSnsV1VideoTemplateReviewTabShowStatusPutRequestBody?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("review_ids")
        arrayOfBigDecimalAdapter.toJson(writer, value.reviewIds)
        writer.name("change_type")
        intAdapter.toJson(writer, value.changeType)
        writer.endObject()
    }
}
