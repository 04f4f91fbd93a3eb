package com.lorvodex.skynet.client

import com.lorvodex.skynet.retry.RetrySetting
import okhttp3.Call
import okhttp3.Request

/**
 * Skynet 重试代理，为请求附加 [RetrySetting] 配置后再交给实际的 Call 工厂
 *
 * @param forward 实际创建 Call 的工厂
 * @param retryString 作为 tag 附加到请求上的重试配置
 */
class XYRetryCallProxy(
    private val forward: Call.Factory,
    private val retryString: RetrySetting
) : XYCall.XYFactory {
    override fun newCall(request: Request): Call {
        // The tag is keyed by RetrySetting's class, so it replaces any earlier one and can be read
        // by that type further down the chain.
        val req = request.newBuilder().tag(RetrySetting::class.java, retryString).build()
        return forward.newCall(req)
    }
}
