/*
 * Runtime function annotation carrying one integer mode value, read reflectively.
 */
package com.lorvodex.skynet.annotations

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class ToastControl(val mode: Int)
