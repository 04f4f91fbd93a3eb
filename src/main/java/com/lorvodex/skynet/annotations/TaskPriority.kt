package com.lorvodex.skynet.annotations

/** Sets the task priority of a Retrofit service method's request. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class TaskPriority(val priority: Priority)
