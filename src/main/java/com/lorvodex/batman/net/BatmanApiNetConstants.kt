/*
 * Holds the identifier telling network interceptors a call came from the main Edith client.
 */
package com.lorvodex.batman.net

object BatmanApiNetConstants {

    /**
     * 自定义的一些用于在net告知拦截器调用方的标识
     *
     */
    object NetClientKey {
        const val RETROFIT_FOR_MAIN_EDITH = "edith"
    }
}
