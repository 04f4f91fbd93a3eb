/*
 * Creates an XYBasicCallAdapter for service methods whose raw return type is XYCall, using
 * settings from an XYAdapterConfig. setCustomParams must run before get, because config is
 * lateinit and reading it earlier throws.
 */
package com.lorvodex.skynet.adapter

import retrofit2.CallAdapter
import retrofit2.Retrofit
import com.lorvodex.skynet.adapter.base.XYAdapterConfig
import com.lorvodex.skynet.adapter.base.XYCallAdapter
import com.lorvodex.skynet.annotations.ToastControl
import com.lorvodex.skynet.call.XYCall
import com.lorvodex.skynet.error.ErrorHandler
import com.lorvodex.skynet.plugins.SkynetRxHooks
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.Executor

class XYBasicCallAdapterFactory : XYCallAdapter.XYFactory() {

    private lateinit var config: XYAdapterConfig

    override fun setCustomParams(config: XYAdapterConfig) {
        this.config = config
    }

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): XYCallAdapter<*, *>? {
        // Returning null lets Retrofit try the next factory for other return types.
        if (CallAdapter.Factory.getRawType(returnType) !== XYCall::class.java) return null
        if (returnType !is ParameterizedType) {
            throw IllegalStateException("XYCall return type must be parameterized as XYCall <BaseResponse,Foo> ")
        }
        var toastMode = 0;
        // The toast mode defaults to 0. If several ToastControl annotations match, the last one in
        // the array wins.
        for (a: Annotation in annotations) {
            if (a.annotationClass == ToastControl::class) {
                toastMode = (a as ToastControl).mode;
            }
        }
        // For XYCall<Foo, Bar> this is the upper bound of Foo, the first type argument.
        val responseType = CallAdapter.Factory.getParameterUpperBound(0, returnType)
        val hooks: SkynetRxHooks? = config.hooks
        val errorHandler: ErrorHandler = config.errorHandler
                ?: throw IllegalStateException("如果要使用XYCall<T>的形式,请在网络库初始化时使用errorHandler设置ErrorHandler")
        val executor: Executor = config.workExecutor
        val callAdapter = XYBasicCallAdapter<Any>(hooks, errorHandler, executor, responseType, toastMode);

        return callAdapter
    }
}
