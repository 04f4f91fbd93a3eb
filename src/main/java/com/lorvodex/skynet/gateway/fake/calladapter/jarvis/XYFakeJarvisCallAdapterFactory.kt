/*
 * Accepts only return types whose raw class is XYJarvisCall and answers them with
 * XYFakeJarvisCallAdapter; for any other type it returns null, declining it.
 */
package com.lorvodex.skynet.gateway.fake.calladapter.jarvis

import retrofit2.CallAdapter
import retrofit2.Retrofit

import com.lorvodex.skynet.adapter.base.XYAdapterConfig
import com.lorvodex.skynet.adapter.base.XYCallAdapter
import com.lorvodex.skynet.gateway.jarvis.XYJarvisCall

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class XYFakeJarvisCallAdapterFactory: XYCallAdapter.XYFactory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): XYCallAdapter<*, *>? {
        val c = CallAdapter.Factory.getRawType(returnType)
        if (c != XYJarvisCall::class.java) return null
        // A bare XYJarvisCall without a type argument is rejected, but the argument itself is
        // never inspected.
        if (returnType !is ParameterizedType) {
            throw IllegalStateException("XYJarvisCall return type must be parameterized as XYJarvisCall<T>")
        }
        // The response type is fixed to Void whatever T is.
        return XYFakeJarvisCallAdapter<Nothing>(Void::class.java)
    }

    override fun setCustomParams(config: XYAdapterConfig) {
    }
}
