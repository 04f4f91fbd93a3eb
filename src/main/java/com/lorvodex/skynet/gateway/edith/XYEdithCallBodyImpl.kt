/*
 * Turns the raw BaseResponse stream into a stream of bare payloads. Each Response must be
 * HTTP-successful and have a non-null body and a true success flag before its data is emitted.
 * Unwrapping can move onto the work executor, and every error goes to errorHandler with a config
 * set from the toast mode.
 */
package com.lorvodex.skynet.gateway.edith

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

class XYEdithCallBodyImpl<T>(
    private val bodyObservable: RawObservable<BaseResponse<T>>,
    private val errorHandler: ErrorHandler,
    private val workExecutor: Executor,
    private val mode: Int = 0
) : XYEdithCall<T>() {

    @Suppress("UNCHECKED_CAST")
    private fun stripBaseResponse(response: Response<*>): T {
        // A non-2xx response becomes HttpException, and a null body or null data becomes
        // NullBodyException.
        if (!response.isSuccessful) {
            throw HttpException(response)
        }
        if (response.body() == null) throw NullBodyException("body is null")
        val baseResponse = response.body() as BaseResponse<*>
        if (baseResponse.success == true) {
            return (response.body() as BaseResponse<T>?)?.data ?: throw NullBodyException("data is null")
        } else {
            // A success value of false or null lands here. A missing code becomes -1, and the raw
            // response is kept so the handler can inspect it.
            throw ServerError(
                baseResponse.code ?: -1,
                baseResponse.msg,
                XhsResponse(response.raw())
            )
        }
    }

    override fun setRetry(retrySetting: RetrySetting): XYCall<BaseResponse<T>, T> {
        bodyObservable?.setRetry(retrySetting)
        return this
    }

    override fun toObservable(): Observable<T> {
        val preHandle = bodyObservable.map { stripBaseResponse(it) }
        // The subscription is moved to a SkynetScheduler on workExecutor with priority.num only
        // when needRunOnWorkThread is set.
        val preWorkThread = if (needRunOnWorkThread) {
            preHandle.subscribeOn(SkynetScheduler(workExecutor, priority.num))
        } else {
            preHandle
        }
        // errorConfig is set at the time toObservable is called, before any error can reach
        // doOnError.
        errorConfig.setConfigWithMode(mode)
        return preWorkThread.doOnError { e -> errorHandler.error(e, errorConfig) }
    }
}
