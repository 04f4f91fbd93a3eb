package com.lorvodex.skynet.convert.base

import Be.A_2
import Be.f_2

import java.io.IOException
import java.lang.annotation.Annotation
import java.lang.reflect.Type

import kd.C_2
import kd.E_2

fun interface XYConverter<F, T> : f_2<F, T> {
    @Throws(IOException::class)
    override fun convert(value: F): T?

    abstract class XYFactory : f_2.a_2() {
        /**
         * 反序列化时
         * 针对json<-->object 的响应体转换
         */
        abstract fun responseBodyConverter(
            type: Type?, annotations: Array<Annotation?>?, retrofit: A_2?
        ): XYConverter<E_2, *>?

        /**
         * 序列化时 object<-->json
         * 将对象-->请求体转换
         */

        abstract fun requestBodyConverter(
            type: Type?,
            parameterAnnotations: Array<Annotation?>?,
            methodAnnotations: Array<Annotation?>?,
            retrofit: A_2?
        ): XYConverter<*, C_2>?


        abstract fun stringConverter(
            type: Type?, annotations: Array<Annotation?>?, retrofit: A_2?
        ): XYConverter<*, String>?


        abstract fun setCustomParams(config: XYConvertConfig?)


    }
}
