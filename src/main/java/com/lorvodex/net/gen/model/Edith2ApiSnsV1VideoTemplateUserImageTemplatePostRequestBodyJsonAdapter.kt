/*
 * Declares Moshi adapter state for the image-template request body on top of GenModelJsonAdapter.
 * Its options fix the JSON keys user_id, image_template_id and page_size at indexes 0, 1 and 2. It
 * also keeps nullable String, BigDecimal and Int adapter slots, each starting null, and a cached
 * constructor.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.math.BigDecimal

class Edith2ApiSnsV1VideoTemplateUserImageTemplatePostRequestBodyJsonAdapter(moshi: Moshi) : GenModelJsonAdapter<Edith2ApiSnsV1VideoTemplateUserImageTemplatePostRequestBody>(moshi) {
    override val options: JsonReader.Options = JsonReader.Options.of("user_id", "image_template_id",
            "page_size")
    private var nullableStringAdapter: JsonAdapter<String?>? = null
    private var nullableBigDecimalAdapter: JsonAdapter<BigDecimal?>? = null
    private var nullableIntAdapter: JsonAdapter<Int?>? = null
    @Volatile
    private var constructorRef: Constructor<Edith2ApiSnsV1VideoTemplateUserImageTemplatePostRequestBody>? = null

    /**
     * Capacity 81 is the exact output length: 21 characters of prefix, 59 of class name and one
     * closing parenthesis.
     */
    override fun toString(): String = buildString(81) {
        append("GeneratedJsonAdapter(").append("Edith2ApiSnsV1VideoTemplateUserImageTemplatePostRequestBody").append(')') }
}
