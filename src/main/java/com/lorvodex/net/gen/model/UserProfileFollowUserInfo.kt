/*
 * Holds ten optional fields, namely five strings, four Ints and a nested UserProfileUserLiveInfo;
 * each is null unless the caller sets it.
 */
package com.lorvodex.net.gen.model

public data class UserProfileFollowUserInfo(
  public var userid: String? = null,
  public var nickname: String? = null,
  public var desc: String? = null,
  public var images: String? = null,
  public var fstatus: String? = null,
  public var redOfficialVerifyType: Int? = null,
  public var fans: Int? = null,
  public var likes: Int? = null,
  public var ndiscovery: Int? = null,
  public var live: UserProfileUserLiveInfo? = null,
)
