/*
 * Holds process-wide mutable settings: a flag that starts as true and a list of host strings that
 * starts empty.
 */
package com.lorvodex.skynet.config

object RefererConfigHelper {
    var enable: Boolean = true
    var hostBlackList: MutableList<String> = java.util.ArrayList<String>()
}
