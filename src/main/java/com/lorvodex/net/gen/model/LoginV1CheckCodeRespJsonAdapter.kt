package com.lorvodex.net.gen.model

import moshi.JsonAdapter
import moshi.JsonReader
import moshi.Moshi
import java.lang.reflect.Constructor

class LoginV1CheckCodeRespJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoginV1CheckCodeResp>() {
    /**
     * need_passwd maps to needPasswd, and list order sets the selectName indices.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token",
            "exists", "need_passwd")


    private var nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "token")


    /**
     * javaObjectType gives boxed Boolean, so a JSON null can be held.
     */
    private var nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "exists")

    @Volatile
    private var constructorRef: Constructor<LoginV1CheckCodeResp>? = null

    /**
     * 42 is the 21-char prefix, the 20-char name and ')'.
     */
    override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("LoginV1CheckCodeResp").append(')')
    }
}
