/*
 * Wraps a generic data payload with a status code, a success flag and an optional message.
 */
package com.lorvodex.net.gen.model

data class EdithBaseResponse<T>(
        
        var code: Int,
        
        var success: Boolean,
        
        var msg: String? = null,
        
        val data: T
) {

}
