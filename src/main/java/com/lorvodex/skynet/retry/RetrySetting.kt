package com.lorvodex.skynet.retry

/** How often a failed request is tried again, and how long to wait between tries. */
data class RetrySetting(val retryCount: Int, val retryIntervalMs: Long = 0L)
