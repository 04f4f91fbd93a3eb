/*
 * Holds creations and useCount as nullable strings, both defaulting to null.
 */
package com.lorvodex.net.gen.model

 data class JarvisCapaIdeaUserInfoImageTemplateUserInfo(
      var creations: String? = null,
      var useCount: String? = null
)
