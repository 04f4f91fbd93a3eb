/*
 * Passes Retrofit Response objects through without unwrapping bodies, letting the optional
 * SkynetRxHooks replace each response or error. RawObservable subscribes one RawObserver to the
 * upstream per subscriber. It also forwards setRetry to an upstream that supports retries, such as
 * CallExecuteObservable. RawObserver holds the upstream Disposable and drops signals after
 * disposal.
 */
package com.lorvodex.skynet.adapter

import retrofit2.Response
import com.lorvodex.skynet.adapter.base.XYRetryCall
import com.lorvodex.skynet.plugins.SkynetRxHooks
import com.lorvodex.skynet.retry.RetrySetting
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.Exceptions
import io.reactivex.internal.disposables.DisposableHelper
import io.reactivex.plugins.RxJavaPlugins
import java.util.concurrent.atomic.AtomicReference

class RawObservable<T>(
        private val upstream: Observable<Response<*>>,
        private val isCompletable: Boolean,
        private val hooks: SkynetRxHooks?) : Observable<Response<*>>(), XYRetryCall {

    override fun setRetry(retrySetting: RetrySetting) {
        // Without a retry-capable upstream the setting is silently ignored.
        if (upstream is XYRetryCall) {
            (upstream as XYRetryCall).setRetry(retrySetting)
        }
    }

    override fun subscribeActual(observer: Observer<in Response<*>>) {
        upstream.subscribe(RawObserver<T>(observer, isCompletable, hooks))
    }

    class RawObserver<R>(private val observer: Observer<in Response<*>>, private val isCompletable: Boolean, private val hooks: SkynetRxHooks?) :
            AtomicReference<Disposable>(), Disposable, Observer<Response<*>> {

        override fun dispose() {
            DisposableHelper.dispose(this)
        }

        override fun isDisposed(): Boolean {
            return DisposableHelper.isDisposed(get())
        }

        override fun onNext(t: Response<*>) {
            // On a completable stream, responses are not emitted: the hook gets Unit and the
            // downstream sees only the terminal event.
            if (isCompletable) {
                if (!isDisposed) {
                    hooks?.onNext(Unit)
                }
            } else {
                if (!isDisposed) {
                    // A null hook result keeps the original response.
                    observer.onNext(hooks?.onNext(t) ?: t)
                }
            }
        }

        override fun onComplete() {
            if (!this.isDisposed) {
                this.observer.onComplete()
            }
        }

        override fun onError(e: Throwable) {
            if (!this.isDisposed) {
                try {
                    // An exception from the downstream onError goes to RxJavaPlugins after fatal
                    // errors are rethrown.
                    this.observer.onError(hooks?.onError(e) ?: e)
                } catch (inner: Throwable) {
                    Exceptions.throwIfFatal(inner)
                    RxJavaPlugins.onError(inner)
                }

            }
        }

        override fun onSubscribe(disposable: Disposable) {
            // setOnce rejects a second upstream Disposable, so onSubscribe reaches the downstream
            // once.
            if (DisposableHelper.setOnce(this, disposable)) {
                this.observer.onSubscribe(this)
            }
        }
    }
}
