package com.lorvodex.skynet.convert

import android.os.SystemClock

import com.lorvodex.skynet.convert.base.XYConverter
import com.lorvodex.skynet.plugins.SkynetParseLogger

import d6.e_2
import d6.m_2

import java.io.IOException

import kd.E_2

/**
 * ResponseBody->String
 */
internal class XYStringResponseBodyConverter(private val interceptors: List<RespInterceptor>, private val parseLogger: SkynetParseLogger?) : XYConverter<E_2, String> {
    private val gson = e_2()

    @Throws(IOException::class)
    override fun convert(value: E_2): String {
        val startTime = SystemClock.elapsedRealtime()
        val s = value.n()
        val m = gson.l(s, m_2::class.java)
        //拦截器处理
        interceptors.forEach { it.invoke(m) }
        parseLogger?.parseDuration(startTime, SystemClock.elapsedRealtime())
        return s
    }
}
