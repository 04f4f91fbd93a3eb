/*
 * Adapts any Retrofit call into an XYFakeEdithCallBodyImpl, so the service method gets an object
 * whose stream fails with XYUninitializedException.
 */
package com.lorvodex.skynet.gateway.fake.calladapter.edith

import retrofit2.Call

import com.lorvodex.skynet.adapter.base.XYCallAdapter
import com.lorvodex.skynet.gateway.edith.BaseResponse

import java.lang.reflect.Type

internal class XYFakeEdithCallAdapter<R>(private val responseType: Type) : XYCallAdapter<BaseResponse<R>?, Any> {

    /**
     * The incoming call is never used or executed.
     */
    override fun adapt(call: Call<BaseResponse<R>?>): Any {
        return XYFakeEdithCallBodyImpl<Any>()
    }

    override fun responseType(): Type {
        return responseType
    }
}
