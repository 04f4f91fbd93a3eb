/*
 * Declares the Moshi adapter for UserProfileUserLiveInfo. It covers eight JSON fields with four
 * delegate adapters, one per distinct Kotlin type. Both IDs and live_link share the string
 * delegate, and the three has_* flags share the boolean delegate. start_time goes to a BigDecimal
 * delegate, so the numeric value is not forced through a double.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.math.BigDecimal

public class UserProfileUserLiveInfoJsonAdapter(moshi: Moshi) :
    GenModelJsonAdapter<UserProfileUserLiveInfo>(moshi) {
  /**
   * The order matches the constructor parameters: index 4 is start_time, and indexes 5 to 7 are
   * the three flags.
   */
  override val options: JsonReader.Options = JsonReader.Options.of("room_id", "user_id", "live_status",
      "live_link", "start_time", "has_red_packet", "has_goods", "has_draw")

  private var nullableStringAdapter: JsonAdapter<String?>

  private var nullableIntAdapter: JsonAdapter<Int?>

  private var nullableBigDecimalAdapter: JsonAdapter<BigDecimal?>

  private var nullableBooleanAdapter: JsonAdapter<Boolean?>

  @Volatile
  private var constructorRef: Constructor<UserProfileUserLiveInfo>? = null

  init {
    nullableStringAdapter = moshi.adapter(String::class.java, emptySet())
    // Int's javaObjectType is java.lang.Integer, which lets a missing or null live_status stay
    // null instead of 0.
    nullableIntAdapter = moshi.adapter(Int::class.javaObjectType, emptySet())
    nullableBigDecimalAdapter = moshi.adapter(BigDecimal::class.java, emptySet())
    nullableBooleanAdapter = moshi.adapter(Boolean::class.javaObjectType, emptySet())
  }

  /**
   * 45 = 21 + 23 ("UserProfileUserLiveInfo") + 1, the exact length of the result.
   */
  public override fun toString(): String = buildString(45) {
    append("GeneratedJsonAdapter(").append("UserProfileUserLiveInfo").append(')')
  }
}
