/*
 * Reads a response body into a JsonObject, runs every interceptor on it in list order, then binds
 * part or all of that object to T through the adapter. Any interceptor can stop the conversion by
 * throwing ServerError. The parse duration is reported only when parsing succeeds, and the reader
 * is closed on every path.
 */
package com.lorvodex.skynet.convert

import android.os.SystemClock
import com.lorvodex.skynet.convert.base.XYConverter
import com.lorvodex.skynet.plugins.SkynetParseLogger
import com.lorvodex.skynet.utils.ServerError
import com.lorvodex.skynet.utils.StreamUtil
import com.google.gson.JsonObject
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import java.io.Reader
import okhttp3.ResponseBody

internal class XYGsonResponseBodyConverter<T>(
private val gson: Gson,
private val adapter: TypeAdapter<T>,
    private val interceptors: List<RespInterceptor>,
    isParseArray: Boolean = true,
    parseLogger: SkynetParseLogger?
) : XYConverter<ResponseBody, T> {
    private val isParseArray: Boolean
    private val parseLogger: SkynetParseLogger?
    @Throws(ServerError::class)
    override fun convert(value: ResponseBody): T {
        val startTime: Long = SystemClock.elapsedRealtime()
        var reader: Reader? = null
        try {
            reader = value.charStream()
            val jsonElement: JsonObject = gson.fromJson(reader!!, JsonObject::class.java)
            // 检测json中的服务端错误
            for (interceptor: RespInterceptor in interceptors) {
                // Interceptors see the whole object, including members that are later dropped when
                // data or array is unwrapped.
                interceptor.invoke(jsonElement)
            }
            // 是否高级数据解析模式实现数据剥离，如果开启，则直接取解析data和array来获取model
            // 若不存在具体属性，则继续走原数据解析流程
            val t: T?
            t = if (isParseArray) {
                // data is checked before array. For example, {"code":0,"data":{"id":1}} binds
                // {"id":1}, {"array":[1,2]} binds [1,2], and {"id":1} binds the whole object. When
                // both members exist, array is ignored.
                if (jsonElement.has("data")) {
                    adapter.fromJsonTree(jsonElement.get("data"))
                } else if (jsonElement.has("array")) {
                    adapter.fromJsonTree(jsonElement.get("array"))
                } else {
                    adapter.fromJsonTree(jsonElement)
                }
            } else {
                adapter.fromJsonTree(jsonElement)
            }
            // Unlike XYConvertProxy, nothing is reported when an interceptor or the adapter
            // throws.
            if (parseLogger != null) {
                parseLogger.parseDuration(startTime, SystemClock.elapsedRealtime())
            }
            // If the adapter yields null, for example for "data":null, this throws
            // NullPointerException rather than returning null.
            return t!!
        } finally {
            // Runs even when an interceptor throws, so the response stream is released on error
            // paths too.
            StreamUtil.close(reader)
        }
    }

    init {
        this.isParseArray = isParseArray
        this.parseLogger = parseLogger
    }
}
