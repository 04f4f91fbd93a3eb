package com.lorvodex.net.gen.model

import java.math.BigDecimal

// 主体分割接口的返回结果
data class Edith2MainObjectSegAiMainobjectsegMainobjectsegRes(
    val status: BigDecimal,
    val result: Array<Edith2MainObjectSegResult>? = null
)
