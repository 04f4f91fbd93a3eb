/*
 * Chainable request builder: each option returns the call itself, and toObservable ends the chain.
 */
package com.lorvodex.skynet.call

import com.lorvodex.skynet.retry.RetrySetting
import io.reactivex.Observable

/**
 * DSL接口就此为入口进入
 */
interface XYCall<BaseResponse, Data> {
    /**
     * Converts the whole response into the Data value the observable emits.
     */
    fun mapToData(function: (BaseResponse) -> Data): XYCall<BaseResponse, Data>
    fun taskPriority(priority: XYPriority): XYCall<BaseResponse, Data>
    fun setRetry(retrySetting: RetrySetting): XYCall<BaseResponse, Data>

    fun noErrorToast(): XYCall<BaseResponse, Data>
    fun noNetErrorToast(): XYCall<BaseResponse, Data>
    fun noServerErrorToast(): XYCall<BaseResponse, Data>
    fun noHttpErrorToast(): XYCall<BaseResponse, Data>
    fun noSubscribeOnWorkThread(): XYCall<BaseResponse, Data>

    /**
     * Produces the stream using every option set earlier in the chain.
     */
    fun toObservable(): Observable<Data>
}
