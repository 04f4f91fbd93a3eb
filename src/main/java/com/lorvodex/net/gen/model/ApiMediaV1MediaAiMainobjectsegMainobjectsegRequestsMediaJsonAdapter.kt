/*
 * Moshi JSON adapter for the media model on GenModelJsonAdapter; options maps the snake_case JSON
 * names raw_data and file_id to the rawData and fileId properties by position, beside type and
 * url.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor
import java.math.BigDecimal

class ApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsMediaJsonAdapter(moshi: Moshi) :
    GenModelJsonAdapter<ApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsMedia>(moshi) {

    override val options: JsonReader.Options = JsonReader.Options.of("type", "raw_data", "file_id", "url")

    private var nullableBigDecimalAdapter: JsonAdapter<BigDecimal?>? = null

    private var nullableStringAdapter: JsonAdapter<String?>? = null

    /**
     * Volatile, so a constructor stored here by one thread is visible to other threads.
     */
    @Volatile
    private var constructorRef:
        Constructor<ApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsMedia>? = null

    override fun toString(): String =
        "GeneratedJsonAdapter(ApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsMedia)"
}
