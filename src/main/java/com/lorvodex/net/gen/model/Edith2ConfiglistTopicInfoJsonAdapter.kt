package com.lorvodex.net.gen.model

import B8.a_2
import B8.b_2
import B8.e_2

import java.lang.reflect.Constructor

import lb.Q_2

class Edith2ConfiglistTopicInfoJsonAdapter(moshi: e_2) : a_2() {
    private val options: b_2 = b_2.a("id", "page_id", "name", "image", "link", "discuss_num")
    @Volatile
    private var constructorRef: Constructor<Edith2ConfiglistTopicInfo>? = null
    private val nullableStringAdapter: a_2

    init {
        val emptySet = Q_2.e()

        // A single adapter covers all six keys because each property is String?.
        this.nullableStringAdapter = moshi.e(String::class.java, emptySet, "id")
    }

    override fun toString(): String {
        // 47 = 21 + 25 for the class name + 1 for ')'.
        val sb = StringBuilder(47)
        sb.append("GeneratedJsonAdapter(").append("Edith2ConfiglistTopicInfo").append(')')

        return sb.toString()
    }
}
