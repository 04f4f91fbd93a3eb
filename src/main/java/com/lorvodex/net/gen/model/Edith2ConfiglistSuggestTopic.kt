/*
 * Nullable model of a suggested topic; discussNum is held as text, not a number, and the two flags
 * are nullable Booleans.
 */
package com.lorvodex.net.gen.model

public data class Edith2ConfiglistSuggestTopic(
  public var id: String? = null,
  public var name: String? = null,
  public var link: String? = null,
  public var style: String? = null,
  public var trackId: String? = null,
  public var trackType: String? = null,
  public var smart: Boolean? = null,
  public var discussNum: String? = null,
  public var allowCreate: Boolean? = null,
  public var recommendInfo: String? = null,
)
