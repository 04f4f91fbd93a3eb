/*
 * Declares the Moshi adapter for UserProfileFollowingsResponse. It has the same shape as the
 * followers adapter, plus a fourth JSON name, topic_board_entry. That field shares the nullable
 * boolean delegate with has_more, so the file holds three delegates for four fields. Each delegate
 * is fetched once from Moshi in init, and the delegates are created along with the adapter.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

public class UserProfileFollowingsResponseJsonAdapter(moshi: Moshi) :
    GenModelJsonAdapter<UserProfileFollowingsResponse>(moshi) {
  /**
   * The names are the snake_case forms of the data class properties, in declaration order;
   * selectName indexes are 0 through 3.
   */
  override val options: JsonReader.Options =
      JsonReader.Options.of("cursor", "has_more", "topic_board_entry", "users")

  private var nullableStringAdapter: JsonAdapter<String?>

  private var nullableBooleanAdapter: JsonAdapter<Boolean?>

  private var nullableArrayOfUserProfileFollowUserInfoAdapter:
      JsonAdapter<Array<UserProfileFollowUserInfo>?>

  @Volatile
  private var constructorRef: Constructor<UserProfileFollowingsResponse>? = null

  init {
    nullableStringAdapter = moshi.adapter(String::class.java, emptySet())
    nullableBooleanAdapter = moshi.adapter(Boolean::class.javaObjectType, emptySet())
    nullableArrayOfUserProfileFollowUserInfoAdapter = moshi.adapter(Types.arrayOf(UserProfileFollowUserInfo::class.java), emptySet())
  }

  /**
   * The capacity 51 is 21 + 29 ("UserProfileFollowingsResponse") + 1, so the builder never grows.
   */
  public override fun toString(): String = buildString(51) {
    append("GeneratedJsonAdapter(").append("UserProfileFollowingsResponse").append(')')
  }
}
