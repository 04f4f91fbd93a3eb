package com.lorvodex.net.gen.model

/**
 * 不存在的文件id
 *
 * @param notExistFileIds 不存在的文件id
 */
data class Edith2ConfiglistnotExistFileIds(
    var notExistFileIds: kotlin.Array<kotlin.String>
)
