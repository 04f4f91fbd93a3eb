/*
 * Overrides the options of GenModelJsonAdapter with the twenty JSON keys of InlineObject7, and
 * keeps private String, Int and Boolean adapter slots and a constructor slot, all initially null.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class InlineObject7JsonAdapter(
    moshi: Moshi,
) : GenModelJsonAdapter<InlineObject7>(moshi) {
    /**
     * Indices match the property order, so index 4 is last_login for lastLogin, and ruleId is the
     * one multi-word key left in camelCase.
     */
    override val options: JsonReader.Options = JsonReader.Options.of("token", "openid", "code", "type", "last_login", "idfa", "idfv", "android_id", "gaid", "oaid", "pasteboard", "category", "android_version", "mac", "attribution_id", "imei_encrypted", "ruleId", "after_register", "acct_group_id", "source")
    private var nullableStringAdapter: JsonAdapter<String?>? = null
    private var nullableIntAdapter: JsonAdapter<Int?>? = null
    private var nullableBooleanAdapter: JsonAdapter<Boolean?>? = null
    @Volatile private var constructorRef: Constructor<InlineObject7>? = null

    /**
     * Returns GeneratedJsonAdapter(InlineObject7).
     */
    override fun toString(): String = "GeneratedJsonAdapter(".let { s -> s + "InlineObject7" + ')' }
}
