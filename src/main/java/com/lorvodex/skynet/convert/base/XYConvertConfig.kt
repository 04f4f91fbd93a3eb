package com.lorvodex.skynet.convert.base

import com.lorvodex.skynet.convert.RespInterceptor
import com.lorvodex.skynet.plugins.SkynetParseLogger

import d6.e_2

class XYConvertConfig(
    val gson: e_2,//json解析器
    val parseLogger: SkynetParseLogger?,//解析log

    val jsonInterceptors: List<RespInterceptor>//数据拦截器
) {

}
