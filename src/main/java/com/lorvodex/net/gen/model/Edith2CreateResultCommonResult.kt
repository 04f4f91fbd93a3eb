package com.lorvodex.net.gen.model

import java.math.BigDecimal

/**
 * 请求成果的返回对象
 *
 * @param success 结果成功失败
 * @param code 响应状态码
 * @param message 消息
 */
data class Edith2CreateResultCommonResult(
    var success: kotlin.Boolean,
    var code: BigDecimal? = null,
    var message: kotlin.String? = null
)
