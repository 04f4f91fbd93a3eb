package com.lorvodex.net.gen.model

import B8.a_2
import B8.b_2
import B8.e_2
import lb.Q_2
import java.lang.reflect.Constructor

class InlineObject8JsonAdapter(
    moshi: e_2,
) : a_2<InlineObject8>() {
    /**
     * JSON keys, in the same order as the InlineObject8 properties; all are snake_case except
     * "ruleId".
     */
    private val options: b_2 = b_2.a("password", "zone", "phone", "idfa", "idfv", "android_id", "gaid", "oaid", "pasteboard", "category", "android_version", "mac", "attribution_id", "imei_encrypted", "ruleId", "after_register", "acct_group_id", "source")
    private var nullableStringAdapter: a_2<String?>? = null
    private var nullableIntAdapter: a_2<Int?>? = null
    private var nullableBooleanAdapter: a_2<Boolean?>? = null
    @Volatile private var constructorRef: Constructor<InlineObject8>? = null

    init {
        Q_2.e()
        // Construction always fails after this call.
        throw NullPointerException()
    }

    /**
     * Yields "GeneratedJsonAdapter(InlineObject8)".
     */
    override fun toString(): String = "GeneratedJsonAdapter(".let { s -> s + "InlineObject8" + ')' }
}
