/*
 * Moshi JSON adapter for a request item on GenModelJsonAdapter; options holds id, media, medias
 * and feature, and the indexes JsonReader.selectName returns follow that order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class ApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsRequestsJsonAdapter(moshi: Moshi) :
    GenModelJsonAdapter<ApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsRequests>(moshi) {

    override val options: JsonReader.Options = JsonReader.Options.of("id", "media", "medias", "feature")

    /**
     * Non-null String adapter, matching the required id property.
     */
    private var stringAdapter: JsonAdapter<String>? = null

    private var nullableApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsMediaAdapter:
        JsonAdapter<ApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsMedia?>? = null

    /**
     * The medias property reuses the photo3d medias type, so this adapter targets that array type.
     */
    private var nullableArrayOfApiSnsV1MediaAiPhoto3dRequestsMediasAdapter:
        JsonAdapter<Array<ApiSnsV1MediaAiPhoto3dRequestsMedias>?>? = null

    private var nullableApiSnsV1MediaAiPhoto3dRequestsFeatureAdapter:
        JsonAdapter<ApiSnsV1MediaAiPhoto3dRequestsFeature?>? = null

    /**
     * Volatile, so a constructor stored here by one thread is visible to other threads.
     */
    @Volatile
    private var constructorRef:
        Constructor<ApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsRequests>? = null

    override fun toString(): String =
        "GeneratedJsonAdapter(ApiMediaV1MediaAiMainobjectsegMainobjectsegRequestsRequests)"
}
