/*
 * Bundles the Gson, the optional parse logger and the response interceptors that a factory
 * receives through setCustomParams.
 */
package com.lorvodex.skynet.convert.base

import com.lorvodex.skynet.convert.RespInterceptor
import com.lorvodex.skynet.plugins.SkynetParseLogger

import com.google.gson.Gson

class XYConvertConfig(
    val gson: Gson,//json解析器
    val parseLogger: SkynetParseLogger?,//解析log

    val jsonInterceptors: List<RespInterceptor>//数据拦截器
) {

}
