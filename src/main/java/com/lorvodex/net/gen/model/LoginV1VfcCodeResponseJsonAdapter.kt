package com.lorvodex.net.gen.model

import moshi.JsonAdapter
import moshi.JsonReader
import moshi.Moshi
import java.lang.reflect.Constructor

class LoginV1VfcCodeResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoginV1VfcCodeResponse>() {
    /**
     * selectName gives 0 for user_exists and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user_exists")


    private var nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "userExists")

    @Volatile
    private var constructorRef: Constructor<LoginV1VfcCodeResponse>? = null

    /**
     * 44 is the 21-char prefix, the 22-char name and ')'.
     */
    override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("LoginV1VfcCodeResponse").append(')')
    }
}
