/*
 * Moshi adapter for the photo albums request body on top of GenModelJsonAdapter. Required and
 * optional BigDecimal fields get separate adapter slots, so a missing weight or version can be
 * told apart from a missing optional value.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class Edith2ApiSnsV1VideoTemplatePhotoAlbumsPostRequestBodyJsonAdapter(moshi: Moshi) : GenModelJsonAdapter<Edith2ApiSnsV1VideoTemplatePhotoAlbumsPostRequestBody>(moshi) {
    /**
     * The nine keys match the constructor order, from weight at index 0 to
     * recommend_fragment_infos at index 8.
     */
    override val options: JsonReader.Options = JsonReader.Options.of("weight", "version", "photo_album_id", "category_id", "page_size", "is_position", "source", "recommend_album_id", "recommend_fragment_infos")
    /**
     * Non-null adapter slot for the required weight and version keys.
     */
    private var bigDecimalAdapter: JsonAdapter<java.math.BigDecimal>? = null
    /**
     * Shared by photo_album_id, category_id, source and recommend_album_id.
     */
    private var nullableBigDecimalAdapter: JsonAdapter<java.math.BigDecimal?>? = null
    private var nullableStringAdapter: JsonAdapter<String?>? = null
    private var nullableBooleanAdapter: JsonAdapter<Boolean?>? = null
    private var nullableArrayOfApiSnsV1VideoTemplateRecommendTemplateV2RecommendFragmentInfosAdapter: JsonAdapter<Array<ApiSnsV1VideoTemplateRecommendTemplateV2RecommendFragmentInfos>?>? = null
    @Volatile
    private var constructorRef: java.lang.reflect.Constructor<Edith2ApiSnsV1VideoTemplatePhotoAlbumsPostRequestBody>? = null

    /**
     * The capacity of 75 is the 21-character prefix, the 53-character class name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(75) {
        append("GeneratedJsonAdapter(").append("Edith2ApiSnsV1VideoTemplatePhotoAlbumsPostRequestBody").append(')')
    }
}
