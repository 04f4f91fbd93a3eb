/*
 * Moshi adapter for the recommend template V2 request body on top of GenModelJsonAdapter. Its key
 * table covers three fields, and the two BigDecimal keys share one nullable adapter slot.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class Edith2ApiSnsV1VideoTemplateRecommendTemplateV2PostRequestBodyJsonAdapter(moshi: Moshi) : GenModelJsonAdapter<Edith2ApiSnsV1VideoTemplateRecommendTemplateV2PostRequestBody>(moshi) {
    /**
     * Index 0 is fragment_count, 1 is material_type and 2 is recommend_fragment_infos.
     */
    override val options: JsonReader.Options = JsonReader.Options.of("fragment_count", "material_type", "recommend_fragment_infos")
    /**
     * Used for both fragment_count and material_type.
     */
    private var nullableBigDecimalAdapter: JsonAdapter<java.math.BigDecimal?>? = null
    private var nullableArrayOfApiSnsV1VideoTemplateRecommendTemplateV2RecommendFragmentInfosAdapter: JsonAdapter<Array<ApiSnsV1VideoTemplateRecommendTemplateV2RecommendFragmentInfos>?>? = null
    @Volatile
    private var constructorRef: java.lang.reflect.Constructor<Edith2ApiSnsV1VideoTemplateRecommendTemplateV2PostRequestBody>? = null

    /**
     * The capacity of 83 is the 21-character prefix, the 61-character class name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(83) {
        append("GeneratedJsonAdapter(").append("Edith2ApiSnsV1VideoTemplateRecommendTemplateV2PostRequestBody").append(')')
    }
}
