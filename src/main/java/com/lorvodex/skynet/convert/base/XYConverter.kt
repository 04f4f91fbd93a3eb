/*
 * Declares the converter type used by this package and a Retrofit factory base. Each of the
 * factory's three hooks returns null unless overridden, which means no converter is offered for
 * that case. Subclasses override only the hooks they support and must implement setCustomParams to
 * receive the shared config.
 */
package com.lorvodex.skynet.convert.base

import retrofit2.Retrofit
import retrofit2.Converter

import java.io.IOException
import java.lang.reflect.Type

import okhttp3.RequestBody
import okhttp3.ResponseBody

/**
 * As a fun interface, a converter can be written as a lambda. Its convert may return null.
 */
fun interface XYConverter<F, T> : Converter<F, T> {
    @Throws(IOException::class)
    override fun convert(value: F): T?

    abstract class XYFactory : Converter.Factory() {
        /**
         * 反序列化时
         * 针对json<-->object 的响应体转换
         */
        open fun xyResponseBodyConverter(
            type: Type, annotations: Array<Annotation>, retrofit: Retrofit
        ): XYConverter<ResponseBody, *>? = null

        /**
         * 序列化时 object<-->json
         * 将对象-->请求体转换
         */

        open fun xyRequestBodyConverter(
            type: Type,
            parameterAnnotations: Array<Annotation>,
            methodAnnotations: Array<Annotation>,
            retrofit: Retrofit
        ): XYConverter<*, RequestBody>? = null


        // This is the hook for converters whose target is a String, such as returning the raw body
        // text.
        open fun xyStringConverter(
            type: Type, annotations: Array<Annotation>, retrofit: Retrofit
        ): XYConverter<*, String>? = null


        // Every concrete factory must accept the config holding the Gson, logger and interceptors.
        abstract fun setCustomParams(config: XYConvertConfig)


    }
}
