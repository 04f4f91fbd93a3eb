/*
 * Reads and writes CommentNoteCommentListDataIllegalInfo JSON, in which status is the only
 * required field. Four optional strings share one nullable String adapter, and status has its own
 * non-null String adapter. alert_msg goes to the adapter Moshi supplies for the alert message
 * type, which parses the nested title, content and buttons. fromJson gathers all six values in
 * nullable locals while scanning keys, then builds the instance after endObject, where a missing
 * status throws.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

class CommentNoteCommentListDataIllegalInfoJsonAdapter(moshi: Moshi) : JsonAdapter<CommentNoteCommentListDataIllegalInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status", "desc", "link", "font_color", "bg_color", "alert_msg")

    /**
     * Requested separately from the nullable adapter below because status must not be null; the
     * elvis in fromJson turns a null result into a JsonDataException.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "status")

    /**
     * Shared by desc, link, font_color and bg_color.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "desc")

    private val nullableCommentNoteCommentListDataIllegalInfoAlertMsgAdapter: JsonAdapter<CommentNoteCommentListDataIllegalInfoAlertMsg?> =
        moshi.adapter(CommentNoteCommentListDataIllegalInfoAlertMsg::class.java, emptySet(), "alertMsg")

    @Volatile
    private var constructorRef: Constructor<CommentNoteCommentListDataIllegalInfo>? = null

    override fun toString(): String {
        // 59 = 21 for the prefix + 37 for the class name + 1 for the parenthesis.
        return buildString(59) {
             append("GeneratedJsonAdapter(").append("CommentNoteCommentListDataIllegalInfo").append(')') 
        }
    }

    override fun fromJson(reader: JsonReader): CommentNoteCommentListDataIllegalInfo {
        var status: String? = null
        var desc: String? = null
        var link: String? = null
        var fontColor: String? = null
        var bgColor: String? = null
        var alertMsg: CommentNoteCommentListDataIllegalInfoAlertMsg? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A status that reads as null fails here with the current path, before the rest of
                // the object is read.
                0 -> status = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'status' was null at ${reader.path}")
                1 -> desc = nullableStringAdapter.fromJson(reader)
                2 -> link = nullableStringAdapter.fromJson(reader)
                3 -> fontColor = nullableStringAdapter.fromJson(reader)
                4 -> bgColor = nullableStringAdapter.fromJson(reader)
                5 -> alertMsg = nullableCommentNoteCommentListDataIllegalInfoAlertMsgAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the status key never appeared, status is still null here and the error uses the
        // reader's path after the object was closed; for example {"desc":"d"} fails at this point,
        // not at the desc key.
        return CommentNoteCommentListDataIllegalInfo(
            status ?: throw JsonDataException("Required value 'status' missing at ${reader.path}"),
            desc,
            link,
            fontColor,
            bgColor,
            alertMsg
        )
    }

    override fun toJson(writer: JsonWriter, value: CommentNoteCommentListDataIllegalInfo?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("desc")
        nullableStringAdapter.toJson(writer, value.desc)
        writer.name("link")
        nullableStringAdapter.toJson(writer, value.link)
        writer.name("font_color")
        nullableStringAdapter.toJson(writer, value.fontColor)
        writer.name("bg_color")
        nullableStringAdapter.toJson(writer, value.bgColor)
        writer.name("alert_msg")
        nullableCommentNoteCommentListDataIllegalInfoAlertMsgAdapter.toJson(writer, value.alertMsg)
        writer.endObject()
    }
}
