/*
 * Gson converter factory that handles only response bodies whose raw type is BaseResponse and
 * returns null for other types, request bodies and strings. For a match, it hands the Gson
 * instance, a type adapter and the parse logger to XYGatewayGsonResponseBodyConvert. All of these
 * come from the config that setCustomParams must supply before lookup.
 */
package com.lorvodex.skynet.gateway.edith

import retrofit2.Retrofit

import com.lorvodex.skynet.convert.base.XYConvertConfig
import com.lorvodex.skynet.convert.base.XYConverter
import com.lorvodex.skynet.gateway.base.XYGatewayGsonResponseBodyConvert
import com.lorvodex.skynet.gateway.utils.XYTypeUtil
import com.lorvodex.skynet.logger.SkynetLogger

import java.lang.reflect.Type

import com.google.gson.reflect.TypeToken

import okhttp3.RequestBody
import okhttp3.ResponseBody

class XYEdithJsonConverterFactory : XYConverter.XYFactory() {

    private lateinit var config: XYConvertConfig

    companion object {
        const val TAG = "XYEdithJsonConverterF"
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): XYConverter<ResponseBody, *>? {
        SkynetLogger.i(TAG, "type is $type")
        val rawType = XYTypeUtil.getRawType(type)
        // This is a reference check on the raw class: BaseResponse<User> passes and a plain User
        // does not.
        if (rawType !== BaseResponse::class.java) {
            SkynetLogger.i(TAG, "not match XYEdithJsonConvertFactory")
            return null
        }
        SkynetLogger.i(TAG, "matched XYEdithJsonConvertFactory")
        // The adapter is built for the full parameterized type, so data is parsed as T and not as
        // a generic map.
        val adapter = config.gson.getAdapter(TypeToken.get(type))
        val gson = config.gson
        val parseLogger = config.parseLogger
        return XYGatewayGsonResponseBodyConvert<Any>(gson, adapter, parseLogger)
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): XYConverter<*, RequestBody>? {
        // No request conversion is done here, and null defers to the other converter factories.
        return null
    }

    override fun stringConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): XYConverter<*, String>? {
        return null
    }

    override fun setCustomParams(config: XYConvertConfig) {
        this.config = config
    }

}
