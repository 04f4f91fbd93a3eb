/*
 * Assembles a Retrofit instance and returns it inside XYRetrofit. Setters only record values.
 * Build wraps the required call factory in XYCallProxy, then registers converter and call adapter
 * factories, giving each a shared config built from the Gson, logger, response interceptors, error
 * handler, executor and hooks set so far. Custom factories are registered before the built-in
 * ones, and Retrofit asks factories in registration order, so it tries the custom ones first.
 */
package com.lorvodex.skynet.client

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import com.lorvodex.skynet.adapter.XYBasicCallAdapterFactory
import com.lorvodex.skynet.adapter.XYRxJava2CallAdapterFactory
import com.lorvodex.skynet.adapter.base.XYAdapterConfig
import com.lorvodex.skynet.adapter.base.XYCallAdapter
import com.lorvodex.skynet.convert.RespInterceptor
import com.lorvodex.skynet.convert.XYGsonConverterFactoryV2
import com.lorvodex.skynet.convert.base.XYConvertConfig
import com.lorvodex.skynet.convert.base.XYConverter
import com.lorvodex.skynet.error.ErrorHandler
import com.lorvodex.skynet.executor.SkynetExecutor
import com.lorvodex.skynet.plugins.SkynetParseLogger
import com.lorvodex.skynet.plugins.SkynetRxHooks
import com.google.gson.Gson
import java.util.concurrent.Executor

/**
 * [XYRetrofit] 构建者
 */
class XYRetrofitBuilder {
    private val retrofitBuilderDelegate: Retrofit.Builder = Retrofit.Builder()
    private val converterFactories = mutableListOf<XYConverter.XYFactory>()
    private val callAdapterFactories = mutableListOf<XYCallAdapter.XYFactory>()
    private val gsonRespInterceptors = mutableListOf<RespInterceptor>()

    private var callFactory: XYCall.XYFactory? = null
    private var gson: Gson? = null
    private var skynetParseLogger: SkynetParseLogger? = null
    private var errorHandler: ErrorHandler? = null
    private var workExecutor: Executor? = null
    private var supportSpecialGsonConvert: Boolean = false
    private var skynetRxHooks: SkynetRxHooks? = null

    /**
     * Without a Gson set, a new default Gson is created here, plus a separate one for
     * GsonConverterFactory when the special converter is off.
     */
    private fun buildConvertFactory() {
        val convertConfig = XYConvertConfig(
            gson ?: Gson(),
            skynetParseLogger,
            gsonRespInterceptors
        )
        converterFactories.forEach {
            it.setCustomParams(convertConfig)
            retrofitBuilderDelegate.addConverterFactory(it)
        }

        // Exactly one Gson-based converter is added last: either the special factory sharing the
        // config, or Retrofit's plain Gson factory.
        if (supportSpecialGsonConvert) {
            retrofitBuilderDelegate.addConverterFactory(XYGsonConverterFactoryV2().apply { setCustomParams(convertConfig) })
        } else {
            retrofitBuilderDelegate.addConverterFactory(GsonConverterFactory.create(gson ?: Gson()))
        }
    }

    private fun buildXYCallFactory() {
        // Without an executor set, each build creates a new SkynetExecutor for this config.
        val adapterConfig = XYAdapterConfig(
            errorHandler,
            workExecutor ?: SkynetExecutor("rx2_net"),
            skynetRxHooks
        )
        callAdapterFactories.forEach {
            it.setCustomParams(adapterConfig)
            retrofitBuilderDelegate.addCallAdapterFactory(it)
        }
        // The RxJava2 adapter is tried before the basic one; Retrofit appends its own default
        // adapters after all of these.
        retrofitBuilderDelegate.addCallAdapterFactory(
            XYRxJava2CallAdapterFactory().apply { setCustomParams(adapterConfig) }
        )
        retrofitBuilderDelegate.addCallAdapterFactory(
            XYBasicCallAdapterFactory().apply { setCustomParams(adapterConfig) }
        )
    }

    fun addCallAdapterFactory(factory: XYCallAdapter.XYFactory): XYRetrofitBuilder {
        callAdapterFactories.add(factory)
        return this
    }

    fun addConverterFactory(factory: XYConverter.XYFactory): XYRetrofitBuilder {
        converterFactories.add(factory)
        return this
    }

    fun addGsonRespInterceptor(interceptor: RespInterceptor): XYRetrofitBuilder {
        gsonRespInterceptors.add(interceptor)
        return this
    }

    /** base url for [XYRetrofit]*/
    fun baseUrl(baseUrl: String): XYRetrofitBuilder {
        // Retrofit parses the string immediately and throws IllegalArgumentException if it is not
        // a valid HTTP url.
        retrofitBuilderDelegate.baseUrl(baseUrl)
        return this
    }

    fun build(): XYRetrofit {
        // checkNotNull throws IllegalStateException when callFactory was never set, so callFactory
        // must be called before build.
        var sanitizedCallFactory =
            checkNotNull(callFactory)

        retrofitBuilderDelegate.callFactory(
            XYCallProxy(
                sanitizedCallFactory,
                skynetRxHooks
            )
        )

        // Converters and adapters are registered here, inside build, so their configs reflect
        // every setter called before build.
        buildConvertFactory()
        buildXYCallFactory()

        // Retrofit throws here if no base url was set.
        val retrofit = retrofitBuilderDelegate.build()

        return XYRetrofit(retrofit = retrofit)
    }

    /** configuration for XYCallFactory, required by [build]*/
    fun callFactory(callFactory: XYCall.XYFactory): XYRetrofitBuilder {
        this.callFactory = callFactory
        return this
    }

    /** configuration for error handling*/
    fun errorHandler(errorHandler: ErrorHandler): XYRetrofitBuilder {
        this.errorHandler = errorHandler
        return this
    }

    /** [Gson] instance used for conversion*/
    fun gson(gson: Gson): XYRetrofitBuilder {
        this.gson = gson
        return this
    }

    fun skynetParseLogger(parseLogger: SkynetParseLogger): XYRetrofitBuilder {
        this.skynetParseLogger = parseLogger
        return this
    }

    fun skynetRxHooks(hooks: SkynetRxHooks): XYRetrofitBuilder {
        this.skynetRxHooks = hooks
        return this
    }

    fun subscribeOnWorkThreadExecutor(executor: Executor): XYRetrofitBuilder {
        this.workExecutor = executor
        return this
    }

    fun supportSpecialGsonConvert(enable: Boolean): XYRetrofitBuilder {
        this.supportSpecialGsonConvert = enable
        return this
    }
}
