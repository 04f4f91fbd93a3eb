/*
 * Wraps an OkHttp Response, exposing its status code and a wrapped request.
 */
package com.lorvodex.skynet.base

import okhttp3.Response

/**
 *  Response包装
 *
 */
class XhsResponse(private var realResp: Response) {

    fun getHttpCode(): Int{
        return this.realResp.code()
    }

    fun getRequest(): XhsRequest {
        // Builds a new XhsRequest wrapper on every call.
        return XhsRequest(realResp.request())
    }
}
