/*
 * Runs a Retrofit Call synchronously on subscription, emits its single Response and then
 * completes. setRetry can first swap, by reflection, the call factory inside the original call for
 * an XYRetryCallProxy built from a RetrySetting. subscribeActual clones the original call for each
 * subscriber and hands the observer a CallDisposable, so disposing cancels that clone's HTTP call.
 */
package com.lorvodex.skynet.adapter

import retrofit2.Call
import retrofit2.Response
import com.lorvodex.skynet.adapter.base.XYRetryCall
import com.lorvodex.skynet.client.XYRetryCallProxy
import com.lorvodex.skynet.logger.SkynetLogger
import com.lorvodex.skynet.retry.RetrySetting
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.CompositeException
import io.reactivex.exceptions.Exceptions
import io.reactivex.plugins.RxJavaPlugins
import java.lang.reflect.Field

internal class CallExecuteObservable<T>(private val originalCall: Call<*>) : Observable<Response<*>>(), XYRetryCall {

    /**
     * Wraps the existing callFactory of retrofit2.OkHttpCall in a retry proxy. If no field of that
     * name is found, nothing changes. If originalCall is some other Call type, the reflective get
     * throws and the exception is only logged.
     */
    override fun setRetry(retrySetting: RetrySetting) {
        try {
            val classOkhttpCall: Class<*> = Class.forName("retrofit2.OkHttpCall")
            var callFactoryField: Field? = null

            val fields: Array<Field>? = classOkhttpCall.declaredFields
            fields?.let {
                for (f: Field in fields) {
                    if (f.name == "callFactory") {
                        callFactoryField = f
                        break
                    }
                }
            }
            callFactoryField?.apply {
                isAccessible = true
                val call = get(originalCall)
                val oldCallFactory = call as okhttp3.Call.Factory
                val newCallFactory = XYRetryCallProxy(oldCallFactory, retrySetting);
                set(originalCall, newCallFactory)
            }
        } catch (e: ClassNotFoundException) {
            SkynetLogger.e(TAG, "not found class");
            e.printStackTrace();
        } catch (e: Exception) {
            SkynetLogger.e(TAG, "exception!!");
            e.printStackTrace();
        }
    }

    override fun subscribeActual(observer: Observer<in Response<*>>) {
        // Since Call is a one-shot type, clone it for each new observer.
        val call = originalCall.clone()
        val disposable = CallDisposable(call)
        observer.onSubscribe(disposable)
        // The observer may dispose inside onSubscribe; the call is then never executed.
        if (disposable.isDisposed) {
            return
        }

        // terminated marks that onComplete has started. An exception thrown from onComplete can no
        // longer go to onError and is sent to RxJavaPlugins, unlike a failure of execute or
        // onNext.
        var terminated = false
        try {
            val response = call.execute()
            if (!disposable.isDisposed) {
                observer.onNext(response)
            }
            if (!disposable.isDisposed) {
                terminated = true
                observer.onComplete()
            }
        } catch (t: Throwable) {
            Exceptions.throwIfFatal(t)
            if (terminated) {
                RxJavaPlugins.onError(t)
            } else if (!disposable.isDisposed) {
                try {
                    observer.onError(t)
                } catch (inner: Throwable) {
                    Exceptions.throwIfFatal(inner)
                    RxJavaPlugins.onError(CompositeException(t, inner))
                }
            }
        }
    }

    class CallDisposable(private val call: Call<*>) : Disposable {
        @Volatile
        private var disposed: Boolean = false

        override fun dispose() {
            // Set before cancel, so the exception that a cancelled execute may throw is swallowed
            // by the isDisposed check instead of reaching onError.
            disposed = true
            // The fresh Throwable puts the disposing stack trace into the log.
            SkynetLogger.e(TAG, "call cancel!! request:${call.request()}", Throwable())
            call.cancel()
        }

        override fun isDisposed(): Boolean {
            return disposed
        }
    }

    companion object {
        const val TAG = "skynet/CallExecuteObservable"
    }
}
