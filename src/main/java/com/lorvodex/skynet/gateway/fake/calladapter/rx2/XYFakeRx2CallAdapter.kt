/*
 * Builds an Rx result of the RxJava 2 type chosen by its flags, each one failing with
 * XYUninitializedException without touching the passed call.
 */
package com.lorvodex.skynet.gateway.fake.calladapter.rx2

import retrofit2.Call

import com.lorvodex.skynet.adapter.base.XYCallAdapter
import com.lorvodex.skynet.gateway.error.XYUninitializedException

import io.reactivex.BackpressureStrategy
import io.reactivex.Observable

import java.lang.reflect.Type

class XYFakeRx2CallAdapter<R>(
        private var isFollowable: Boolean,
        private var isSingle: Boolean,
        private var isMaybe: Boolean,
        private var isCompletable: Boolean,
        private val responseType: Type
) : XYCallAdapter<R, Any> {
    /**
     * The flags are checked in the order Flowable, Single, Maybe, Completable, and the factory
     * sets at most one of them. If none is set, the result is a plain Observable. For example,
     * isSingle=true gives singleOrError(), which passes the error on.
     */
    override fun adapt(call: Call<R>): Any {
        val observable = Observable.error<Any>(XYUninitializedException("Network library has not been initialized."))
        if (isFollowable) {
            return observable.toFlowable(BackpressureStrategy.LATEST)
        }
        if (isSingle) {
            return observable.singleOrError()
        }
        if (isMaybe) {
            return observable.singleElement()
        }
        if (isCompletable) {
            return observable.ignoreElements()
        }

        return observable
    }

    override fun responseType(): Type {
        return responseType
    }
}
