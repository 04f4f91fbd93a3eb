/*
 * Turns a response body into a T like the fixed-adapter converter, but it keeps a TypeToken and
 * asks Gson for the adapter on every convert call. After that lookup the path is the same. The
 * body is read into a JsonObject, each interceptor is handed the tree in list order, the strategy
 * picks data, array or the whole object to decode, and the reader is closed in finally. Both
 * converters log under the same TAG text, so their log lines cannot be told apart by tag.
 */
package com.lorvodex.skynet.convert

import android.os.SystemClock

import com.lorvodex.skynet.convert.base.XYAnalysisStrategy
import com.lorvodex.skynet.convert.base.XYConverter
import com.lorvodex.skynet.logger.SkynetLogger
import com.lorvodex.skynet.plugins.SkynetParseLogger
import com.lorvodex.skynet.utils.ServerError
import com.lorvodex.skynet.utils.StreamUtil

import com.google.gson.Gson
import com.google.gson.JsonObject

import java.io.Reader

import com.google.gson.reflect.TypeToken

import okhttp3.ResponseBody

/**
 * ResponseBody->T
 */
internal class XYGsonResponseBodyConverterV2O<T>(gson: Gson, private val token: TypeToken<T>, private val interceptors: List<RespInterceptor>, private val strategy: XYAnalysisStrategy = XYAnalysisStrategy(), private val parseLogger: SkynetParseLogger?) : XYConverter<ResponseBody, T> {
    private val gson: Gson

    @Throws(ServerError::class)
    override fun convert(value: ResponseBody): T {
        // The lookup happens before timing starts, so the adapter lookup is not counted in the
        // parse duration.
        val adapter = gson.getAdapter(token)
        val startTime = SystemClock.elapsedRealtime()
        var reader: Reader? = null
        try {
            reader = value.charStream()
            // The whole body becomes a tree so that interceptors can inspect it before T is built.
            val m = gson.fromJson(reader!!, JsonObject::class.java)
            //拦截器处理
            interceptors.forEach { it.invoke(m) }
            var out: T
            if (strategy.isParseArray) {
                if (m.has("data")) {
                    // For example, {"data":{"id":1}} gives the adapter only {"id":1}.
                    out = adapter.fromJsonTree(m.get("data")) as T
                    //避免数据体的data字段类型为Object或者List解析后出现空指针
                    if (out == null && !strategy.dataNullReturnNullBody) {
                        //如果adapter或者spec传递某些类型后解析出来是空，则转化为传Object解析
                        SkynetLogger.i(TAG, "return default T type object. adapter:$adapter")
                        // Null from data with dataNullReturnNullBody false means T is rebuilt from
                        // the full envelope instead of returning null.
                        out = adapter.fromJsonTree(m) as T
                    }
                } else if (m.has("array")) {
                    SkynetLogger.e(TAG, "WARNING!!! 不规范的response")
                    out = adapter.fromJsonTree(m.get("array")) as T
                } else {
                    SkynetLogger.e(TAG, "WARNING!!! 不规范的response")
                    out = adapter.fromJsonTree(m) as T
                }
            } else {
                // With isParseArray false, no unwrapping happens and the top-level object is
                // decoded as T.
                out = adapter.fromJsonTree(m) as T
            }
            // Reported only on success; if an exception is thrown, it skips this line.
            parseLogger?.parseDuration(startTime, SystemClock.elapsedRealtime())
            return out
        } finally {
            StreamUtil.close(reader)
        }
    }

    companion object {
        const val TAG = "XYGsonResponseBodyConverterV2"
    }

    init {
        this.gson = gson
    }
}
