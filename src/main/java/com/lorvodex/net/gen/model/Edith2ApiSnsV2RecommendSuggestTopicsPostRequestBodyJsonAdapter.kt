/*
 * Holds Moshi adapter state for the suggest-topics request body. The options map title, desc and
 * file_ids to indexes 0, 1 and 2. It keeps nullable String and String-array adapter slots that
 * start null.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class Edith2ApiSnsV2RecommendSuggestTopicsPostRequestBodyJsonAdapter(moshi: Moshi) : GenModelJsonAdapter<Edith2ApiSnsV2RecommendSuggestTopicsPostRequestBody>(moshi) {
    override val options: JsonReader.Options = JsonReader.Options.of("title", "desc", "file_ids")
    private var nullableStringAdapter: JsonAdapter<String?>? = null
    private var nullableArrayOfStringAdapter: JsonAdapter<Array<String>?>? = null
    /**
     * Volatile so that a constructor reference stored by one thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<Edith2ApiSnsV2RecommendSuggestTopicsPostRequestBody>? = null

    override fun toString(): String = buildString(73) {
        append("GeneratedJsonAdapter(").append("Edith2ApiSnsV2RecommendSuggestTopicsPostRequestBody").append(')') }
}
