/*
 * Accepts only return types whose raw class is XYEdithCall and answers them with
 * XYFakeEdithCallAdapter; for any other type it returns null, declining it.
 */
package com.lorvodex.skynet.gateway.fake.calladapter.edith

import retrofit2.CallAdapter
import retrofit2.Retrofit

import com.lorvodex.skynet.adapter.base.XYAdapterConfig
import com.lorvodex.skynet.adapter.base.XYCallAdapter
import com.lorvodex.skynet.gateway.edith.XYEdithCall

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class XYFakeEdithCallAdapterFactory: XYCallAdapter.XYFactory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): XYCallAdapter<*, *>? {
        val c = CallAdapter.Factory.getRawType(returnType)
        if (c != XYEdithCall::class.java) return null
        // A bare XYEdithCall without a type argument is rejected, but the argument itself is never
        // inspected.
        if (returnType !is ParameterizedType) {
            throw IllegalStateException("XYEdithCall return type must be parameterized as XYEdithCall<T>")
        }
        // The response type is fixed to Void whatever T is.
        return XYFakeEdithCallAdapter<Nothing>(Void::class.java)
    }

    override fun setCustomParams(config: XYAdapterConfig) {
    }
}
