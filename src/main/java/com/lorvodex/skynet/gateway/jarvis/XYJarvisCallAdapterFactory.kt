/*
 * Builds an XYJarvisCallAdapter for service methods that return XYJarvisCall<T>. setCustomParams
 * must run before xyGet, because xyGet reads hooks, errorHandler and workExecutor from the
 * lateinit config. The declared T is wrapped as BaseResponse<T>, so the converter parses the whole
 * envelope. A ToastControl annotation on the method picks the error mode that is passed on to the
 * call body.
 */
package com.lorvodex.skynet.gateway.jarvis

import retrofit2.CallAdapter
import retrofit2.Retrofit
import com.lorvodex.skynet.adapter.base.XYAdapterConfig
import com.lorvodex.skynet.adapter.base.XYCallAdapter
import com.lorvodex.skynet.annotations.ToastControl
import com.google.gson.reflect.TypeToken
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

internal class XYJarvisCallAdapterFactory : XYCallAdapter.XYFactory() {


    /**
     * Stays unset until setCustomParams is called; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var config: XYAdapterConfig

    override fun setCustomParams(config: XYAdapterConfig) {
        this.config = config
    }


    override operator fun get(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        return xyGet(type, annotations, retrofit)
    }

    override fun xyGet(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): XYCallAdapter<*, *>? {
        val rawType = getRawType(returnType)
        if (rawType != XYJarvisCall::class.java) {
            return null
        }

        //找出参数类型
        val genericSuperType = returnType
        // The type argument is read from the declared return type, XYJarvisCall<T>.
        if (genericSuperType !is ParameterizedType) {
            throw IllegalStateException("XYJarvisCall return type must be parameterized as XYJarvisCall<T>")
        }

        // Defaults to 0 when there is no ToastControl annotation; the loop keeps the last match.
        var mode = 0
        for (annotation in annotations) {
            if (annotation.annotationClass == ToastControl::class) {
                mode = (annotation as ToastControl).mode
            }
        }

        // For example, XYJarvisCall<User> gives BaseResponse<User> as the converter's type, and
        // taking the upper bound turns a wildcard such as ? extends User into User.
        val responseType = TypeToken.getParameterized(BaseResponse::class.java, getParameterUpperBound(0, genericSuperType)).type

        val hooks = config.hooks
        // errorHandler is required for this return type, so leaving it out fails while the adapter
        // is being built; hooks is only passed through.
        val errorHandler = config.errorHandler ?: throw IllegalStateException("如果要使用XYJarvisCall<T>的形式,请在网络库初始化时使用errorHandler设置ErrorHandler")
        val workExecutor = config.workExecutor
        return XYJarvisCallAdapter<Any>(hooks, errorHandler, workExecutor, responseType, mode)
    }


}
