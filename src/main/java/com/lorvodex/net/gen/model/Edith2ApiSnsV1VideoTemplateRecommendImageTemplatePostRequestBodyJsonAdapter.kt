package com.lorvodex.net.gen.model

class Edith2ApiSnsV1VideoTemplateRecommendImageTemplatePostRequestBodyJsonAdapter(moshi: B8.e_2) : B8.a_2<Edith2ApiSnsV1VideoTemplateRecommendImageTemplatePostRequestBody>() {
    private val options: B8.b_2 = B8.b_2.a("recommend_images", "source")
    /**
     * Non-nullable adapter, matching the required recommendImages property.
     */
    private var arrayOfApiSnsV1VideoTemplateRecommendImageTemplateRecommendImagesAdapter: B8.a_2<Array<ApiSnsV1VideoTemplateRecommendImageTemplateRecommendImages>>? = null
    private var nullableIntAdapter: B8.a_2<Int?>? = null
    @Volatile
    private var constructorRef: java.lang.reflect.Constructor<Edith2ApiSnsV1VideoTemplateRecommendImageTemplatePostRequestBody>? = null

    init {
        // Construction always fails once the options are set up.
        B8.f_2.a(ApiSnsV1VideoTemplateRecommendImageTemplateRecommendImages::class.java)
        lb.Q_2.e()
        throw NullPointerException()
    }

    /**
     * 86 = 21 for the prefix + 64 for the class name + 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(86) {
        append("GeneratedJsonAdapter(").append("Edith2ApiSnsV1VideoTemplateRecommendImageTemplatePostRequestBody").append(')')
    }
}
