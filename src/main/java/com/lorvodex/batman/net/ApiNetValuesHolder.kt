/*
 * Holds a per-thread XhsResponse that EdithServerErrorChecker attaches to each ServerError it
 * throws.
 */
package com.lorvodex.batman.net

import com.lorvodex.skynet.base.XhsResponse

object ApiNetValuesHolder {

    var apiXhsRespThreadLocal: ThreadLocal<XhsResponse?> = ThreadLocal<XhsResponse?>()

}
