package com.lorvodex.skynet.annotations

/**
 *
 * @Description 不解析顶层data的array字段
 *
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class NoParseArray
