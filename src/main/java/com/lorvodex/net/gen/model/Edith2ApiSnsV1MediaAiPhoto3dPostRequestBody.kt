/*
 * Holds one required requests value with no default, so every instance must supply it.
 */
package com.lorvodex.net.gen.model

public data class Edith2ApiSnsV1MediaAiPhoto3dPostRequestBody(
  public val requests: ApiSnsV1MediaAiPhoto3dRequests,
)
