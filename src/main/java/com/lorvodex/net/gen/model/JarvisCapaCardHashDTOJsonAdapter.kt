/*
 * Declares the Moshi adapter for JarvisCapaCardHashDTO. It passes Moshi to GenModelJsonAdapter and
 * keeps one nullable value-adapter slot for each of the four property types.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class JarvisCapaCardHashDTOJsonAdapter(moshi: Moshi) :
        GenModelJsonAdapter<JarvisCapaCardHashDTO>(moshi) {

    /**
     * Index 0 is duration, 1 is file_info, 2 is transitions_info and 3 is resource, which matches
     * the constructor order.
     */
    override val options: JsonReader.Options = JsonReader.Options.of("duration", "file_info", "transitions_info", "resource")
    private var nullableIntAdapter: JsonAdapter<*>? = null
    private var nullableJarvisCapaOneKeyFileDTOAdapter: JsonAdapter<*>? = null
    private var nullableJarvisCapaTransitionsDTOAdapter: JsonAdapter<*>? = null
    private var nullableJarvisCapaOneKeyStyleResourceDtoAdapter: JsonAdapter<*>? = null
    @Volatile
    private var constructorRef: Constructor<JarvisCapaCardHashDTO>? = null

    override fun toString(): String = ("GeneratedJsonAdapter(" + "JarvisCapaCardHashDTO" + ')')
}
