/*
 * Stands in for an XYCall while the network library is not initialized: subscribing gives an
 * Observable that errors at once with XYUninitializedException, rather than the call throwing.
 */
package com.lorvodex.skynet.gateway.fake.calladapter.xycall

import com.lorvodex.skynet.call.XYAbsCall
import com.lorvodex.skynet.gateway.error.XYUninitializedException
import io.reactivex.Observable

/**
 * which means 虚构的，伪的;
 * 在网络库未初始化时使用,调用不会直接抛出,而是返回以XYUninitializedException结束的Observable.
 */
internal class XYFakeCallBodyImpl<BaseResponse, Data> : XYAbsCall<BaseResponse, Data>() {

    override fun toObservable(): Observable<Data> {
        return Observable.error(XYUninitializedException("Network library has not been initialized."))
    }

}
