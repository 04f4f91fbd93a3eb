/*
 * Runtime marker placed on functions, readable through reflection while running.
 */
package com.lorvodex.skynet.annotations

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class DontDoOnError
