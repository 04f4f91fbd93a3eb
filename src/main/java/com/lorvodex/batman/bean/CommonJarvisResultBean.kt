/*
 * Holds a result code, a success flag and a message; success starts true.
 */
package com.lorvodex.batman.bean

class CommonJarvisResultBean {
    var code: Int = 0
    var success: Boolean = true
    var msg: String = ""

}
