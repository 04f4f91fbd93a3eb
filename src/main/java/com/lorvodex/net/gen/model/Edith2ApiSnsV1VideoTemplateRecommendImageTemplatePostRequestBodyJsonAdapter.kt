/*
 * Moshi adapter for the recommend image template request body on top of GenModelJsonAdapter. It
 * declares two JSON keys and keeps a non-null array adapter slot for the required images and a
 * nullable Int slot for source.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class Edith2ApiSnsV1VideoTemplateRecommendImageTemplatePostRequestBodyJsonAdapter(moshi: Moshi) : GenModelJsonAdapter<Edith2ApiSnsV1VideoTemplateRecommendImageTemplatePostRequestBody>(moshi) {
    /**
     * Index 0 maps to recommend_images and index 1 to source, matching the constructor order.
     */
    override val options: JsonReader.Options = JsonReader.Options.of("recommend_images", "source")
    /**
     * The element type is non-null, unlike the nullable array slots in the other adapters.
     */
    private var arrayOfApiSnsV1VideoTemplateRecommendImageTemplateRecommendImagesAdapter: JsonAdapter<Array<ApiSnsV1VideoTemplateRecommendImageTemplateRecommendImages>>? = null
    private var nullableIntAdapter: JsonAdapter<Int?>? = null
    @Volatile
    private var constructorRef: java.lang.reflect.Constructor<Edith2ApiSnsV1VideoTemplateRecommendImageTemplatePostRequestBody>? = null

    init {
        Types.arrayOf(ApiSnsV1VideoTemplateRecommendImageTemplateRecommendImages::class.java)
    }

    /**
     * The capacity of 86 is the 21-character prefix, the 64-character class name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(86) {
        append("GeneratedJsonAdapter(").append("Edith2ApiSnsV1VideoTemplateRecommendImageTemplatePostRequestBody").append(')')
    }
}
