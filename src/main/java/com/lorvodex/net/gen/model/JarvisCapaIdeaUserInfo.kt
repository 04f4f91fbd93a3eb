/*
 * Models a user profile read from JSON. Most counters are strings, attentionRelation is a nullable
 * Int and ideaCreatorTypes is a boxed Int array, alongside a nested template usage block. All
 * properties default to null, and equals compares the array by reference.
 */
package com.lorvodex.net.gen.model

 data class JarvisCapaIdeaUserInfo(
      var wallet: String? = null,
      var creations: String? = null,
      var useCount: String? = null,
      var imageTemplateUserInfo: JarvisCapaIdeaUserInfoImageTemplateUserInfo? = null,
      var totalCreations: String? = null,
      var totalUseCount: String? = null,
      var nickname: String? = null,
      var imageB: String? = null,
      var imageS: String? = null,
      var levelImg: String? = null,
      var levelId: String? = null,
      var ruleDescriptionUrl: String? = null,
      var attentionRelation: Int? = null,
      var resume: String? = null,
      var ideaCreatorTypes: Array<Int>? = null
)
