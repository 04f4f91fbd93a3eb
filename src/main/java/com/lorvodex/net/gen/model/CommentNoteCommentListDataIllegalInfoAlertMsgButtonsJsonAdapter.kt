/*
 * Reads and writes CommentNoteCommentListDataIllegalInfoAlertMsgButtons JSON, where type is the
 * one required field. fromJson collects the three values in nullable locals while scanning keys.
 * It checks that type was seen only after endObject, so a missing type is reported at the end of
 * the object. A type the int adapter yields as null fails at once. text and link go through the
 * nullable String adapter and may stay null.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

class CommentNoteCommentListDataIllegalInfoAlertMsgButtonsJsonAdapter(moshi: Moshi) : JsonAdapter<CommentNoteCommentListDataIllegalInfoAlertMsgButtons>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "text", "link")

    /**
     * Int::class.java is the primitive int type, matching the non-null type property.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "text")

    @Volatile
    private var constructorRef: Constructor<CommentNoteCommentListDataIllegalInfoAlertMsgButtons>? = null

    override fun toString(): String {
        // 74 = 21 for the prefix + 52 for the class name + 1 for the parenthesis.
        return buildString(74) {
             append("GeneratedJsonAdapter(").append("CommentNoteCommentListDataIllegalInfoAlertMsgButtons").append(')') 
        }
    }

    override fun fromJson(reader: JsonReader): CommentNoteCommentListDataIllegalInfoAlertMsgButtons {
        // Held as Int? so that an absent key can be told apart from a real value until the object
        // is closed.
        var type: Int? = null
        var text: String? = null
        var link: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = intAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'type' was null at ${reader.path}")
                1 -> text = nullableStringAdapter.fromJson(reader)
                2 -> link = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CommentNoteCommentListDataIllegalInfoAlertMsgButtons(
            type ?: throw JsonDataException("Required value 'type' missing at ${reader.path}"),
            text,
            link
        )
    }

    override fun toJson(writer: JsonWriter, value: CommentNoteCommentListDataIllegalInfoAlertMsgButtons?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value.text)
        writer.name("link")
        nullableStringAdapter.toJson(writer, value.link)
        writer.endObject()
    }
}
