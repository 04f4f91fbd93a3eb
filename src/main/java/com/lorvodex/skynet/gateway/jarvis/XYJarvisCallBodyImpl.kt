/*
 * Turns the raw response stream into an Observable of the unwrapped payload T. Each Response goes
 * through stripBaseResponse, which raises HTTP, empty-body and server errors. The stream can then
 * be moved onto a SkynetScheduler built from workExecutor and priority. Every error is reported to
 * errorHandler, using an errorConfig set from mode, and still reaches the subscriber.
 */
package com.lorvodex.skynet.gateway.jarvis

import retrofit2.HttpException
import retrofit2.Response
import com.lorvodex.skynet.adapter.RawObservable
import com.lorvodex.skynet.base.XhsResponse
import com.lorvodex.skynet.call.XYCall
import com.lorvodex.skynet.error.ErrorHandler
import com.lorvodex.skynet.error.NullBodyException
import com.lorvodex.skynet.executor.SkynetScheduler
import com.lorvodex.skynet.retry.RetrySetting
import com.lorvodex.skynet.utils.ServerError
import io.reactivex.Observable
import java.util.concurrent.Executor

class XYJarvisCallBodyImpl<T> constructor(
        private val bodyObservable: RawObservable<BaseResponse<T>>,
        private val errorHandler: ErrorHandler,
        private val workExecutor: Executor,
        private val mode: Int = 0)
    : XYJarvisCall<T>() {


    /**
     * A result of zero or above is success, and a missing result counts as -1. For example, result
     * 0 with data returns the data, result 0 without data throws NullBodyException, and result -3
     * throws ServerError carrying -3 and msg.
     */
    private fun stripBaseResponse(response: Response<BaseResponse<T>>): T {
        if (!response.isSuccessful) {
            throw HttpException(response)
        }

        val baseResponse = response.body() ?: throw NullBodyException("body is null")
        //成功
        if ((baseResponse.result?: -1) >= 0) {
            val data = response.body()?.data
            if (data != null) {
                return data
            }
            throw NullBodyException("data is null")
        } else {
            //失败
            throw ServerError(baseResponse.result ?: -1, baseResponse.msg, XhsResponse(response.raw()))
        }
    }

    override fun toObservable(): Observable<T> {
        val baseResponseObservable: Observable<T> = bodyObservable
                .map { baseResponse ->
                    @Suppress("UNCHECKED_CAST")
                    this.stripBaseResponse(baseResponse as Response<BaseResponse<T>>)
                }
        //是否需要在worker线程执行
        var customFun = if (needRunOnWorkThread) {
            baseResponseObservable
                    .subscribeOn(SkynetScheduler(workExecutor, priority.num))
        } else {
            baseResponseObservable
        }
        //按mode配置错误处理,出错时交给errorHandler
        errorConfig.setConfigWithMode(mode)
        // errorConfig is set from mode on every toObservable call, before the handler captures it.
        customFun = customFun.doOnError {
            errorHandler.error(it, errorConfig)
        }
        return customFun
    }

    /**
     * The retry is stored on the shared bodyObservable, and this is returned for chaining.
     */
    override fun setRetry(retrySetting: RetrySetting): XYCall<BaseResponse<T>, T> {
        bodyObservable.setRetry(retrySetting)
        return this
    }

}
