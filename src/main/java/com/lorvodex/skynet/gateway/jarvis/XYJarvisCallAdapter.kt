package com.lorvodex.skynet.gateway.jarvis

import retrofit2.Call
import com.lorvodex.skynet.adapter.CallExecuteObservable
import com.lorvodex.skynet.adapter.RawObservable
import com.lorvodex.skynet.adapter.base.XYCallAdapter
import com.lorvodex.skynet.error.ErrorHandler
import com.lorvodex.skynet.plugins.SkynetRxHooks
import java.lang.reflect.Type
import java.util.concurrent.Executor

/**
 * mode comes from a ToastControl annotation and is 0 when none is present; it selects the error
 * configuration later.
 */
internal class XYJarvisCallAdapter<R>(
        private val hooks: SkynetRxHooks?,
        private val errorHandler: ErrorHandler,
        private val executor: Executor,
        private val responseType: Type,
        private val mode: Int = 0)
    : XYCallAdapter<BaseResponse<R>, Any> {

    override fun adapt(call: Call<BaseResponse<R>>): Any {
        // The call is wrapped here, and XYJarvisCallBodyImpl later unwraps BaseResponse and
        // applies threading and error handling.
        val callObservable = CallExecuteObservable<R>(call)
        val rawObservable = RawObservable<BaseResponse<R>>(callObservable, false, hooks)
        return XYJarvisCallBodyImpl<R>(rawObservable, errorHandler, executor, mode)
    }

    /**
     * Returns the value type that this adapter uses when converting the HTTP response body to a Java
     * object. For example, the response type for `Call<Repo>` is `Repo`. This type is
     * used to prepare the `call` passed to `adapt`.
     *
     *
     * Note: This is typically the same type as is passed to `adapt`, but it isn't
     * always. For example, a response type of `Void` is commonly passed to `call` when the
     * underlying call doesn't have a response body and should be discarded.
     */
    override fun responseType(): Type {
        return responseType
    }
}
