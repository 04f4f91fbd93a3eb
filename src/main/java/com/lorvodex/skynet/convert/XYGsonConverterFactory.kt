/*
 * Builds Gson-backed converters from a shared XYConvertConfig, which setCustomParams must supply
 * before any converter is requested. For requests, the Gson adapter for the type is resolved once
 * and reused for every body. For responses, a target of exactly String gets a string converter.
 * Any other type gets a Gson converter that runs the config's JSON interceptors and, unless
 * NoParseArray is present, unwraps a data or array member.
 */
package com.lorvodex.skynet.convert

import retrofit2.Retrofit
import com.lorvodex.skynet.annotations.NoParseArray
import com.lorvodex.skynet.convert.base.XYConvertConfig
import com.lorvodex.skynet.convert.base.XYConverter
import com.lorvodex.skynet.logger.SkynetLogger
import com.google.gson.TypeAdapter
import java.lang.reflect.Type
import com.google.gson.reflect.TypeToken
import okhttp3.RequestBody
import okhttp3.ResponseBody

class XYGsonConverterFactory : XYConverter.XYFactory() {
    private lateinit var config: XYConvertConfig
    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): XYConverter<*, RequestBody> {
        val adapter: TypeAdapter<*> = config.gson.getAdapter(TypeToken.get(type))
        return XYGsonRequestBodyConverter(config.gson, adapter)
    }


    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): XYConverter<ResponseBody, *> {
        // This is an exact class comparison, so only a plain String target takes the string path,
        // while wrapper types such as List<String> go through Gson.
        return if (type == String::class.java) {
            XYStringResponseBodyConverter(
                config.jsonInterceptors,
                config.parseLogger
            )
        } else XYGsonResponseBodyConverter(
            config.gson,
            config.gson.getAdapter(TypeToken.get(type)),
            config.jsonInterceptors,
            isParseArray(annotations),
            config.parseLogger
        )
    }

    override fun stringConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): XYConverter<*, String>? {
        // Returning null declines string conversion for every type.
        return null
    }

    override fun setCustomParams(config: XYConvertConfig) {
        this.config = config
    }

    /**
     * Returns false as soon as any annotation is NoParseArray and true otherwise. For example,
     * [GET, NoParseArray] gives false, and an empty array gives true.
     */
    private fun isParseArray(annotations: Array<Annotation>): Boolean {
        for (annotation in annotations) {
            if (annotation.annotationClass == NoParseArray::class) {
                SkynetLogger.i("XYGsonConverterFactoryV2", "Got NoParseArray annotation.")
                return false
            }
        }
        return true
    }
}
