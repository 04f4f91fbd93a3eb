/*
 * Adapts a Retrofit Call by chaining CallExecuteObservable, RawObservable and XYCallBodyImpl. The
 * chain carries the hooks, ErrorHandler, Executor and toast mode chosen by the factory.
 */
package com.lorvodex.skynet.adapter

import retrofit2.Call
import com.lorvodex.skynet.adapter.base.XYCallAdapter
import com.lorvodex.skynet.call.XYCallBodyImpl
import com.lorvodex.skynet.error.ErrorHandler
import com.lorvodex.skynet.plugins.SkynetRxHooks
import java.lang.reflect.Type
import java.util.concurrent.Executor

class XYBasicCallAdapter<R>(private val hooks: SkynetRxHooks?,
                                        private val errorHandler: ErrorHandler,
                                        private val executor: Executor,
                                        private var responseType: Type,
                                        private val toastMode: Int = 0)
    : XYCallAdapter<R, Any> {


    override fun adapt(call: Call<R>): Any {
        // Each adapt builds a fresh chain. The raw layer is created with isCompletable false, so
        // every response is emitted downstream.
        val callExecuteObservable = CallExecuteObservable<R>(call)
        val rawObservable = RawObservable<Any>(callExecuteObservable, false, hooks)
        return XYCallBodyImpl<Any, Any>(rawObservable, errorHandler, executor, toastMode)
    }

    override fun responseType(): Type {
        return responseType
    }

}
