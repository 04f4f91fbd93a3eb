/*
 * Declares the Moshi adapter for LoginUserBoundInfoResponse. It lists the three JSON keys and
 * takes its delegates from the Moshi instance. The nested user records use whatever adapter Moshi
 * resolves for LoginUserBoundInfo.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class LoginUserBoundInfoResponseJsonAdapter(
    moshi: Moshi
) : GenModelJsonAdapter<LoginUserBoundInfoResponse>(moshi) {
    override val options: JsonReader.Options = JsonReader.Options.of("user_now",
            "user_bound", "success")


    /**
     * This is the only LoginUserBoundInfo? adapter declared, although both userNow and userBound
     * have that type.
     */
    private var nullableLoginUserBoundInfoAdapter: JsonAdapter<LoginUserBoundInfo?> = moshi.adapter(LoginUserBoundInfo::class.java,
            emptySet(), "userNow")


    private var nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "success")

    @Volatile
    private var constructorRef: Constructor<LoginUserBoundInfoResponse>? = null

    /**
     * 48 = 21 + 26 + 1, which is the exact length of the result.
     */
    override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("LoginUserBoundInfoResponse").append(')')
    }
}
