package com.lorvodex.skynet.adapter.base

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.Type

interface XYCallAdapter<R, T> : CallAdapter<R, T> {

    override fun adapt(call: Call<R>): T

    override fun responseType(): Type

    abstract class XYFactory : CallAdapter.Factory() {
        /**
         * Factories that keep Retrofit's get for the plain CallAdapter narrow the lookup here, so it
         * yields only XYCallAdapter instances, or null to decline a type.
         */
        open fun xyGet(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): XYCallAdapter<*, *>? = null

        abstract fun setCustomParams(config: XYAdapterConfig)
    }
}
