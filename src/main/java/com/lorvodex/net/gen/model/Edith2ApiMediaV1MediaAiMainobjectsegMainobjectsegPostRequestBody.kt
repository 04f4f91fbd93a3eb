package com.lorvodex.net.gen.model

/**
 * An absent key and a JSON null both leave requests null.
 */
public data class Edith2ApiMediaV1MediaAiMainobjectsegMainobjectsegPostRequestBody(
  public val requests: ApiMediaV1MediaAiMainobjectsegMainobjectsegRequests? = null,
)
