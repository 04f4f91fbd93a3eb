/*
 * Declares the Moshi adapter setup for LoginUserActivateResponse: 12 JSON key names, one nullable
 * delegate adapter per distinct value type, and a cached reflective constructor, passing the Moshi
 * instance to GenModelJsonAdapter.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class LoginUserActivateResponseJsonAdapter(moshi: Moshi) :
    GenModelJsonAdapter<com.lorvodex.net.gen.model.LoginUserActivateResponse>(moshi) {
    /**
     * The order mirrors the data class parameters, so index 0 is session and 11 is
     * after_register_strategy.
     */
    override val options: JsonReader.Options = JsonReader.Options.of("session",
            "secure_session", "userid", "user_token", "need_show_tag_guide", "register_time",
            "app_first_time", "last_login_type", "last_login_user", "after_register",
            "onboarding_flow", "after_register_strategy")

    /**
     * There are five slots for the five distinct property types, so the seven String properties
     * can share a single adapter.
     */
    private lateinit var nullableStringAdapter: JsonAdapter<String?>

    private lateinit var nullableBooleanAdapter: JsonAdapter<Boolean?>

    private lateinit var nullableLoginLastLoginUserAdapter: JsonAdapter<LoginLastLoginUser?>

    private lateinit var nullableArrayOfIntAdapter: JsonAdapter<Array<Int>?>

    private lateinit var nullableIntAdapter: JsonAdapter<Int?>

    @Volatile
    private var constructorRef: Constructor<com.lorvodex.net.gen.model.LoginUserActivateResponse>? =
        null

    /**
     * 47 = 21 chars of "GeneratedJsonAdapter(" + 25 of LoginUserActivateResponse + 1 for ')'.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("LoginUserActivateResponse").append(')') }
}
