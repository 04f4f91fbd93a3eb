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
         * The return type is narrowed so this factory yields only XYCallAdapter instances, or null
         * to decline a type.
         */
        abstract override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): XYCallAdapter<*, *>?

        abstract fun setCustomParams(config: XYAdapterConfig)
    }
}
