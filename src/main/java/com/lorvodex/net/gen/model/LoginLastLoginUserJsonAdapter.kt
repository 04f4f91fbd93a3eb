/*
 * Describes the JSON form of LoginLastLoginUser, whose three properties are all nullable Strings,
 * so a single adapter slot covers them.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

class LoginLastLoginUserJsonAdapter(moshi: Moshi) : GenModelJsonAdapter<LoginLastLoginUser>(moshi) {
  /**
   * These wire names are camelCase and equal the property names.
   */
  override val options: JsonReader.Options = JsonReader.Options.of("userId",
      "nickname", "avatar")

  private var nullableStringAdapter: JsonAdapter<String?>? = null

  @Volatile
  private var constructorRef: Constructor<LoginLastLoginUser>? = null

  init {
    emptySet<Any>()
  }

  /**
   * 40 = a 21-character prefix + an 18-character name + 1.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("LoginLastLoginUser").append(')')
    }
}
