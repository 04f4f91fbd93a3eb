/*
 * Reads and writes CommentSubCommentListResponse, whose only key, comments, holds an array parsed
 * element by element through the adapter Moshi supplies for CommentCommentInfo. Any other key is
 * skipped, and a missing comments key leaves the property null.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Constructor

class CommentSubCommentListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CommentSubCommentListResponse>() {
    /**
     * With a single name, selectName yields 0 for comments and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("comments")

    private val nullableArrayOfCommentCommentInfoAdapter: JsonAdapter<Array<CommentCommentInfo>?> =
        moshi.adapter(Types.arrayOf(CommentCommentInfo::class.java), emptySet(), "comments")

    @Volatile
    private var constructorRef: Constructor<CommentSubCommentListResponse>? = null

    override fun toString(): String {
        // 51 = 21 for the prefix + 29 for the class name + 1 for the parenthesis.
        return buildString(51) {
             append("GeneratedJsonAdapter(").append("CommentSubCommentListResponse").append(')') 
        }
    }

    override fun fromJson(reader: JsonReader): CommentSubCommentListResponse {
        var comments: Array<CommentCommentInfo>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> comments = nullableArrayOfCommentCommentInfoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CommentSubCommentListResponse(comments)
    }

    override fun toJson(writer: JsonWriter, value: CommentSubCommentListResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("comments")
        // The name is always passed to the writer, and a null comments array goes through the
        // nullable array adapter, so the writer's null settings decide what appears.
        nullableArrayOfCommentCommentInfoAdapter.toJson(writer, value.comments)
        writer.endObject()
    }
}
