/*
 * Holds Moshi adapter state for the resume request body, with user_id at option index 0, resume at
 * index 1, and one String adapter.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class Edith2ApiSnsV1VideoTemplateUserResumePostRequestBodyJsonAdapter(moshi: Moshi) : GenModelJsonAdapter<Edith2ApiSnsV1VideoTemplateUserResumePostRequestBody>(moshi) {
    override val options: JsonReader.Options = JsonReader.Options.of("user_id", "resume")
    /**
     * Because it is lateinit, reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var stringAdapter: JsonAdapter<String>

    override fun toString(): String = buildString(74) {
        append("GeneratedJsonAdapter(").append("Edith2ApiSnsV1VideoTemplateUserResumePostRequestBody").append(')') }
}
