/*
 * Makes toObservable emit no items and fail each subscriber at once with XYUninitializedException
 * instead of performing a request.
 */
package com.lorvodex.skynet.gateway.fake.calladapter.jarvis

import com.lorvodex.skynet.gateway.error.XYUninitializedException
import com.lorvodex.skynet.gateway.jarvis.XYJarvisCall

import io.reactivex.Observable

class XYFakeJarvisCallBodyImpl<T> : XYJarvisCall<T>() {
    override fun toObservable(): Observable<T> {
        return Observable.error(XYUninitializedException("Network library has not been initialized."))
    }
}
