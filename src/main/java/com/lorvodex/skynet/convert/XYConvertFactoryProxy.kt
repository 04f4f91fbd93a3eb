/*
 * Wraps any Retrofit Converter.Factory so that each converter it supplies is timed. Each of the
 * three factory methods asks the wrapped factory first, then puts a non-null result inside an
 * XYConvertProxy that carries the current config. The proxy forwards convert to the real converter
 * and reports the elapsed time to the config's parse logger. setCustomParams must run before any
 * factory method, because the config is lateinit and reading it earlier throws
 * UninitializedPropertyAccessException.
 */
package com.lorvodex.skynet.convert

import retrofit2.Retrofit
import retrofit2.Converter
import android.os.SystemClock
import com.lorvodex.skynet.convert.base.XYConvertConfig
import com.lorvodex.skynet.convert.base.XYConverter
import com.lorvodex.skynet.plugins.SkynetParseLogger
import java.io.IOException
import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody

class XYConvertFactoryProxy constructor(private val factory: Converter.Factory) :
    XYConverter.XYFactory() {
    /**
     * Set only through setCustomParams; each proxy keeps the reference it was given when created,
     * so a later setCustomParams call does not reach proxies that already exist.
     */
    private lateinit var config: XYConvertConfig
    override fun stringConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): XYConverter<*, String>? {
        val converter: Converter<*, String>? =
            factory.stringConverter(type, annotations, retrofit)
        // A null result means the wrapped factory declines this type, and that null is returned
        // unwrapped rather than proxied.
        return if (converter != null) XYConvertProxy<Any, String>(converter, config) else null
    }

    override fun setCustomParams(config: XYConvertConfig) {
        this.config = config
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): XYConverter<*, RequestBody>? {
        val converter: Converter<*, RequestBody>? =
            factory.requestBodyConverter(
                type,
                parameterAnnotations,
                methodAnnotations,
                retrofit
            )
        return if (converter != null) XYConvertProxy<Any, RequestBody>(converter, config) else null
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): XYConverter<ResponseBody, *>? {
        val converter: Converter<ResponseBody, *>? =
            factory.responseBodyConverter(type, annotations, retrofit)
        return if (converter != null) XYConvertProxy<ResponseBody, Any>(converter, config) else null
    }

    class XYConvertProxy<F, T>(
        private val delegate: Converter<*, *>,
        private val config: XYConvertConfig
    ) : XYConverter<F, T> {
        @Throws(IOException::class)
        override fun convert(value: F): T? {
            // elapsedRealtime is monotonic, so the measured duration is not skewed if the wall
            // clock changes.
            val startTime: Long = SystemClock.elapsedRealtime()
            try {
                // The unchecked cast is needed because the delegate is stored with star types; the
                // real type safety comes from the wrapped factory having chosen this converter for
                // the type.
                return (delegate as Converter<F, T>).convert(value)
            } finally {
                // The logger is read at each call, so a logger placed on the config after this
                // proxy was built is still used; a null logger skips reporting.
                val parseLogger: SkynetParseLogger? = config.parseLogger
                parseLogger?.parseDuration(startTime, SystemClock.elapsedRealtime())
            }
        }
    }
}
