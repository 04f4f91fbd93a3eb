/*
 * Request body whose title, desc and fileIds all default to null.
 */
package com.lorvodex.net.gen.model

data class Edith2ApiSnsV2RecommendSuggestTopicsPostRequestBody(
  var title: String? = null,
  var desc: String? = null,
  var fileIds: Array<String>? = null
)
