/*
 * Pairs an optional exp string with an optional Int value; both stay null unless supplied.
 */
package com.lorvodex.net.gen.model

public data class SyscorePlatformFeatureFlagExpIntValue(
  public var exp: String? = null,
  public var value: Int? = null,
)
