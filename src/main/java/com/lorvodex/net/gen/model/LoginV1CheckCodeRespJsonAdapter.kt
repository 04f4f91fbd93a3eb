/*
 * Declares the Moshi adapter for LoginV1CheckCodeResp. It lists three JSON keys and takes String?
 * and Boolean? delegates from the Moshi instance.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class LoginV1CheckCodeRespJsonAdapter(
    moshi: Moshi
) : GenModelJsonAdapter<LoginV1CheckCodeResp>(moshi) {
    /**
     * need_passwd is the wire key for needPasswd; the order matches the properties.
     */
    override val options: JsonReader.Options = JsonReader.Options.of("token",
            "exists", "need_passwd")


    private var nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "token")


    /**
     * exists and needPasswd are both Boolean?, and this is the only Boolean? adapter declared.
     */
    private var nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "exists")

    @Volatile
    private var constructorRef: Constructor<LoginV1CheckCodeResp>? = null

    /**
     * 42 = 21 + 20 + 1, which is the exact length of the result.
     */
    override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("LoginV1CheckCodeResp").append(')')
    }
}
