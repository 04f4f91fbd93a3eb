package com.lorvodex.net.gen.model

import java.math.BigDecimal

/**
 * 请求用户审核状态返回对象
 *
 * @param status 审核状态
 * @param reviewResumeMessage 文案
 */
data class Edith2ConfiglistUserResumeRes(
    var status: BigDecimal,
    var reviewResumeMessage: kotlin.String
)
