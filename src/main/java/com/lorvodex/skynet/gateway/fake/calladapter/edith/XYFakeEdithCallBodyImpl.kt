/*
 * Makes toObservable emit no items and fail each subscriber at once with XYUninitializedException
 * instead of performing a request.
 */
package com.lorvodex.skynet.gateway.fake.calladapter.edith

import com.lorvodex.skynet.gateway.edith.XYEdithCall
import com.lorvodex.skynet.gateway.error.XYUninitializedException

import io.reactivex.Observable

class XYFakeEdithCallBodyImpl<T> : XYEdithCall<T>() {
    override fun toObservable(): Observable<T> {
        return Observable.error<T>(XYUninitializedException("Network library has not been initialized."))
    }
}
