/*
 * Reads and writes CommentNoteCommentListDataIllegalInfoAlertMsg JSON: title and content as
 * nullable strings, and buttons as an array whose elements are parsed by the adapter Moshi
 * supplies for the button type. No field is required, so an empty object {} yields an instance
 * with all three properties null. toJson emits the three keys in the order title, content, buttons
 * and rejects a null instance.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Constructor

class CommentNoteCommentListDataIllegalInfoAlertMsgJsonAdapter(moshi: Moshi) : JsonAdapter<CommentNoteCommentListDataIllegalInfoAlertMsg>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "content", "buttons")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Types.arrayOf builds the array type of buttons, so Moshi returns an adapter that reads a
     * JSON array and applies the button adapter to each element.
     */
    private val nullableArrayOfCommentNoteCommentListDataIllegalInfoAlertMsgButtonsAdapter: JsonAdapter<Array<CommentNoteCommentListDataIllegalInfoAlertMsgButtons>?> =
        moshi.adapter(Types.arrayOf(CommentNoteCommentListDataIllegalInfoAlertMsgButtons::class.java), emptySet(), "buttons")

    @Volatile
    private var constructorRef: Constructor<CommentNoteCommentListDataIllegalInfoAlertMsg>? = null

    override fun toString(): String {
        // 67 = 21 for the prefix + 45 for the class name + 1 for the parenthesis.
        return buildString(67) {
             append("GeneratedJsonAdapter(").append("CommentNoteCommentListDataIllegalInfoAlertMsg").append(')') 
        }
    }

    override fun fromJson(reader: JsonReader): CommentNoteCommentListDataIllegalInfoAlertMsg {
        var title: String? = null
        var content: String? = null
        var buttons: Array<CommentNoteCommentListDataIllegalInfoAlertMsgButtons>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For example {"title":"t","extra":1} matches index 0 for title and -1 for extra,
            // giving title t with content and buttons null.
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> content = nullableStringAdapter.fromJson(reader)
                2 -> buttons = nullableArrayOfCommentNoteCommentListDataIllegalInfoAlertMsgButtonsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CommentNoteCommentListDataIllegalInfoAlertMsg(title, content, buttons)
    }

    override fun toJson(writer: JsonWriter, value: CommentNoteCommentListDataIllegalInfoAlertMsg?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("content")
        nullableStringAdapter.toJson(writer, value.content)
        writer.name("buttons")
        nullableArrayOfCommentNoteCommentListDataIllegalInfoAlertMsgButtonsAdapter.toJson(writer, value.buttons)
        writer.endObject()
    }
}
