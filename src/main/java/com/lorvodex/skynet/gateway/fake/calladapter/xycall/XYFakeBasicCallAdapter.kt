package com.lorvodex.skynet.gateway.fake.calladapter.xycall

import retrofit2.Call
import com.lorvodex.skynet.adapter.base.XYCallAdapter
import java.lang.reflect.Type

/**
 * The wrapped call is never executed; every returned object ends its subscription with
 * XYUninitializedException instead of making a request.
 */
internal class XYFakeBasicCallAdapter<R>(private val responseType: Type) : XYCallAdapter<R, Any> {


    override fun adapt(call: Call<R>): Any {
        return XYFakeCallBodyImpl<R, Any>()
    }

    /**
     * Returns the value type that this adapter uses when converting the HTTP response body to a Java
     * object. For example, the response type for `Call<Repo>` is `Repo`. This type is
     * used to prepare the `call` passed to `adapt`.
     *
     *
     * Note: This is typically the same type as is passed to `adapt`, but it isn't
     * always. For example, a response type of `Void` is commonly passed to `call` when the
     * underlying call doesn't have a response body and should be discarded.
     */
    override fun responseType(): Type {
        return responseType
    }
}
