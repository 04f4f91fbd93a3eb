/*
 * Converts JSON objects with the keys comment_info, toast and iron_relation_toast to and from
 * CommentcommentInfoForcommentInfo using Moshi. fromJson reads each known key through a delegate
 * adapter taken from the Moshi instance. It records which keys appeared in a bit mask, then builds
 * the object with the plain constructor or, when a key was absent, with a defaults constructor
 * found by reflection and cached in constructorRef. toJson writes the three keys back in the same
 * order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CommentcommentInfoForcommentInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CommentcommentInfoForcommentInfo>() {
  /**
   * The position of each name is the index selectName returns, so entries 0, 1 and 2 must stay
   * aligned with the when branches in fromJson.
   */
  private val options: JsonReader.Options =
        JsonReader.Options.of("comment_info", "toast",
      "iron_relation_toast")

  private val nullableCommentCommentInfoAdapter:
      JsonAdapter<CommentCommentInfo?> =
      moshi.adapter(CommentCommentInfo::class.java, emptySet())

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet())

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet())

  /**
   * Filled lazily on the first decode that lacks a key; volatile so other threads see the stored
   * reference, and a race only repeats the same lookup.
   */
  @Volatile

  private var constructorRef:
      Constructor<CommentcommentInfoForcommentInfo>? =
      null

  /**
   * Capacity 54 is the exact length: 21 for the prefix, 32 for the class name, 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("CommentcommentInfoForcommentInfo")
          .append(')')
  }

  override fun fromJson(reader: JsonReader): CommentcommentInfoForcommentInfo {
    var commentInfo: CommentCommentInfo? = null
    var toast: String? = null
    var ironRelationToast: Boolean? = null
    // Bits still set mark properties missing from the JSON, so their defaults apply.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          commentInfo = nullableCommentCommentInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          toast = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          ironRelationToast = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        -1 -> {
          // An unknown key is consumed with its value so the loop resumes at the next name.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Bits 0 to 2 cleared means every key was seen; JSON with only toast leaves mask0 at
    // ...11111101, which fails this test and takes the reflected path with bits 0 and 2 still set.
    if (mask0 == 0x7.inv()) {
      return CommentcommentInfoForcommentInfo(commentInfo, toast, ironRelationToast)
    }
    val localConstructor: Constructor<CommentcommentInfoForcommentInfo> = this.constructorRef
        ?: CommentcommentInfoForcommentInfo::class.java.getDeclaredConstructor(
            CommentCommentInfo::class.java, String::class.java, Boolean::class.javaObjectType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // The trailing null fills the marker parameter, and mask0 tells the constructor which
    // arguments to replace with declared defaults.
    return localConstructor.newInstance(commentInfo, toast, ironRelationToast, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: CommentcommentInfoForcommentInfo?) {
    if (value == null) {
      // Only a null object is rejected; null property values still go to their delegates.
      throw NullPointerException("value was null")
    }
    writer.beginObject()
    writer.name("comment_info")
    nullableCommentCommentInfoAdapter.toJson(writer, value.commentInfo)
    writer.name("toast")
    nullableStringAdapter.toJson(writer, value.toast)
    writer.name("iron_relation_toast")
    nullableBooleanAdapter.toJson(writer, value.ironRelationToast)
    writer.endObject()
  }
}
