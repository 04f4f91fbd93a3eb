/*
 * Sets up Moshi handling of JarvisCapaPhotoAlbumUserInfo; the options map snake_case keys such as
 * user_id onto the camelCase properties.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class JarvisCapaPhotoAlbumUserInfoJsonAdapter(
  moshi: Moshi
) : GenModelJsonAdapter<JarvisCapaPhotoAlbumUserInfo>(moshi) {
  override val options: JsonReader.Options = JsonReader.Options.of("user_id", "user_image",
      "nickname", "use_button")

  /**
   * This single String? adapter carries the name "userId" for error messages.
   */
  private var nullableStringAdapter: JsonAdapter<String?>? = moshi.adapter(String::class.java,
      emptySet(), "userId")

  @Volatile
  private var constructorRef: Constructor<JarvisCapaPhotoAlbumUserInfo>? = null

  /**
   * Capacity 50 = 21 for the prefix + 28 for the name + 1 for the parenthesis.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("JarvisCapaPhotoAlbumUserInfo").append(')')
  }
}
