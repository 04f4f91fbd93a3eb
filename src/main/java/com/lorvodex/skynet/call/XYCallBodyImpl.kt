/*
 * Turns a raw response stream into an Observable of Data. It maps each body through mapToData, can
 * subscribe on a priority scheduler, and reports errors to the handler. mapToData must be set
 * before toObservable.
 */
package com.lorvodex.skynet.call

import com.lorvodex.skynet.adapter.RawObservable
import com.lorvodex.skynet.error.ErrorHandler
import com.lorvodex.skynet.executor.SkynetScheduler
import com.lorvodex.skynet.retry.RetrySetting
import io.reactivex.Observable
import java.util.concurrent.Executor

class XYCallBodyImpl<BaseResponse, Data>
(private val bodyObservable: RawObservable<BaseResponse>,
 private val errorHandler: ErrorHandler,
 private val workExecutor: Executor,
 private val mode: Int = 0) : XYAbsCall<BaseResponse, Data>() {
    override fun setRetry(retrySetting: RetrySetting): XYCall<BaseResponse, Data> {
        bodyObservable.setRetry(retrySetting)
        return this
    }

    override fun toObservable(): Observable<Data> {
        // Fails early, before any stream is built, when no mapping was supplied.
        if (mapToData == null) {
            throw IllegalArgumentException("请调用mapToData设置用来解析data")
        }

        var tempObservable = bodyObservable
                .map { response ->
                    @Suppress("UNCHECKED_CAST")
                    mapToData!!.invoke(response.body() as BaseResponse)
                }
        // Reads priority now, so a taskPriority call after toObservable does not change this
        // stream.
        if (needRunOnWorkThread) {
            tempObservable = tempObservable.subscribeOn(SkynetScheduler(workExecutor, priority.num))
        }
        // The mode from the constructor, which is 0 by default, is applied to errorConfig each
        // time toObservable runs.
        errorConfig.setConfigWithMode(mode)
        val observable = tempObservable
                .doOnError { e ->
                    errorHandler.error(e, errorConfig)
                }

        return observable
    }
}
