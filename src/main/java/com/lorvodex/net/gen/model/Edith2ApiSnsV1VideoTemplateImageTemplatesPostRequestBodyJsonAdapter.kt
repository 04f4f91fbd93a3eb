/*
 * Moshi adapter for the image templates request body, built on GenModelJsonAdapter with the
 * supplied Moshi. It holds the JSON key table, one adapter slot per value type and a cached
 * constructor slot.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class Edith2ApiSnsV1VideoTemplateImageTemplatesPostRequestBodyJsonAdapter(moshi: Moshi) : GenModelJsonAdapter<Edith2ApiSnsV1VideoTemplateImageTemplatesPostRequestBody>(moshi) {
    /**
     * Keys follow the data class parameter order, so option index 0 means image_template_id and
     * index 5 means source.
     */
    override val options: JsonReader.Options = JsonReader.Options.of("image_template_id", "category_id", "page_size", "is_position", "version", "source")
    private var nullableBigDecimalAdapter: JsonAdapter<java.math.BigDecimal?>? = null
    private var nullableIntAdapter: JsonAdapter<Int?>? = null
    private var nullableBooleanAdapter: JsonAdapter<Boolean?>? = null
    @Volatile
    private var constructorRef: java.lang.reflect.Constructor<Edith2ApiSnsV1VideoTemplateImageTemplatesPostRequestBody>? = null

    /**
     * The capacity of 78 is 21 characters for the prefix, 56 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(78) {
        append("GeneratedJsonAdapter(").append("Edith2ApiSnsV1VideoTemplateImageTemplatesPostRequestBody").append(')')
    }
}
