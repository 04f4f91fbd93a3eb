/*
 * Turns a Retrofit Call into an RxJava 2 stream. The call is wrapped in CallExecuteObservable,
 * then in a Result, body or raw observable chosen by the flags. That observable is then converted
 * to Flowable, Single, Maybe or Completable, or kept as an Observable. In adapt the first set flag
 * wins, checked in that order. Each shape may report errors to the ErrorHandler with a Config
 * built from toastMode, and each subscribes on a SkynetScheduler over workExecutor at
 * taskPriority.
 */
package com.lorvodex.skynet.adapter

import retrofit2.Call
import com.lorvodex.skynet.adapter.base.XYCallAdapter
import com.lorvodex.skynet.error.Config
import com.lorvodex.skynet.error.ErrorHandler
import com.lorvodex.skynet.executor.SkynetScheduler
import com.lorvodex.skynet.plugins.SkynetRxHooks
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.plugins.RxJavaPlugins
import java.lang.reflect.Type
import java.util.concurrent.Executor

class XYRxJava2CallAdapter<R : Any> : XYCallAdapter<R, Any> {
    private val hooks: SkynetRxHooks?
    private val doOnErrorEnabled: Boolean
    /**
     * Consulted only when doOnErrorEnabled is true; when it is null, no error callback is
     * attached.
     */
    private val errorHandler: ErrorHandler?
    private var workExecutor: Executor?
    private var isBody: Boolean
    private var isResult: Boolean
    private var isFollowable: Boolean
    private var isSingle: Boolean
    private var isMaybe: Boolean
    private var isCompletable: Boolean
    private var responseType: Type
    private var taskPriority: Int
    private var toastMode: Int

    constructor(
        hooks: SkynetRxHooks?,
        doOnErrorEnabled: Boolean = true,
        errorHandler: ErrorHandler?,
        workExecutor: Executor?,
        isBody: Boolean,
        isResult: Boolean,
        isFollowable: Boolean,
        isSingle: Boolean,
        isMaybe: Boolean,
        isCompletable: Boolean,
        responseType: Type,
        taskPriority: Int,
        toastMode: Int = 0
    ) {
        this.hooks = hooks
        this.doOnErrorEnabled = doOnErrorEnabled
        this.errorHandler = errorHandler
        this.workExecutor = workExecutor
        this.isBody = isBody
        this.isResult = isResult
        this.isFollowable = isFollowable
        this.isSingle = isSingle
        this.isMaybe = isMaybe
        this.isCompletable = isCompletable
        this.responseType = responseType
        this.taskPriority = taskPriority
        this.toastMode = toastMode
    }

    override fun responseType(): Type {
        return responseType
    }

    override fun adapt(call: Call<R>): Any {
        val callable = CallExecuteObservable<R>(call)
        // isResult is checked before isBody, so a Result wrapper takes precedence; with both false
        // the raw observable is used.
        var observable: Observable<*> = if (isResult) {
            ResultObservable<R>(callable, hooks)
        } else if (isBody) {
            BodyObservable<R>(callable, isCompletable, hooks)
        } else {
            RawObservable<R>(callable, isCompletable, hooks)
        }
        val config = Config()
        // One Config instance is shared by the stream's error callback, so every error from this
        // call uses the same toast mode.
        config.setConfigWithMode(toastMode)
        if (isFollowable) {
            // LATEST keeps only the newest pending item when the subscriber has not requested
            // more.
            var flowable = observable.toFlowable(BackpressureStrategy.LATEST)
            if (errorHandler != null && doOnErrorEnabled) {
                flowable = flowable.doOnError { errorHandler.error(it, config) }
            }
            // checkNotNull throws IllegalStateException during adapt, before any subscription, if
            // no work executor was configured.
            return flowable.subscribeOn(SkynetScheduler(checkNotNull(workExecutor), taskPriority))
        }
        if (isSingle) {
            // singleOrError fails with NoSuchElementException on an empty source and with
            // IllegalArgumentException on more than one item.
            var single = observable.singleOrError()
            if (errorHandler != null && doOnErrorEnabled) {
                single = single.doOnError { errorHandler.error(it, config) }
            }
            return single.subscribeOn(SkynetScheduler(checkNotNull(workExecutor), taskPriority))
        }
        if (isMaybe) {
            // singleElement completes empty instead of failing when nothing is emitted.
            var maybe = observable.singleElement()
            if (errorHandler != null && doOnErrorEnabled) {
                maybe = maybe.doOnError { errorHandler.error(it, config) }
            }
            return maybe.subscribeOn(SkynetScheduler(checkNotNull(workExecutor), taskPriority))
        }
        if (isCompletable) {
            // Items are discarded, so only completion or an error reaches the subscriber.
            var completable = observable.ignoreElements()
            if(errorHandler!=null && doOnErrorEnabled){
                completable = completable.doOnError{errorHandler.error(it, config)}
            }
            return completable.subscribeOn(SkynetScheduler(checkNotNull(workExecutor), taskPriority))
        }
        // Reached only when none of the four shape flags is set, so the stream stays a plain
        // Observable.
        if (errorHandler != null && doOnErrorEnabled) {
            observable = observable.doOnError { errorHandler.error(it, config) }
        }
        // onAssembly passes the stream through any RxJava global assembly hook; the other shapes
        // are returned without this call.
        return observable.subscribeOn(SkynetScheduler(checkNotNull(workExecutor), taskPriority))
            .run { RxJavaPlugins.onAssembly(this) }
    }
}
