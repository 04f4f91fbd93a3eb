package com.lorvodex.skynet.args

import provider.Callback
import java.util.HashMap
import java.util.HashSet

interface ApiCommonParametersProvider {
    val parameterTable: HashMap<String, Callback>

    /**
     * The default is an empty set, but implementations may return null.
     */
    fun whiteList(): HashSet<String>? = hashSetOf()

    fun addToQueryOrBody(): Boolean {
        return false
    }
}
