/*
 * Moshi JSON adapter for the id-and-requests model, built on GenModelJsonAdapter; options holds
 * the JSON names id and requests, whose positions are the indexes JsonReader.selectName returns,
 * and both delegate adapter fields start as null.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

class ApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsJsonAdapter(moshi: Moshi) :
    GenModelJsonAdapter<ApiMediaV1MediaAiMainobjectsegMainobjectsegRequests>(moshi) {

    override val options: JsonReader.Options = JsonReader.Options.of("id", "requests")

    private var stringAdapter: JsonAdapter<String>? = null

    private var arrayOfApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsRequestsAdapter:
        JsonAdapter<Array<ApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsRequests>>? =
        null

    override fun toString(): String = "GeneratedJsonAdapter(ApiMediaV1MediaAiMainobjectsegMainobjectsegRequests)"
}
