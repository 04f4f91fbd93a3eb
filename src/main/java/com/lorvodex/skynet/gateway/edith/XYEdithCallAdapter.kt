/*
 * Adapts a Retrofit call whose body is BaseResponse<R> into an XYEdithCallBodyImpl. The call is
 * first wrapped as a CallExecuteObservable and then as a RawObservable with the hooks. The result
 * unwraps the envelope, can run on executor and reports errors through errorHandler.
 */
package com.lorvodex.skynet.gateway.edith

import retrofit2.Call

import com.lorvodex.skynet.adapter.CallExecuteObservable
import com.lorvodex.skynet.adapter.RawObservable
import com.lorvodex.skynet.adapter.base.XYCallAdapter
import com.lorvodex.skynet.error.ErrorHandler
import com.lorvodex.skynet.plugins.SkynetRxHooks

import java.lang.reflect.Type
import java.util.concurrent.Executor

class XYEdithCallAdapter<R>(
    private val hooks: SkynetRxHooks?,
    private val errorHandler: ErrorHandler,
    private val executor: Executor,
    private val responseType : Type,
    private val toastMode: Int = 0
) : XYCallAdapter<BaseResponse<R>, Any> {

    /**
     * This is the BaseResponse<T> type built by the factory, which Retrofit uses to pick the body
     * converter.
     */
    override fun responseType() = responseType

    override fun adapt(call: Call<BaseResponse<R>>): Any {
        val rawCall = CallExecuteObservable<R>(call)
        val raw = RawObservable<BaseResponse<R>>(rawCall, false, hooks)
        return XYEdithCallBodyImpl<R>(raw, errorHandler, executor, toastMode)
    }
}
