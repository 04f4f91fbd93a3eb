/*
 * Holds the JSON names, adapters and cached constructor that the GenModelJsonAdapter base uses for
 * Edith2ConfiglistUserInfo.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class Edith2ConfiglistUserInfoJsonAdapter(
  moshi: Moshi
) : GenModelJsonAdapter<Edith2ConfiglistUserInfo>(moshi) {
  override val options: JsonReader.Options = JsonReader.Options.of("user_id",
      "user_image", "nickname", "use_button", "attention_relation")

  /**
   * Non-null String adapter for the four required fields user_id, user_image, nickname and
   * use_button.
   */
  private lateinit var stringAdapter: JsonAdapter<String>

  /**
   * Only attention_relation may be null.
   */
  private lateinit var nullableIntAdapter: JsonAdapter<Int?>

  @Volatile
  private var constructorRef: Constructor<Edith2ConfiglistUserInfo>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Edith2ConfiglistUserInfo)"
}
