package com.briravio.REDcity.redcity.dispatch

/** Names the common-channel messageType that a DispatchableHandler serves; FlutterRouteView reads it. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class MessageHandler(val messageType: String)
