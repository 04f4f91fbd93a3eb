package com.lorvodex.net.gen.model

/**
 * 输入文件信息
 * @param type 输入文件类型，必填
 * @param fileId 文件fileId
 * @param url 输入文件url
 */
data class ApiSnsV1MediaAiPhoto3dRequestsMedia(
    var type: java.math.BigDecimal,
    var rawData: kotlin.String? = null,
    var fileId: kotlin.String? = null,
    var url: kotlin.String? = null
)
