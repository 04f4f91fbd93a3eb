/*
 * XYConverter that turns an OkHttp ResponseBody into T with Gson. The body's character stream
 * becomes a JsonObject tree, and the supplied TypeAdapter maps that tree to T. The parse time goes
 * to the optional logger, and the reader is closed whether parsing succeeds or throws.
 */
package com.lorvodex.skynet.gateway.base

import android.os.SystemClock
import com.lorvodex.skynet.convert.base.XYConverter
import com.lorvodex.skynet.plugins.SkynetParseLogger
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.TypeAdapter
import java.io.Reader
import okhttp3.ResponseBody

class XYGatewayGsonResponseBodyConvert<T> constructor(
    private val gson: Gson,
    private val adapter: TypeAdapter<*>,
    private val parseLogger: SkynetParseLogger?
) : XYConverter<ResponseBody, T> {
    override fun convert(value: ResponseBody): T {
        val parseStart = SystemClock.elapsedRealtime()
        var reader: Reader? = null
        var result: T? = null
        try {
            reader = value.charStream()
            // Parses into an JsonObject first, which the adapter then turns into T.
            val data = gson.fromJson(reader!!, JsonObject::class.java) as JsonObject
            // Unchecked cast that is erased at runtime: if the adapter does not produce T, the
            // mismatch surfaces only at the caller.
            result = adapter.fromJsonTree(data) as T
            // Duration is reported only when parsing succeeds, so failed parses are not logged.
            parseLogger?.parseDuration(parseStart, SystemClock.elapsedRealtime())
        } finally {
            // The reader is null only if charStream itself threw. Close failures are swallowed so
            // they do not replace the result or the original exception.
            if (reader != null) {
                try {
                    reader.close()
                } catch (e: Exception) {
                    //no ops
                }
            }
        }
        // Any parse exception has already propagated, so reaching here means the adapter ran. Its
        // result may still be null.
        return result as T
    }
}
