package com.lorvodex.net.gen.model

class Edith2ApiSnsV1VideoTemplatePhotoAlbumsPostRequestBodyJsonAdapter(moshi: B8.e_2) : B8.a_2<Edith2ApiSnsV1VideoTemplatePhotoAlbumsPostRequestBody>() {
    private val options: B8.b_2 = B8.b_2.a("weight", "version", "photo_album_id", "category_id", "page_size", "is_position", "source", "recommend_album_id", "recommend_fragment_infos")
    /**
     * Non-null adapter for weight and version. The nullable one below covers the other decimals.
     */
    private var bigDecimalAdapter: B8.a_2<java.math.BigDecimal>? = null
    private var nullableBigDecimalAdapter: B8.a_2<java.math.BigDecimal?>? = null
    private var nullableStringAdapter: B8.a_2<String?>? = null
    private var nullableBooleanAdapter: B8.a_2<Boolean?>? = null
    private var nullableArrayOfApiSnsV1VideoTemplateRecommendTemplateV2RecommendFragmentInfosAdapter: B8.a_2<Array<ApiSnsV1VideoTemplateRecommendTemplateV2RecommendFragmentInfos>?>? = null
    /**
     * Volatile, so a constructor cached by one thread is seen by the others.
     */
    @Volatile
    private var constructorRef: java.lang.reflect.Constructor<Edith2ApiSnsV1VideoTemplatePhotoAlbumsPostRequestBody>? = null

    init {
        // Construction always fails once the options are set up.
        lb.Q_2.e()
        throw NullPointerException()
    }

    /**
     * 75 = 21 for the prefix + 53 for the class name + 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(75) {
        append("GeneratedJsonAdapter(").append("Edith2ApiSnsV1VideoTemplatePhotoAlbumsPostRequestBody").append(')')
    }
}
