/*
 * Logs each failed request, picks a toast text by the kind of error, and posts the toast to the
 * main looper, so error may run on any thread.
 */
package com.briravio.REDcity.redcity

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.util.Logger
import app.util.showToast
import com.lorvodex.skynet.error.Config
import com.lorvodex.skynet.error.ErrorHandler
import com.lorvodex.skynet.error.NullBodyException
import com.lorvodex.skynet.utils.ServerError
import retrofit2.HttpException
import java.io.IOException

/**
 * The edith client's request failures: each is logged, and shown as a toast when the call's Config
 * lets its kind (server, HTTP, network, other) through.
 */
class SkynetErrorHandler(private val context: Context) : ErrorHandler {

    override fun error(error: Throwable, config: Config) {
        Logger.logErrorWithCause("Skynet", "request failed", error)
        val toast = when {
            // Needs both flags and shows the server's own msg; a null or empty one shows nothing.
            error is ServerError -> error.msg.takeIf { config.serverErrorToastEnable && config.serverErrorToastEnableV2 }
            error is HttpException -> "服务器开小差了(${error.code()})".takeIf { config.httpErrorToastEnable }
            // A NullBodyException misses this branch and gets the generic text of the else branch.
            error is IOException && error !is NullBodyException ->
                "网络不给力，请稍后重试".takeIf { config.netErrorToastEnable && config.netErrorToastEnableV2 }
            else -> "请求失败".takeUnless { config.nonEssentialToastDisable }
        }
        // takeIf and takeUnless give null when a flag forbids the toast, so this one check covers
        // that and empty text.
        if (!toast.isNullOrEmpty()) Handler(Looper.getMainLooper()).post { context.showToast(toast) }
    }
}
