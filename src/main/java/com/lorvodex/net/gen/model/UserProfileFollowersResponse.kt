/*
 * Three optional fields (cursor, hasMore and a users array), all null by default; the array
 * compares by reference in the generated equals.
 */
package com.lorvodex.net.gen.model

public data class UserProfileFollowersResponse(
  public var cursor: String? = null,
  public var hasMore: Boolean? = null,
  public var users: Array<UserProfileFollowUserInfo>? = null,
)
