/*
 * Builds Gson-backed converters whose behaviour is steered by annotations on the service method,
 * gathered into an XYAnalysisStrategy by parseAnnotation. NoParseArray and
 * DataNullNotThrowException set flags that are handed to the response converter.
 * GetAdapterOnResponseConvert switches both directions to the variants that receive a TypeToken
 * instead of a ready adapter. The request path reads only the method annotations, so these markers
 * placed on a parameter have no effect. A target of exactly String skips annotation parsing and
 * gets the string converter. setCustomParams must be called first, because every path reads the
 * lateinit config.
 */
package com.lorvodex.skynet.convert

import retrofit2.Retrofit
import com.lorvodex.skynet.annotations.DataNullNotThrowException
import com.lorvodex.skynet.annotations.GetAdapterOnResponseConvert
import com.lorvodex.skynet.annotations.NoParseArray
import com.lorvodex.skynet.convert.base.XYAnalysisStrategy
import com.lorvodex.skynet.convert.base.XYConvertConfig
import com.lorvodex.skynet.convert.base.XYConverter
import com.lorvodex.skynet.logger.SkynetLogger
import com.google.gson.TypeAdapter
import java.lang.reflect.Type
import com.google.gson.reflect.TypeToken
import okhttp3.RequestBody
import okhttp3.ResponseBody

class XYGsonConverterFactoryV2 : XYConverter.XYFactory() {
    private lateinit var config: XYConvertConfig
    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): XYConverter<*, RequestBody> {
        val analysisStrategy: XYAnalysisStrategy =
            parseAnnotation(type, methodAnnotations)
        // With this flag set, no adapter is resolved now; XYGsonRequestBodyConverterO looks it up
        // from Gson on each convert call.
        if (analysisStrategy.isGetAdapterOnResponseConvert) {
            return XYGsonRequestBodyConverterO(
                config.gson,
                TypeToken.get(type)
            )
        }
        val adapter: TypeAdapter<*> = config.gson.getAdapter(TypeToken.get(type))
        return XYGsonRequestBodyConverter(config.gson, adapter)
    }


    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): XYConverter<ResponseBody, *> {
        return if (type == String::class.java) {
            XYStringResponseBodyConverter(
                config.jsonInterceptors,
                config.parseLogger
            )
        } else {
            // parseAnnotation runs up to three times for one response type, and each run builds a
            // fresh strategy and repeats its log lines. The results match because the inputs are
            // the same.
            val analysisStrategy: XYAnalysisStrategy =
                parseAnnotation(type, annotations)
            if (analysisStrategy.isGetAdapterOnResponseConvert) {
                // Receives the TypeToken rather than an adapter, matching the deferred-lookup
                // choice made for the request side.
                XYGsonResponseBodyConverterV2O(
                    config.gson,
                    TypeToken.get(type),
                    config.jsonInterceptors,
                    parseAnnotation(type, annotations),
                    config.parseLogger
                )
            } else {
                XYGsonResponseBodyConverterV2(
                    config.gson,
                    config.gson.getAdapter(TypeToken.get(type)),
                    config.jsonInterceptors,
                    parseAnnotation(type, annotations),
                    config.parseLogger
                )
            }
        }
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
     * Each flag is only ever moved in one direction, so the order of annotations does not matter
     * and a repeated annotation does not change the outcome. A null array leaves the strategy at
     * the defaults set by its constructor.
     */
    private fun parseAnnotation(type: Type, annotations: Array<Annotation>?): XYAnalysisStrategy {
        val analysisStrategy = XYAnalysisStrategy()
        if (annotations != null) {
            for (annotation in annotations) {
                if (annotation.annotationClass == NoParseArray::class) {
                    SkynetLogger.i(TAG, "Got NoParseArray annotation. type:$type")
                    analysisStrategy.isParseArray = false
                } else if (annotation.annotationClass == DataNullNotThrowException::class) {
                    SkynetLogger.i(TAG, "Got DataNullNotThrowException annotation. type:$type")
                    // This annotation sets dataNullReturnNullBody to false; the response converter
                    // decides what that means.
                    analysisStrategy.dataNullReturnNullBody = false
                } else if (annotation.annotationClass == GetAdapterOnResponseConvert::class) {
                    analysisStrategy.isGetAdapterOnResponseConvert = true
                }
            }
        }
        return analysisStrategy
    }

    companion object {
        const val TAG = "XYGsonConverterFactoryV2"
    }
}
