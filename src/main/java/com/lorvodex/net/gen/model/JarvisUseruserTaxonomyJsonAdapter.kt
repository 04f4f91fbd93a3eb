/*
 * Serializes JarvisUseruserTaxonomy to and from a JSON object with the snake_case keys
 * author_taxonomy, user_id and chapter_guide. Two adapters from the Moshi instance handle the
 * values: one String adapter for both text fields and one boxed Boolean adapter for chapter_guide.
 * Parsing collects whatever keys appear, leaves absent ones null, and builds the object after
 * endObject. Writing emits all three names in the same order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class JarvisUseruserTaxonomyJsonAdapter(moshi: Moshi) : JsonAdapter<JarvisUseruserTaxonomy>() {
  private val options: JsonReader.Options = JsonReader.Options.of("author_taxonomy", "user_id", "chapter_guide")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.javaObjectType, emptySet())

  /**
   * Boolean::class.javaObjectType requests the boxed type, so a JSON null becomes a null
   * chapterGuide instead of failing the way a primitive read would.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet())

  @Volatile
  private var constructorRef: Constructor<JarvisUseruserTaxonomy>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"JarvisUseruserTaxonomy"})"

  override fun fromJson(reader: JsonReader): JarvisUseruserTaxonomy {
    var authorTaxonomy: String? = null
    var userId: String? = null
    var chapterGuide: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> authorTaxonomy = nullableStringAdapter.fromJson(reader)
        1 -> userId = nullableStringAdapter.fromJson(reader)
        // A JSON string such as "true" is not a boolean token, so this read fails rather than
        // converting it.
        2 -> chapterGuide = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return JarvisUseruserTaxonomy(authorTaxonomy = authorTaxonomy, userId = userId, chapterGuide = chapterGuide)
  }

  override fun toJson(writer: JsonWriter, value_: JarvisUseruserTaxonomy?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("author_taxonomy")
    nullableStringAdapter.toJson(writer, value_.authorTaxonomy)
    writer.name("user_id")
    nullableStringAdapter.toJson(writer, value_.userId)
    writer.name("chapter_guide")
    nullableBooleanAdapter.toJson(writer, value_.chapterGuide)
    writer.endObject()
  }
}
