package com.briravio.REDcity.redcity.dispatch

/**
 * 消息路由注册注解，指定该 Handler 处理的消息类型
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class MessageHandler(val messageType: String)
