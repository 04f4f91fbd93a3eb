/*
 * Lets a call accept a RetrySetting that defines its retry behaviour.
 */
package com.lorvodex.skynet.adapter.base

import com.lorvodex.skynet.retry.RetrySetting

interface XYRetryCall {

    /**
     * 设置重试策略
     *
     * @param retrySetting 重试配置
     */
    fun setRetry(retrySetting: RetrySetting)

}
