/*
 * Inspects a service method's return type and annotations to build an XYRxJava2CallAdapter, or
 * returns null for anything other than Completable, Observable, Flowable, Single or Maybe. The
 * hooks, error handler and work executor come from the XYAdapterConfig given to setCustomParams.
 * That call must come before get, since the lateinit config throws otherwise. Annotations set
 * error reporting, task priority and toast mode, while the type argument decides whether the
 * adapter emits Result, raw Response or bare bodies.
 */
package com.lorvodex.skynet.adapter

import retrofit2.Retrofit
import retrofit2.Response
import retrofit2.adapter.rxjava2.Result
import com.lorvodex.skynet.adapter.base.XYAdapterConfig
import com.lorvodex.skynet.adapter.base.XYCallAdapter
import com.lorvodex.skynet.annotations.DontDoOnError
import com.lorvodex.skynet.annotations.Priority
import com.lorvodex.skynet.annotations.TaskPriority
import com.lorvodex.skynet.annotations.ToastControl
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class XYRxJava2CallAdapterFactory() : XYCallAdapter.XYFactory() {
    private lateinit var config: XYAdapterConfig

    override fun setCustomParams(config: XYAdapterConfig) {
        this.config = config
    }

    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): XYCallAdapter<*, *>? {
        // Holds whether error reporting is enabled: it is true by default, set false by
        // DontDoOnError, and passed on as doOnErrorEnabled.
        var isDontDoOnError: Boolean = true
        // This is the default, replaced by the num of the priority given in a TaskPriority
        // annotation.
        var priority = Priority.MIDDLE.num
        var toastMode = 0
        annotations.forEach {
            if (it.annotationClass == DontDoOnError::class) {
                isDontDoOnError = false
            }
            if (it.annotationClass == TaskPriority::class) {
                priority = (it as TaskPriority).priority.num
            }
            if (it.annotationClass == ToastControl::class) {
                toastMode = (it as ToastControl).mode
            }
        }

        val rawType = getRawType(returnType)

        if (rawType == Completable::class.java) {
            // Completable is not parameterized (which is what the rest of this method deals with) so it
            // can only be created with a single configuration.
            return XYRxJava2CallAdapter<Void>(
                config.hooks,
                isDontDoOnError,
                config.errorHandler,
                config.workExecutor,
                isBody = true,
                isResult = false,
                isFollowable = false,
                isSingle = false,
                isMaybe = false,
                isCompletable = true,
                responseType = Void::class.java,
                taskPriority = priority,
                toastMode = toastMode
            )

        }

        val isFlowable = rawType == Flowable::class.java
        val isSingle = rawType == Single::class.java
        val isMaybe = rawType == Maybe::class.java
        // Returning null lets Retrofit try the next registered call adapter factory.
        if (rawType != Observable::class.java && !isFlowable && !isSingle && !isMaybe) {
            return null
        }

        var isResult = false
        var isBody = false
        // For example, Single<Response<User>> yields User with isBody and isResult false, so the
        // raw observable is used. Single<User> yields User with isBody true, and
        // Observable<Result<User>> yields User with isResult true.
        var responseType = if (returnType is ParameterizedType) {
            // getParameterUpperBound resolves a wildcard such as ? extends Foo to Foo.
            val responseType = getParameterUpperBound(0, returnType)
            val rawObservableType = getRawType(responseType)
            if (rawObservableType == Response::class.java) {
                // A raw Response carries no type argument from which to read the body type.
                if (responseType !is ParameterizedType) {
                    throw IllegalStateException(
                        "Response must be parameterized" + " as Response<Foo> or Response<? extends Foo>"
                    )
                }
                isBody = false
                isResult = false
                getParameterUpperBound(0, responseType)
            } else if (rawObservableType == Result::class.java) {
                if (responseType !is ParameterizedType) {
                    throw IllegalStateException(
                        "Result must be parameterized" + " as Result<Foo> or Result<? extends Foo>"
                    )
                }
                isResult = true
                getParameterUpperBound(0, responseType)
            } else {
                isBody = true
                responseType
            }
        } else {
            // Reached for an unparameterized return type such as a bare Single, and the message
            // names the actual shape.
            val name =
                if (isFlowable) "Flowable" else if (isSingle) "Single" else if (isMaybe) "Maybe" else "Observable"
            throw IllegalStateException(
                name
                        + " return type must be parameterized"
                        + " as "
                        + name
                        + "<Foo> or "
                        + name
                        + "<? extends Foo>"
            )
        }

        // isFlowable is passed as isFollowable, and isCompletable is false because Completable
        // already returned above.
        return XYRxJava2CallAdapter<Any>(
            config.hooks,
            isDontDoOnError,
            config.errorHandler,
            config.workExecutor,
            isBody,
            isResult,
            isFlowable,
            isSingle,
            isMaybe,
            false,
            responseType,
            priority,
            toastMode
        )
    }
}
