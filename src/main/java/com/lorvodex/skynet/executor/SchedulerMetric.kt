/*
 * Holds the elapsedRealtime of when a task was scheduled and when it began running.
 */
package com.lorvodex.skynet.executor

data class SchedulerMetric(val start: Long, val end: Long)
