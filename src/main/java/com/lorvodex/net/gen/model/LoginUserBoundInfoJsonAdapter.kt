/*
 * Declares the Moshi adapter for LoginUserBoundInfo on top of GenModelJsonAdapter. It supplies the
 * JSON key list and, at construction, takes one delegate adapter per value type (Int?, String?,
 * Boolean?) from the given Moshi instance. It also keeps a volatile slot for a cached constructor.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class LoginUserBoundInfoJsonAdapter(
    moshi: Moshi
) : GenModelJsonAdapter<LoginUserBoundInfo>(moshi) {
    /**
     * Keys follow the order of the data class properties, 27 keys for 27 properties, and
     * JsonReader.selectName returns a key's position in this list, so reordering the list shifts
     * those indexes.
     */
    override val options: JsonReader.Options = JsonReader.Options.of("ndiscovery",
            "register_channel", "is_redclub", "create_time", "phone", "zone", "weibo", "qq", "weixin",
            "facebook", "huawei", "apple", "is_bound", "id", "name", "desc", "image",
            "image_size_large", "followed", "red_official_verified", "red_official_verify_type",
            "show_red_official_verify_icon", "group_id", "red_id", "userid", "nickname", "images")


    /**
     * The third argument is the property name Moshi uses in error messages. ndiscovery and
     * redOfficialVerifyType are both Int?, yet this is the only Int? adapter declared.
     */
    private var nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "ndiscovery")


    private var nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "registerChannel")


    private var nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isRedclub")

    @Volatile
    private var constructorRef: Constructor<LoginUserBoundInfo>? = null

    /**
     * A capacity of 40 is the exact result length: 21 characters of prefix, 18 of class name and 1
     * closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("LoginUserBoundInfo").append(')')
    }
}
