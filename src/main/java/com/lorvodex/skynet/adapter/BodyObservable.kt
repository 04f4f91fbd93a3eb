/*
 * Turns a stream of Retrofit Response objects into a stream of their bodies, passing bodies and
 * errors through the optional SkynetRxHooks before they reach the downstream observer.
 * BodyObservable subscribes one BodyObserver to the upstream per subscriber. That observer is both
 * the upstream's Observer and the downstream's Disposable. A successful response with a body is
 * emitted, an unsuccessful one becomes an HttpException error, and a null body becomes a
 * NullBodyException unless the stream is marked completable. Signals are dropped once the observer
 * is disposed.
 */
package com.lorvodex.skynet.adapter

import retrofit2.HttpException
import retrofit2.Response
import com.lorvodex.skynet.error.NullBodyException
import com.lorvodex.skynet.plugins.SkynetRxHooks
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.CompositeException
import io.reactivex.exceptions.Exceptions
import io.reactivex.internal.disposables.DisposableHelper
import io.reactivex.plugins.RxJavaPlugins
import java.util.concurrent.atomic.AtomicReference

internal class BodyObservable<T>(
        private val upstream: Observable<Response<*>>,
        private val isCompletable: Boolean,
        private val hooks: SkynetRxHooks?) : Observable<T>() {

    override fun subscribeActual(observer: Observer<in T>) {
        upstream.subscribe(BodyObserver(observer, isCompletable, hooks))
    }

    /**
     * Keeps the upstream Disposable in its own AtomicReference, so dispose and isDisposed act on
     * whatever the upstream handed to onSubscribe.
     */
    class BodyObserver<R>(private val observer: Observer<in R>, private val isCompletable: Boolean, private val hooks: SkynetRxHooks?)
        : AtomicReference<Disposable>(), Disposable, Observer<Response<*>> {
        override fun dispose() {
            DisposableHelper.dispose(this)
        }

        override fun isDisposed(): Boolean {
            return DisposableHelper.isDisposed(get())
        }

        override fun onComplete() {
            if (!isDisposed) {
                observer.onComplete()
            }
        }

        override fun onError(throwable: Throwable) {
            if (!isDisposed) {
                try {
                    // A non-null hook result replaces the throwable. If the downstream onError
                    // itself throws, that goes to RxJavaPlugins instead of back upstream.
                    observer.onError(hooks?.onError(throwable) ?: throwable)
                } catch (inner: Throwable) {
                    Exceptions.throwIfFatal(inner)
                    RxJavaPlugins.onError(inner)
                }
            }
        }

        override fun onSubscribe(disposable: Disposable) {
            // setOnce refuses a second upstream Disposable, so the downstream sees onSubscribe
            // only once.
            if (DisposableHelper.setOnce(this, disposable)) {
                observer.onSubscribe(this)
            }
        }

        override fun onNext(response: Response<*>) {
            if (response.isSuccessful) {
                @Suppress("UNCHECKED_CAST")
                if (response.body() != null) {
                    if (!isDisposed) {
                        observer.onNext((hooks?.onNext(response.body()!!)
                                ?: response.body()!!) as (R & Any))
                    }
                } else if (isCompletable) {
                    if (!isDisposed) {
                        hooks?.onNext(Unit)
                    }
                } else {
                    if (!isDisposed) {
                        try {
                            val nullBodyException = NullBodyException("ResponseBody is Null.")
                            observer.onError(hooks?.onError(nullBodyException)
                                    ?: nullBodyException)
                        } catch (inner: Throwable) {
                            Exceptions.throwIfFatal(inner)
                            RxJavaPlugins.onError(inner)
                        }
                    }
                }
            } else {
                // isSuccessful is false outside the 2xx range, so a 404 response ends up here as
                // an HttpException carrying that response.
                val httpException = HttpException(response)
                if (!isDisposed) {
                    try {
                        observer.onError(hooks?.onError(httpException) ?: httpException)
                    } catch (inner: Throwable) {
                        Exceptions.throwIfFatal(inner)
                        // Both the HTTP error and the failure of the downstream handler are kept
                        // together in one CompositeException.
                        RxJavaPlugins.onError(CompositeException(httpException, inner))
                    }
                }
            }
        }
    }

}
