/*
 * Wraps each Retrofit Response, and any upstream error, into a retrofit2 adapter Result so that
 * network failures arrive as items instead of onError. ResultObservable subscribes one
 * ResultObserver per subscriber. That observer turns a response into Result.response and an error
 * into Result.error followed by onComplete, passing each Result through the optional
 * SkynetRxHooks.
 */
package com.lorvodex.skynet.adapter

import retrofit2.Response
import retrofit2.adapter.rxjava2.Result
import com.lorvodex.skynet.plugins.SkynetRxHooks
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.CompositeException
import io.reactivex.exceptions.Exceptions
import io.reactivex.internal.disposables.DisposableHelper
import io.reactivex.plugins.RxJavaPlugins
import java.util.concurrent.atomic.AtomicReference

internal class ResultObservable<T>(private val upstream: Observable<Response<*>>, private val hooks: SkynetRxHooks?) : Observable<Result<*>>() {


    override fun subscribeActual(observer: Observer<in Result<*>>) {
        upstream.subscribe(ResultObserver<T>(observer, hooks))
    }

    class ResultObserver<R>(private val observer: Observer<in Result<*>>, private val hooks: SkynetRxHooks?) : Observer<Response<*>>,
            Disposable, AtomicReference<Disposable>() {
        override fun dispose() {
            DisposableHelper.dispose(this)
        }

        override fun isDisposed(): Boolean {
            return get().isDisposed
        }

        override fun onComplete() {
            if(!this.isDisposed) {
                this.observer.onComplete()
            }
        }

        /**
         * The error becomes a normal item and the stream then completes. Only when building or
         * delivering that item throws does the downstream get onError, and the return skips
         * onComplete.
         */
        override fun onError(throwable: Throwable) {
            try {
                var result = Result.error<Any>(throwable)
                if (!this.isDisposed) {
                    this.observer.onNext(hooks?.onNext(result) ?: result)
                }
            } catch (inner: Throwable) {
                if (!this.isDisposed) {
                    try {
                        this.observer.onError(hooks?.onError(inner) ?: inner)
                    } catch (inner2: Throwable) {
                        Exceptions.throwIfFatal(inner2)
                        // If the downstream onError throws as well, both throwables reach
                        // RxJavaPlugins together.
                        RxJavaPlugins.onError(CompositeException(inner, inner2))
                    }
                }
                return
            }

            if (!this.isDisposed) {
                this.observer.onComplete()
            }
        }

        override fun onSubscribe(disposable: Disposable) {
            if (DisposableHelper.setOnce(this, disposable)) {
                this.observer.onSubscribe(this)
            }
        }

        override fun onNext(response: Response<*>) {
            // A response with any status, such as 500, still becomes a Result holding that
            // response rather than an error.
            var result = Result.response(response)
            if (!this.isDisposed) {
                this.observer.onNext(hooks?.onNext(result) ?: result)
            }
        }
    }
}
