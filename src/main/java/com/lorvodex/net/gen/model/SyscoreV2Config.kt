/*
 * Carries a string map, a hash string, a string array and a flag, all four required at
 * construction.
 */
package com.lorvodex.net.gen.model

public data class SyscoreV2Config(
  public var configs: Map<String, String>,
  public var configHash: String,
  public var delete: Array<String>,
  public var batchUpdate: Boolean,
)
