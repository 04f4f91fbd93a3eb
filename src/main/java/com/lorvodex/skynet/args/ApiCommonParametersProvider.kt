/*
 * Supplies per-request parameter producers, an optional name set and a placement flag.
 */
package com.lorvodex.skynet.args

import java.util.HashMap
import java.util.HashSet

interface ApiCommonParametersProvider {
    /**
     * Each value is a lambda, so it produces its string only when invoked.
     */
    fun getParameterTable(): HashMap<String, () -> String>

    fun whiteList(): HashSet<String>? = hashSetOf()

    fun addToQueryOrBody(): Boolean {
        return false
    }
}
