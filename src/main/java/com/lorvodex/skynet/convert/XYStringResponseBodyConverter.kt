/*
 * Reads the body as text, parses it into a JsonObject only so that the interceptors can see it in
 * list order, and returns the original text unchanged.
 */
package com.lorvodex.skynet.convert

import android.os.SystemClock

import com.lorvodex.skynet.convert.base.XYConverter
import com.lorvodex.skynet.plugins.SkynetParseLogger

import com.google.gson.Gson
import com.google.gson.JsonObject

import java.io.IOException

import okhttp3.ResponseBody

/**
 * ResponseBody->String
 */
internal class XYStringResponseBodyConverter(private val interceptors: List<RespInterceptor>, private val parseLogger: SkynetParseLogger?) : XYConverter<ResponseBody, String> {
    /**
     * This is its own default Gson, separate from any instance a factory is given.
     */
    private val gson = Gson()

    @Throws(IOException::class)
    override fun convert(value: ResponseBody): String {
        val startTime = SystemClock.elapsedRealtime()
        // string() consumes the body, so the text is kept and returned rather than read again.
        val s = value.string()
        val m = gson.fromJson(s, JsonObject::class.java)
        //拦截器处理
        interceptors.forEach { it.invoke(m) }
        parseLogger?.parseDuration(startTime, SystemClock.elapsedRealtime())
        return s
    }
}
