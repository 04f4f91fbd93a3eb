/*
 * Fixed defaults and identifiers for the metrics code: placeholder values for unset fields, client
 * names and trace header keys.
 */
package com.lorvodex.skynet.metrics

object CodeConstants {
    /**
     * Both no-code markers share 9999, so a recorded value alone cannot tell them apart.
     */
    const val NO_HTTP_CODE: Int = 9999
    const val NO_NET_ERROR: Int = 9999

    const val INT_DEFAULT: Int = -1
    const val LONG_DEFAULT: Long = -1
    const val TIME_COST_DEFAULT: Long = -1
    const val BOOL_DEFAULT: Boolean = false
    const val STRING_UNKNOWN: String = "unknown"

    const val CRONET: String = "CRONET"
    const val OKHTTP: String = "OKHTTP"
    const val HTTP_PROBE: String = "http_probe"



    const val IPV4_FIRST = 2
    const val IPV4_RESUME = 3

    /** traceId */
    const val TRACE_ID_KEY = "X-B3-TraceId"
    const val X_XRAY_ID_KEY = "x-xray-traceid"
}
