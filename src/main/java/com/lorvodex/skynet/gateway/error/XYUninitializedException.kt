package com.lorvodex.skynet.gateway.error

/**
 * 当gateway未被初始化时,表明请求无法发起.
 */
class XYUninitializedException(msg:String) : RuntimeException(msg)
