/*
 * Picks the fake Rx adapter for Observable, Flowable, Single, Maybe or Completable return types
 * and records which one in the flags passed to XYFakeRx2CallAdapter. Any other raw type returns
 * null.
 */
package com.lorvodex.skynet.gateway.fake.calladapter.rx2

import retrofit2.CallAdapter
import retrofit2.Retrofit

import com.lorvodex.skynet.adapter.base.XYAdapterConfig
import com.lorvodex.skynet.adapter.base.XYCallAdapter

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

import java.lang.reflect.Type

class XYFakeRx2CallAdapterFactory : XYCallAdapter.XYFactory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): XYCallAdapter<*, *>? {

        val c = CallAdapter.Factory.getRawType(returnType)
        // The raw class can equal at most one of these, so at most one flag is true.
        // Observable<Foo> leaves all of them false.
        val isFollowable = c == Flowable::class.java
        val isSingle = c == Single::class.java
        val isMaybe = c == Maybe::class.java
        val isCompletable = c == Completable::class.java
        if (c != Observable::class.java && !isFollowable && !isSingle && !isMaybe && !isCompletable) {
            return null
        }

        return XYFakeRx2CallAdapter<Nothing>(isFollowable, isSingle, isMaybe, isCompletable, Void::class.java)
    }

    override fun setCustomParams(config: XYAdapterConfig) {
    }
}
