/*
 * A paged list of followed users: a cursor, a has-more flag, a topic-board flag and the users.
 */
package com.lorvodex.net.gen.model

public data class UserProfileFollowingsResponse(
  public var cursor: String? = null,
  public var hasMore: Boolean? = null,
  public var topicBoardEntry: Boolean? = null,
  public var users: Array<UserProfileFollowUserInfo>? = null
)
