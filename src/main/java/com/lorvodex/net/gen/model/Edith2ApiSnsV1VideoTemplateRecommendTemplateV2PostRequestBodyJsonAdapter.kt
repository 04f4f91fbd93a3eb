package com.lorvodex.net.gen.model

class Edith2ApiSnsV1VideoTemplateRecommendTemplateV2PostRequestBodyJsonAdapter(moshi: B8.e_2) : B8.a_2<Edith2ApiSnsV1VideoTemplateRecommendTemplateV2PostRequestBody>() {
    /**
     * Keys follow the constructor's parameter order, in snake_case.
     */
    private val options: B8.b_2 = B8.b_2.a("fragment_count", "material_type", "recommend_fragment_infos")
    private var nullableBigDecimalAdapter: B8.a_2<java.math.BigDecimal?>? = null
    private var nullableArrayOfApiSnsV1VideoTemplateRecommendTemplateV2RecommendFragmentInfosAdapter: B8.a_2<Array<ApiSnsV1VideoTemplateRecommendTemplateV2RecommendFragmentInfos>?>? = null
    @Volatile
    private var constructorRef: java.lang.reflect.Constructor<Edith2ApiSnsV1VideoTemplateRecommendTemplateV2PostRequestBody>? = null

    init {
        // Construction always fails once the options are set up.
        lb.Q_2.e()
        throw NullPointerException()
    }

    /**
     * 83 = 21 for the prefix + 61 for the class name + 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(83) {
        append("GeneratedJsonAdapter(").append("Edith2ApiSnsV1VideoTemplateRecommendTemplateV2PostRequestBody").append(')')
    }
}
