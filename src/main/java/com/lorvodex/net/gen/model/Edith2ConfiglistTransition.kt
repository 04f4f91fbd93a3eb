package com.lorvodex.net.gen.model

import java.math.BigDecimal

/**
 * 转场信息 嵌套的数据类对象
 *
 * @param id 转场id
 * @param name 转场名称
 * @param resourceUrl 资源url
 * @param orderIdx 排序
 * @param duration 时长
 * @param resourceMd5 文件md5值
 * @param iconUrl 转场icon
 * @param rmmsId rmmsId
 * @param costDuration costDuration
 * @param ability ability
 * @param categoryId categoryId
 */
data class Edith2ConfiglistTransition(
    var id: BigDecimal? = null,
    var name: kotlin.String? = null,
    var resourceUrl: kotlin.String? = null,
    var orderIdx: BigDecimal? = null,
    var duration: BigDecimal? = null,
    var resourceMd5: kotlin.String? = null,
    var iconUrl: kotlin.String? = null,
    var rmmsId: BigDecimal? = null,
    var costDuration: kotlin.Boolean? = null,
    var ability: BigDecimal? = null,
    var categoryId: BigDecimal? = null
)
