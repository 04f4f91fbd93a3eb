package com.lorvodex.net.gen.model

import B8.a_2
import B8.b_2
import B8.e_2
import java.lang.reflect.Constructor
import util.Failures

public class JarvisCapaCardHashDTOJsonAdapter(moshi: e_2) :
        a_2<JarvisCapaCardHashDTO>() {

    /**
     * Names match the JarvisCapaCardHashDTO properties in declaration order: file_info pairs with
     * fileInfo, transitions_info with transitionsInfo.
     */
    private val options: b_2 = b_2.a("duration", "file_info", "transitions_info", "resource")
    /**
     * Only duration is an Int; each nested DTO type has its own adapter field below.
     */
    private var nullableIntAdapter: a_2<*>? = null
    private var nullableJarvisCapaOneKeyFileDTOAdapter: a_2<*>? = null
    private var nullableJarvisCapaTransitionsDTOAdapter: a_2<*>? = null
    private var nullableJarvisCapaOneKeyStyleResourceDtoAdapter: a_2<*>? = null
    @Volatile
    private var constructorRef: Constructor<JarvisCapaCardHashDTO>? = null

    // Construction never completes: it always ends in an exception.
    init {
        Failures.fail()
        throw NullPointerException()
    }

    override fun toString(): String = ("GeneratedJsonAdapter(" + "JarvisCapaCardHashDTO" + ')')
}
