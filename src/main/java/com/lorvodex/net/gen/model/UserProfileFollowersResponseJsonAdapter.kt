/*
 * Declares the Moshi JSON adapter for UserProfileFollowersResponse, built on the shared
 * GenModelJsonAdapter base. It lists the JSON field names in `options`. The init block obtains one
 * delegate adapter per field type from the given Moshi instance. Three delegates cover the three
 * fields: a nullable string, a nullable boolean and a nullable array of UserProfileFollowUserInfo.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

public class UserProfileFollowersResponseJsonAdapter(moshi: Moshi) : GenModelJsonAdapter<UserProfileFollowersResponse>(moshi) {
  /**
   * Moshi's selectName returns a field's position in this list, so the order is significant: 0 =
   * cursor, 1 = has_more, 2 = users.
   */
  override val options: JsonReader.Options = JsonReader.Options.of("cursor", "has_more", "users")

  private var nullableStringAdapter: JsonAdapter<String?>

  private var nullableBooleanAdapter: JsonAdapter<Boolean?>

  private var nullableArrayOfUserProfileFollowUserInfoAdapter:
      JsonAdapter<Array<UserProfileFollowUserInfo>?>

  @Volatile
  private var constructorRef: Constructor<UserProfileFollowersResponse>? = null

  init {
    nullableStringAdapter = moshi.adapter(String::class.java, emptySet())
    // javaObjectType gives the boxed java.lang.Boolean rather than primitive boolean, so a JSON
    // null can be carried as a Kotlin null.
    nullableBooleanAdapter = moshi.adapter(Boolean::class.javaObjectType, emptySet())
    nullableArrayOfUserProfileFollowUserInfoAdapter = moshi.adapter(Types.arrayOf(UserProfileFollowUserInfo::class.java), emptySet())
  }

  /**
   * The 50-character capacity is the exact output length: 21 for "GeneratedJsonAdapter(", 28 for
   * the class name and 1 for ")".
   */
  public override fun toString(): String = buildString(50) {
    append("GeneratedJsonAdapter(").append("UserProfileFollowersResponse").append(')')
  }
}
