/*
 * Retrofit adapter factory that claims only methods returning XYEdithCall<T> and builds an
 * XYEdithCallAdapter for them. It reads a ToastControl mode from the method annotations and
 * computes BaseResponse<T> as the body type. Hooks, error handler and work executor come from the
 * config injected by setCustomParams, which must run before get.
 */
package com.lorvodex.skynet.gateway.edith

import retrofit2.CallAdapter
import retrofit2.Retrofit

import com.lorvodex.skynet.adapter.base.XYAdapterConfig
import com.lorvodex.skynet.adapter.base.XYCallAdapter
import com.lorvodex.skynet.annotations.ToastControl

import com.google.gson.reflect.TypeToken
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class XYEdithCallAdapterFactory : XYCallAdapter.XYFactory() {

    /**
     * This is set only by setCustomParams, and get throws UninitializedPropertyAccessException if
     * it is called first.
     */
    private lateinit var config: XYAdapterConfig

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): XYCallAdapter<*, *>? {
        val rawType = CallAdapter.Factory.getRawType(returnType)
        if (rawType != XYEdithCall::class.java) return null
        val superType = returnType
        // The type argument is read from the declared return type, XYEdithCall<T>.
        check(superType is ParameterizedType) { "XYEdithCall return type must be parameterized as XYEdithCall<T>" }
        // The mode stays 0 unless the method carries ToastControl.
        var toastMode = 0
        annotations.forEach {
            it.run {
                when (this.annotationClass) {
                    ToastControl::class -> toastMode = (this as ToastControl).mode
                }
            }
        }
        // For XYEdithCall<User>, the upper bound of argument 0 is User, so the response type
        // becomes BaseResponse<User>.
        val type = TypeToken.getParameterized(BaseResponse::class.java, CallAdapter.Factory.getParameterUpperBound(0, superType)).type
        val hooks = config.hooks

        // An unset errorHandler makes get throw IllegalStateException as soon as such a method is
        // resolved.
        val errorHandler = config.errorHandler ?: error("\u5982\u679c\u8981\u4f7f\u7528XYEdithCall<T>\u7684\u5f62\u5f0f,\u8bf7\u5728\u7f51\u7edc\u5e93\u521d\u59cb\u5316\u65f6\u4f7f\u7528errorHandler\u8bbe\u7f6eErrorHandler")
        return XYEdithCallAdapter<Any>(
            hooks,
            errorHandler,
            config.workExecutor,
            type,
            toastMode
        )
    }

    override fun setCustomParams(config: XYAdapterConfig) {
        this.config = config
    }

}
