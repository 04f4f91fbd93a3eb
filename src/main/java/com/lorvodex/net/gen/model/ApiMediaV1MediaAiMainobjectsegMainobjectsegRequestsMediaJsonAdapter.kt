package com.lorvodex.net.gen.model

import json.AdapterRegistry
import json.BaseJsonAdapter
import json.JsonOptions
import java.lang.reflect.Constructor
import java.math.BigDecimal

class ApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsMediaJsonAdapter(moshi: AdapterRegistry) :
    BaseJsonAdapter<ApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsMedia>() {

    /**
     * Listed in property order. "raw_data" and "file_id" are the JSON names for rawData and
     * fileId.
     */
    private val options: JsonOptions = JsonOptions.of("type", "raw_data", "file_id", "url")

    /**
     * A nullable adapter, because type may be null.
     */
    private var nullableBigDecimalAdapter: BaseJsonAdapter<BigDecimal?>? = null

    private var nullableStringAdapter: BaseJsonAdapter<String?>? = null

    /**
     * Volatile, so a constructor stored by one thread is visible to other threads sharing this
     * adapter.
     */
    @Volatile
    private var constructorRef:
        Constructor<ApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsMedia>? = null

    override fun toString(): String =
        "GeneratedJsonAdapter(ApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsMedia)"
}
