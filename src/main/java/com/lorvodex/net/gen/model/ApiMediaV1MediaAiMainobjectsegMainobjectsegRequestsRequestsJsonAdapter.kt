package com.lorvodex.net.gen.model

import json.AdapterRegistry
import json.BaseJsonAdapter
import json.JsonOptions
import java.lang.reflect.Constructor

class ApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsRequestsJsonAdapter(moshi: AdapterRegistry) :
    BaseJsonAdapter<ApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsRequests>() {

    /**
     * JSON names, listed in the same order as the model's properties.
     */
    private val options: JsonOptions = JsonOptions.of("id", "media", "medias", "feature")

    /**
     * Non-null adapter for the required id. The other three fields use nullable adapters because
     * they default to null.
     */
    private var stringAdapter: BaseJsonAdapter<String>? = null

    private var nullableApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsMediaAdapter:
        BaseJsonAdapter<ApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsMedia?>? = null

    private var nullableArrayOfApiSnsV1MediaAiPhoto3dRequestsMediasAdapter:
        BaseJsonAdapter<Array<ApiSnsV1MediaAiPhoto3dRequestsMedias>?>? = null

    private var nullableApiSnsV1MediaAiPhoto3dRequestsFeatureAdapter:
        BaseJsonAdapter<ApiSnsV1MediaAiPhoto3dRequestsFeature?>? = null

    /**
     * Volatile, so a constructor stored by one thread is visible to other threads sharing this
     * adapter.
     */
    @Volatile
    private var constructorRef:
        Constructor<ApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsRequests>? = null

    override fun toString(): String =
        "GeneratedJsonAdapter(ApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsRequests)"
}
