/*
 * Runtime-retained marker annotation; it declares no target restriction or parameters.
 */
package com.lorvodex.skynet.annotations

@Retention(AnnotationRetention.RUNTIME)
annotation class GetAdapterOnResponseConvert
