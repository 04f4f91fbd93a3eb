/*
 * Holds two required string arrays and two optional host strings that stay null unless given;
 * arrays compare by reference in the generated equals.
 */
package com.lorvodex.net.gen.model

public data class SyscoreDNSResponse(
  public var china: Array<String>,
  public var out: Array<String>,
  public var chost: String? = null,
  public var ohost: String? = null,
)
