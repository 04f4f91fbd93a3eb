package com.lorvodex.net.gen.model

import B8.a_2
import B8.b_2
import B8.e_2
import lb.Q_2
import java.lang.reflect.Constructor

class InlineObject6JsonAdapter(
    moshi: e_2,
) : a_2<InlineObject6>() {
    /**
     * JSON keys, in the same order as the InlineObject6 properties; all are snake_case except
     * "ruleId".
     */
    private val options: b_2 = b_2.a("token", "idfa", "idfv", "android_id", "channel", "gaid", "oaid", "pasteboard", "category", "android_version", "mac", "attribution_id", "imei_encrypted", "ruleId", "after_register", "acct_group_id", "source")
    private var nullableStringAdapter: a_2<String?>? = null
    private var nullableIntAdapter: a_2<Int?>? = null
    private var nullableBooleanAdapter: a_2<Boolean?>? = null
    @Volatile private var constructorRef: Constructor<InlineObject6>? = null

    init {
        Q_2.e()
        // Construction always fails after this call.
        throw NullPointerException()
    }

    /**
     * Yields "GeneratedJsonAdapter(InlineObject6)".
     */
    override fun toString(): String = "GeneratedJsonAdapter(".let { s -> s + "InlineObject6" + ')' }
}
