package com.lorvodex.skynet.gateway.base

import android.os.SystemClock
import com.lorvodex.skynet.convert.base.XYConverter
import com.lorvodex.skynet.plugins.SkynetParseLogger
import d6.e_2
import d6.m_2
import d6.w_2
import java.io.Reader
import kd.E_2

class XYGatewayGsonResponseBodyConvert<T> constructor(
    private val gson: e_2,
    private val adapter: w_2,
    private val parseLogger: SkynetParseLogger?
) : XYConverter<E_2, T> {
    override fun convert(value: E_2): T {
        val parseStart = SystemClock.elapsedRealtime()
        var reader: Reader? = null
        var result: T? = null
        try {
            reader = value.c()
            // Parses into an m_2 first, which the adapter then turns into T.
            val data = gson.j(reader!!, m_2::class.java) as m_2
            result = adapter.fromJsonTree(data) as T
            // Only successful parses are logged. Failures propagate without a duration.
            parseLogger?.parseDuration(parseStart, SystemClock.elapsedRealtime())
        } finally {
            if (reader != null) {
                // Close failures are swallowed so they can't replace a parse exception or discard
                // the result.
                try {
                    reader.close()
                } catch (e: Exception) {
                    //no ops
                }
            }
        }
        return result as T
    }
}
