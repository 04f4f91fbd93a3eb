/*
 * Converts a JarvisReviewTabs object to and from a JSON object whose only recognised key is
 * review_tabs. Reading walks the object's keys, passes the review_tabs value to an array adapter
 * built from the Moshi instance given to the constructor, and skips every other key. Writing emits
 * that same single key.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

public class JarvisReviewTabsJsonAdapter(moshi: Moshi) : JsonAdapter<JarvisReviewTabs>() {
  private val options: JsonReader.Options = JsonReader.Options.of("review_tabs")

  private val nullableArrayOfJarvisReviewTabAdapter: JsonAdapter<Array<JarvisReviewTab>?> =
      moshi.adapter(Types.arrayOf(JarvisReviewTab::class.java), emptySet())

  @Volatile
  private var constructorRef: Constructor<JarvisReviewTabs>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"JarvisReviewTabs"})"

  override fun fromJson(reader: JsonReader): JarvisReviewTabs {
    var reviewTabs: Array<JarvisReviewTab>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the option index on a match and -1 otherwise. A second review_tabs key
      // overwrites the array read from the first.
      when (reader.selectName(options)) {
        0 -> reviewTabs = nullableArrayOfJarvisReviewTabAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If review_tabs never appears, reviewTabs stays null.
    return JarvisReviewTabs(reviewTabs)
  }

  override fun toJson(writer: JsonWriter, value_: JarvisReviewTabs?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("review_tabs")
    nullableArrayOfJarvisReviewTabAdapter.toJson(writer, value_.reviewTabs)
    writer.endObject()
  }
}
