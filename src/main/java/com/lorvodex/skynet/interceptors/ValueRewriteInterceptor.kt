package com.lorvodex.skynet.interceptors

import com.lorvodex.skynet.args.ApiCommonParametersProvider
import com.lorvodex.skynet.utils.ApiCommonParamsUtil
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the common parameters to each request (header, and query/body when [addToQueryOrBody]);
 * hosts in [whiteList] are left as they are.
 */
class ValueRewriteInterceptor(
    private val provider: ApiCommonParametersProvider,
    private val addToQueryOrBody: Boolean,
    private val whiteList: Set<String>?
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (whiteList?.contains(request.url().host()) == true) return chain.proceed(request)
        return chain.proceed(ApiCommonParamsUtil.setApiCommonParams(request, provider, addToQueryOrBody))
    }
}
