package com.lorvodex.net.gen.model

import B8.a_2
import B8.b_2
import B8.e_2
import java.lang.reflect.Constructor
import util.Failures

public class JarvisCapaEffectFontJsonAdapter(moshi: e_2) :
        a_2<JarvisCapaEffectFont>() {

    private val options: b_2 = b_2.a("id", "name", "source_package_url", "source_package_md5", "play_start_time", "play_duration")
    /**
     * Split by nullability: this one is for the required id, nullableBigDecimalAdapter for
     * playStartTime and playDuration.
     */
    private var bigDecimalAdapter: a_2<*>? = null
    /**
     * Shared by name, source_package_url and source_package_md5, all non-null Strings.
     */
    private var stringAdapter: a_2<*>? = null
    private var nullableBigDecimalAdapter: a_2<*>? = null
    @Volatile
    private var constructorRef: Constructor<JarvisCapaEffectFont>? = null

    // Construction never completes: it always ends in an exception.
    init {
        Failures.fail()
        throw NullPointerException()
    }

    override fun toString(): String = ("GeneratedJsonAdapter(" + "JarvisCapaEffectFont" + ')')
}
