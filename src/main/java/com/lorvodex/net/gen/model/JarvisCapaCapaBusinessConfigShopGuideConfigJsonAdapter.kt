package com.lorvodex.net.gen.model

import B8.a_2
import B8.b_2
import B8.e_2
import java.lang.reflect.Constructor
import util.Failures

public class JarvisCapaCapaBusinessConfigShopGuideConfigJsonAdapter(moshi: e_2) :
        a_2<JarvisCapaCapaBusinessConfigShopGuideConfig>() {

    /**
     * Names follow the property order of JarvisCapaCapaBusinessConfigShopGuideConfig in
     * snake_case, so shop_guide pairs with shopGuide.
     */
    private val options: b_2 = b_2.a("shop_guide", "shop_guide_title", "shop_guide_link")
    private var nullableBigDecimalAdapter: a_2<*>? = null
    /**
     * One string adapter serves both shopGuideTitle and shopGuideLink.
     */
    private var nullableStringAdapter: a_2<*>? = null
    @Volatile
    private var constructorRef: Constructor<JarvisCapaCapaBusinessConfigShopGuideConfig>? = null

    // Construction never completes: it always ends in an exception.
    init {
        Failures.fail()
        throw NullPointerException()
    }

    override fun toString(): String = ("GeneratedJsonAdapter(" + "JarvisCapaCapaBusinessConfigShopGuideConfig" + ')')
}
