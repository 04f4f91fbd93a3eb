package com.lorvodex.net.gen.model

import B8.a_2
import B8.b_2
import B8.e_2
import java.lang.reflect.Constructor
import util.Failures

public class JarvisCapaCommonResourceVersionConfigJsonAdapter(moshi: e_2) :
        a_2<JarvisCapaCommonResourceVersionConfig>() {

    /**
     * Same order as the properties of JarvisCapaCommonResourceVersionConfig.
     */
    private val options: b_2 = b_2.a("filter", "sticker", "font")
    /**
     * One adapter serves filter, sticker and font, since all three are BigDecimal?.
     */
    private var nullableBigDecimalAdapter: a_2<*>? = null
    @Volatile
    private var constructorRef: Constructor<JarvisCapaCommonResourceVersionConfig>? = null

    // Construction never completes: it always ends in an exception.
    init {
        Failures.fail()
        throw NullPointerException()
    }

    override fun toString(): String = ("GeneratedJsonAdapter(" + "JarvisCapaCommonResourceVersionConfig" + ')')
}
