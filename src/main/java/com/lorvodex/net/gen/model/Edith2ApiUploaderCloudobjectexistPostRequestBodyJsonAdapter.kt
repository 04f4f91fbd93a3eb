/*
 * Holds Moshi adapter state for the cloud-object-exists request body, whose single option key
 * cloudObjects sits at index 0. Its array adapter is lateinit and non-null, so it must be assigned
 * before any use.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class Edith2ApiUploaderCloudobjectexistPostRequestBodyJsonAdapter(moshi: Moshi) : GenModelJsonAdapter<Edith2ApiUploaderCloudobjectexistPostRequestBody>(moshi) {
    override val options: JsonReader.Options = JsonReader.Options.of("cloudObjects")
    private lateinit var arrayOfEdith2cloudObjectAdapter: JsonAdapter<Array<Edith2cloudObject>>

    init {
        Types.arrayOf(Edith2cloudObject::class.java)
    }

    override fun toString(): String = buildString(70) {
        append("GeneratedJsonAdapter(").append("Edith2ApiUploaderCloudobjectexistPostRequestBody").append(')') }
}
