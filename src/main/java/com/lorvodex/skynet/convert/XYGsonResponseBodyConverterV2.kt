package com.lorvodex.skynet.convert

import android.os.SystemClock

import com.lorvodex.skynet.convert.base.XYAnalysisStrategy
import com.lorvodex.skynet.convert.base.XYConverter
import com.lorvodex.skynet.logger.SkynetLogger
import com.lorvodex.skynet.plugins.SkynetParseLogger
import com.lorvodex.skynet.utils.ServerError
import com.lorvodex.skynet.utils.StreamUtil

import d6.e_2
import d6.m_2
import d6.w_2

import java.io.Reader

import kd.E_2

/**
 * ResponseBody->T
 */
internal class XYGsonResponseBodyConverterV2<T>(gson: e_2,private val adapter: w_2<*>,private val interceptors: List<RespInterceptor>, private val strategy: XYAnalysisStrategy = XYAnalysisStrategy(), private val parseLogger: SkynetParseLogger?) : XYConverter<E_2, T> {
    private val gson: e_2

    init {
        this.gson = gson
    }

    @Throws(ServerError::class)
    override fun convert(value: E_2): T {
        val startTime = SystemClock.elapsedRealtime()
        var reader: Reader? = null
        try {
            reader = value.c()
            val m = gson.j(reader!!, m_2::class.java)
            //拦截器处理
            interceptors.forEach { it.invoke(m) }
            var out: T
            if (strategy.isParseArray) {
                if (m.F("data")) {
                    out = adapter.fromJsonTree(m.B("data")) as T
                    //避免数据体的data字段类型为Object或者List解析后出现空指针
                    if (out == null && !strategy.dataNullReturnNullBody) {
                        //如果adapter或者spec传递某些类型后解析出来是空，则转化为传Object解析
                        SkynetLogger.i(TAG, "return default T type object. adapter:$adapter")
                        out = adapter.fromJsonTree(m) as T
                    }
                } else if (m.F("array")) {
                    SkynetLogger.e(TAG, "WARNING!!! 不规范的response")
                    out = adapter.fromJsonTree(m.B("array")) as T
                } else {
                    SkynetLogger.e(TAG, "WARNING!!! 不规范的response")
                    out = adapter.fromJsonTree(m) as T
                }
            } else {
                out = adapter.fromJsonTree(m) as T
            }
            parseLogger?.parseDuration(startTime, SystemClock.elapsedRealtime())
            return out
        } finally {
            StreamUtil.close(reader)
        }
    }

    companion object {
        const val TAG = "XYGsonResponseBodyConverterV2"
    }
}
