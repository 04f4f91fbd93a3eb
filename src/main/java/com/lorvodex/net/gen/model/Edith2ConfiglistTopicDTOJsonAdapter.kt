package com.lorvodex.net.gen.model

import B8.a_2
import B8.b_2
import B8.e_2

import java.lang.reflect.Constructor

import lb.Q_2

class Edith2ConfiglistTopicDTOJsonAdapter(moshi: e_2) : a_2() {
    private val options: b_2 = b_2.a("id", "link", "name", "page_id")
    @Volatile
    private var constructorRef: Constructor<Edith2ConfiglistTopicDTO>? = null
    private val nullableStringAdapter: a_2

    init {
        val emptySet = Q_2.e()

        // Every property is String?, so this single adapter covers all four keys in options.
        this.nullableStringAdapter = moshi.e(String::class.java, emptySet, "id")
    }

    override fun toString(): String {
        // 46 = 21 + 24 for the class name + 1 for ')'.
        val sb = StringBuilder(46)
        sb.append("GeneratedJsonAdapter(").append("Edith2ConfiglistTopicDTO").append(')')

        return sb.toString()
    }
}
