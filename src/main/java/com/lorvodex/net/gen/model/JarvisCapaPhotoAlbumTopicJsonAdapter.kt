/*
 * Sets up Moshi handling of JarvisCapaPhotoAlbumTopic, reading the keys id, link, name and
 * page_id.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class JarvisCapaPhotoAlbumTopicJsonAdapter(
  moshi: Moshi
) : GenModelJsonAdapter<JarvisCapaPhotoAlbumTopic>(moshi) {
  override val options: JsonReader.Options = JsonReader.Options.of("id", "link", "name", "page_id")

  /**
   * This is the only value adapter declared for the four String fields, and it carries the name
   * "id" for error messages.
   */
  private var nullableStringAdapter: JsonAdapter<String?>? = moshi.adapter(String::class.java,
      emptySet(), "id")

  @Volatile
  private var constructorRef: Constructor<JarvisCapaPhotoAlbumTopic>? = null

  /**
   * Capacity 47 = 21 for the prefix + 25 for the name + 1 for the parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("JarvisCapaPhotoAlbumTopic").append(')')
  }
}
