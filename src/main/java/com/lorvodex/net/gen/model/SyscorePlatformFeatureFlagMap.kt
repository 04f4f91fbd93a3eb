/*
 * Holds two optional maps, ios and android, from string keys to
 * SyscorePlatformFeatureFlagExpIntValue entries; each stays null unless supplied.
 */
package com.lorvodex.net.gen.model

public data class SyscorePlatformFeatureFlagMap(
  public var ios: Map<String, SyscorePlatformFeatureFlagExpIntValue>? = null,
  public var android: Map<String, SyscorePlatformFeatureFlagExpIntValue>? = null,
)
