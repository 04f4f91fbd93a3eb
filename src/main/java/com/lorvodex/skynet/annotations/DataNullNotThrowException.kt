package com.lorvodex.skynet.annotations

/** A service method whose JSON-null "data" is not turned into an exception. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class DataNullNotThrowException
