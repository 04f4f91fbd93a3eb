/*
 * Retrofit converter factory that handles only response bodies whose declared raw type is
 * BaseResponse. It returns null for strings and request bodies, which leaves them to other
 * factories. For a BaseResponse<T> body it asks config.gson for a TypeAdapter of the full
 * parameterized type. It then wraps that adapter, together with the same Gson and the optional
 * parse logger, in XYGatewayGsonResponseBodyConvert. setCustomParams must be called before the
 * first response lookup, because config is lateinit.
 */
package com.lorvodex.skynet.gateway.jarvis

import retrofit2.Converter
import retrofit2.Retrofit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorvodex.skynet.convert.base.XYConvertConfig
import com.lorvodex.skynet.convert.base.XYConverter
import com.lorvodex.skynet.gateway.base.XYGatewayGsonResponseBodyConvert
import com.lorvodex.skynet.gateway.utils.XYTypeUtil
import com.lorvodex.skynet.plugins.SkynetParseLogger
import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody

class XYJarvisJsonConverterFactory : XYConverter.XYFactory() {

    private lateinit var config: XYConvertConfig

    override fun stringConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<*, String>? {
        return xyStringConverter(type, annotations, retrofit)
    }

    override fun requestBodyConverter(type: Type, annotations: Array<Annotation>, annotations1: Array<Annotation>, retrofit: Retrofit): Converter<*, RequestBody>? {
        return xyRequestBodyConverter(type, annotations, annotations1, retrofit)
    }

    /**
     * Each Retrofit entry point hands off to its xy counterpart.
     */
    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? {
        return xyResponseBodyConverter(type, annotations, retrofit)
    }

    override fun setCustomParams(config: XYConvertConfig) {
        this.config = config
    }

    override fun xyStringConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): XYConverter<*, String>? {
        return null
    }

    override fun xyRequestBodyConverter(type: Type, parameterAnnotations: Array<Annotation>, methodAnnotations: Array<Annotation>, retrofit: Retrofit): XYConverter<*, RequestBody>? {
        return null
    }

    override fun xyResponseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): XYConverter<ResponseBody, *>? {
        val rawType = XYTypeUtil.getRawType(type)
        if (rawType != BaseResponse::class.java) {
            return null
        }

        // TypeToken.get keeps the type arguments, so BaseResponse<User> gets an adapter that
        // parses data as User rather than as a generic map.
        val adapter = config.gson.getAdapter(TypeToken.get(type))
        val gson: Gson = config.gson
        val logger: SkynetParseLogger? = config.parseLogger
        return XYGatewayGsonResponseBodyConvert<Any>(gson, adapter, logger)
    }
}
