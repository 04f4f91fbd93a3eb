package com.lorvodex.net.gen.model

import json.AdapterRegistry
import json.BaseJsonAdapter
import json.JsonOptions

class ApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsJsonAdapter(moshi: AdapterRegistry) :
    BaseJsonAdapter<ApiMediaV1MediaAiMainobjectsegMainobjectsegRequests>() {

    /**
     * JSON names, listed in the same order as the model's properties.
     */
    private val options: JsonOptions = JsonOptions.of("id", "requests")

    private var stringAdapter: BaseJsonAdapter<String>? = null

    private var arrayOfApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsRequestsAdapter:
        BaseJsonAdapter<Array<ApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsRequests>>? =
        null

    /**
     * Names the model type handled by this adapter.
     */
    override fun toString(): String = "GeneratedJsonAdapter(ApiMediaV1MediaAiMainobjectsegMainobjectsegRequests)"
}
