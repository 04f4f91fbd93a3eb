package com.lorvodex.net.gen.model

import B8.a_2
import B8.b_2
import B8.e_2
import java.lang.reflect.Constructor
import util.Failures

public class JarvisCapaCapaBusinessConfigLiveTabConfigJsonAdapter(moshi: e_2) :
        a_2<JarvisCapaCapaBusinessConfigLiveTabConfig>() {

    private val options: b_2 = b_2.a("show_corner", "corner_remark", "remark_id")
    private var nullableBooleanAdapter: a_2<*>? = null
    private var nullableStringAdapter: a_2<*>? = null
    private var nullableBigDecimalAdapter: a_2<*>? = null
    @Volatile
    private var constructorRef: Constructor<JarvisCapaCapaBusinessConfigLiveTabConfig>? = null

    // Construction never completes: it always ends in an exception.
    init {
        Failures.fail()
        throw NullPointerException()
    }

    /**
     * Returns "GeneratedJsonAdapter(JarvisCapaCapaBusinessConfigLiveTabConfig)", naming the model
     * type this adapter handles.
     */
    override fun toString(): String = ("GeneratedJsonAdapter(" + "JarvisCapaCapaBusinessConfigLiveTabConfig" + ')')
}
