/*
 * Sets up Moshi parsing for UserProfileFollowUserInfo: it declares ten JSON names and fetches only
 * three adapters from Moshi at construction, one for each distinct property type.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class UserProfileFollowUserInfoJsonAdapter(
  moshi: Moshi,
) : GenModelJsonAdapter<UserProfileFollowUserInfo>(moshi) {
  /**
   * Only "red_official_verify_type" differs from its property name, redOfficialVerifyType; the
   * position of each name here fixes its option index.
   */
  override val options: JsonReader.Options =
      JsonReader.Options.of("userid", "nickname",
      "desc", "images", "fstatus", "red_official_verify_type", "fans", "likes", "ndiscovery",
      "live")

  /**
   * This single instance has the type of all five String? properties; "userid" only labels Moshi
   * lookup errors.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "userid")

  /**
   * Boxed Integer covers null; this one instance has the type of the four Int? properties
   * redOfficialVerifyType, fans, likes and ndiscovery.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "redOfficialVerifyType")

  private val nullableUserProfileUserLiveInfoAdapter: JsonAdapter<UserProfileUserLiveInfo?> =
      moshi.adapter(UserProfileUserLiveInfo::class.java, emptySet(), "live")

  @Volatile
  private var constructorRef: Constructor<UserProfileFollowUserInfo>? = null

  /**
   * 47 = 21 + 25 + 1 characters.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("UserProfileFollowUserInfo").append(')')
  }
}
