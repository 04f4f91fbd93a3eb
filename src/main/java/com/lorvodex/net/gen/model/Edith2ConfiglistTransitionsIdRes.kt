package com.lorvodex.net.gen.model

/**
 * 拉取转场返回对象
 *
 * @param result 请求成果返回对象
 * @param transition 转场信息 嵌套的数据类对象
 */
data class Edith2ConfiglistTransitionsIdRes(
    var result: Edith2CreateResultCommonResult? = null,
    var transition: Edith2ConfiglistTransition? = null
)
