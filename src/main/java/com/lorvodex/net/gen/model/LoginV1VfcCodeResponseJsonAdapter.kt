/*
 * Declares the Moshi adapter for LoginV1VfcCodeResponse. It has a single JSON key and a single
 * Boolean? delegate taken from the Moshi instance.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class LoginV1VfcCodeResponseJsonAdapter(
    moshi: Moshi
) : GenModelJsonAdapter<LoginV1VfcCodeResponse>(moshi) {
    /**
     * user_exists is the wire key for userExists.
     */
    override val options: JsonReader.Options = JsonReader.Options.of("user_exists")


    private var nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "userExists")

    @Volatile
    private var constructorRef: Constructor<LoginV1VfcCodeResponse>? = null

    /**
     * 44 = 21 + 22 + 1, which is the exact length of the result.
     */
    override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("LoginV1VfcCodeResponse").append(')')
    }
}
