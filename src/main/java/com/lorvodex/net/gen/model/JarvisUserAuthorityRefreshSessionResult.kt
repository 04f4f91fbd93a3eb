/*
 * Result whose sole field, newSid, is non-null and has no default.
 */
package com.lorvodex.net.gen.model

public data class JarvisUserAuthorityRefreshSessionResult(
  public val newSid: String,
)
