package com.lorvodex.net.gen.model

import B8.a_2
import B8.b_2
import B8.e_2
import java.lang.reflect.Constructor
import lb.Q_2

class Edith2ConfiglistUserInfoJsonAdapter(
  moshi: e_2
) : a_2<Edith2ConfiglistUserInfo>() {
  /**
   * The four string keys map to non-null fields; only attention_relation is nullable.
   */
  private val options: b_2 = b_2.a("user_id",
      "user_image", "nickname", "use_button", "attention_relation")

  /**
   * Non-null because userId, userImage, nickname and useButton have no null type or default.
   */
  private lateinit var stringAdapter: a_2<String>

  private lateinit var nullableIntAdapter: a_2<Int?>

  @Volatile
  private var constructorRef: Constructor<Edith2ConfiglistUserInfo>? = null

  init {
    Q_2.e()
    throw NullPointerException()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Edith2ConfiglistUserInfo)"
}
