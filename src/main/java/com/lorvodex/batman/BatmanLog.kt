/*
 * Logging facade over AppLogger's common category. Every tag is built from AppContext.mProjectId,
 * so logs from different project ids stay apart.
 */
package com.lorvodex.batman

import com.lorvodex.batman.app.AppContext
import logging.AppLogger
import logging.LogCategory

internal object BatmanLog {
    @JvmStatic
    fun d(tag: String, msg: String) {
        // With a tag, project id 3 and tag Push give the log tag Batman_3_Push_Log.
        AppLogger.debug(LogCategory.COMMON_LOG, "Batman_${AppContext.mProjectId}_${tag}_Log", msg)
    }

    @JvmStatic
    fun e(msg: String) {
        AppLogger.error(LogCategory.COMMON_LOG, "Batman_${AppContext.mProjectId}_Log", msg)
    }

    @JvmStatic
    fun logError(throwable: Throwable) {
        AppLogger.errorThrowable(LogCategory.COMMON_LOG, "Batman_${AppContext.mProjectId}_Log", throwable)
    }

    @JvmStatic
    fun d(msg: String) {
        AppLogger.debug(LogCategory.COMMON_LOG, "Batman_${AppContext.mProjectId}_Log", msg)
    }
}
