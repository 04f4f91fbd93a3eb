/*
 * Declares the Moshi adapter setup for LoginLoginResponse: a fixed table of 44 JSON key names that
 * a JsonReader matches by index, one nullable delegate adapter slot per value type, and a
 * reflective constructor cache. It extends GenModelJsonAdapter, passing it the Moshi instance.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class LoginLoginResponseJsonAdapter(moshi: Moshi) :
    GenModelJsonAdapter<com.lorvodex.net.gen.model.LoginLoginResponse>(moshi) {
    /**
     * Moshi's selectName returns a matched key's position in this list, so index 0 is banner_image
     * and 43 is shop_as_3tab. Matching is exact, so shareLink stays camelCase, and an unlisted key
     * yields -1.
     */
    override val options: JsonReader.Options = JsonReader.Options.of("banner_image",
            "blocked", "collected", "desc", "fans", "follows", "gender", "imageb", "images", "liked",
            "location", "ndiscovery", "need_show_tag_guide", "need_verify_id", "nickname",
            "official_recommend_info", "recommend_info", "red_id", "red_id_can_edit", "red_official_verified",
            "red_official_verify_type", "show_red_official_verify_icon", "register_time", "app_first_time",
            "score", "session", "secure_session", "device_password", "shareLink", "type", "user_exists",
            "user_token", "userid", "level", "bind_phone", "onboarding_pages", "birthday", "rear_interest",
            "onboarding_style", "onboarding_flow_type", "phone_number", "v8_exp", "video_2tab_exp",
            "shop_as_3tab")

    /**
     * Reading any lateinit slot before it is assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var nullableStringAdapter: JsonAdapter<String?>

    private lateinit var nullableBooleanAdapter: JsonAdapter<Boolean?>

    private lateinit var nullableIntAdapter: JsonAdapter<Int?>

    private lateinit var nullableLoginLevelAdapter: JsonAdapter<com.lorvodex.net.gen.model.LoginLevel?>

    private lateinit var nullableArrayOfIntAdapter: JsonAdapter<Array<Int>?>

    private lateinit var nullableSyscorePlatformFeatureFlagMapAdapter: JsonAdapter<SyscorePlatformFeatureFlagMap?>

    /**
     * Volatile makes a constructor stored by one thread visible to the others; it stays null until
     * one is stored.
     */
    @Volatile
    private var constructorRef: Constructor<com.lorvodex.net.gen.model.LoginLoginResponse>? = null

    /**
     * A capacity of 40 fits the result exactly: 21 chars of "GeneratedJsonAdapter(", 18 of
     * LoginLoginResponse and 1 for ')'.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("LoginLoginResponse").append(')') }
}
