package com.lorvodex.net.gen.model

import B8.a_2
import B8.b_2
import B8.e_2
import java.lang.reflect.Constructor
import util.Failures

public class JarvisCapaCapaCommonConfigJsonAdapter(moshi: e_2) :
        a_2<JarvisCapaCapaCommonConfig>() {

    /**
     * Each name is the snake_case form of a JarvisCapaCapaCommonConfig property, in declaration
     * order; is_reocord_tag pairs with isReocordTag as spelled.
     */
    private val options: b_2 = b_2.a("title_tips", "desc_tips", "is_reocord_tag", "default_filter", "extra_authority", "title_type")
    private var nullableStringAdapter: a_2<*>? = null
    private var nullableBooleanAdapter: a_2<*>? = null
    private var nullableJarvisCapaExtraAuthorityAdapter: a_2<*>? = null
    /**
     * Serves titleType, the only Int property.
     */
    private var nullableIntAdapter: a_2<*>? = null
    @Volatile
    private var constructorRef: Constructor<JarvisCapaCapaCommonConfig>? = null

    // Construction never completes: it always ends in an exception.
    init {
        Failures.fail()
        throw NullPointerException()
    }

    override fun toString(): String = ("GeneratedJsonAdapter(" + "JarvisCapaCapaCommonConfig" + ')')
}
