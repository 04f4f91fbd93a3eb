/*
 * Supplies a call adapter for service methods declared to return XYCall whose calls never reach
 * the network. The adapter it builds ignores the Retrofit call and returns an XYFakeCallBodyImpl,
 * which reports XYUninitializedException.
 */
package com.lorvodex.skynet.gateway.fake.calladapter.xycall

import retrofit2.CallAdapter
import retrofit2.Retrofit
import com.lorvodex.skynet.adapter.base.XYAdapterConfig
import com.lorvodex.skynet.adapter.base.XYCallAdapter
import com.lorvodex.skynet.call.XYCall
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * 为XYCall返回类型提供伪adapter,其call均以XYUninitializedException结束.
 */
internal class XYFakeBasicCallAdapterFactory : XYCallAdapter.XYFactory() {



    override operator fun get(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        return xyGet(type, annotations, retrofit)
    }

    /**
     * Returns null for any other raw return type, so Retrofit moves on to its next factory. A raw
     * XYCall without type arguments is rejected with an exception instead of being skipped.
     */
    override fun xyGet(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): XYCallAdapter<*, *>? {
        val rawType = getRawType(returnType)
        if (rawType != XYCall::class.java) {
            return null
        }

        if (returnType !is ParameterizedType) {
            throw IllegalStateException("XYCall return type must be parameterized as XYCall <BaseResponse,Foo> ")
        }

        // The response type is fixed to Void whatever the declared type arguments are, because the
        // adapted call's body is never read.
        return XYFakeBasicCallAdapter<Any>(Void::class.java)
    }

    /**
     * Nothing is kept from the configuration.
     */
    override fun setCustomParams(config: XYAdapterConfig) {

    }

}
