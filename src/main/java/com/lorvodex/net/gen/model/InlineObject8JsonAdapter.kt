/*
 * Overrides the options of GenModelJsonAdapter with the eighteen JSON keys of InlineObject8,
 * alongside private sub-adapter and constructor slots that begin as null.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class InlineObject8JsonAdapter(
    moshi: Moshi,
) : GenModelJsonAdapter<InlineObject8>(moshi) {
    /**
     * Position matches the property order, so index 5 is android_id for androidId, and every
     * multi-word key but ruleId uses snake_case.
     */
    override val options: JsonReader.Options = JsonReader.Options.of("password", "zone", "phone", "idfa", "idfv", "android_id", "gaid", "oaid", "pasteboard", "category", "android_version", "mac", "attribution_id", "imei_encrypted", "ruleId", "after_register", "acct_group_id", "source")
    private var nullableStringAdapter: JsonAdapter<String?>? = null
    private var nullableIntAdapter: JsonAdapter<Int?>? = null
    private var nullableBooleanAdapter: JsonAdapter<Boolean?>? = null
    @Volatile private var constructorRef: Constructor<InlineObject8>? = null

    /**
     * Gives GeneratedJsonAdapter(InlineObject8).
     */
    override fun toString(): String = "GeneratedJsonAdapter(".let { s -> s + "InlineObject8" + ')' }
}
