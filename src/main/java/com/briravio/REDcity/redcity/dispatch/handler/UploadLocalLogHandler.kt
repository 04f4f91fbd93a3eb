/*
 * Packs the app's local log directories into a zip file and reports whether that worked. dispatch
 * returns at once. The work runs in a coroutine on the process lifecycle scope and switches to the
 * IO dispatcher. It zips the "logs" and "xylog_v2" private directories into a file named after the
 * current millisecond time inside the external cache directory. It then replies with a success
 * flag.
 */
package com.briravio.REDcity.redcity.dispatch.handler

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.util.FileUtils
import com.briravio.REDcity.redcity.dispatch.MessageHandler
import com.google.gson.Gson
import messaging.FlutterRouteView
import messaging.DispatchableHandler
import bridge.BridgeMessages
import java.io.File
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@MessageHandler(messageType = "uploadLocalLogEvent")
class UploadLocalLogHandler : DispatchableHandler {
    override fun dispatch(
        context: Context,
        msgMap: Map<String, Any>,
        reply: BridgeMessages.Reply
    ) {
        // save log to local file
        val skinManager = Gson()

        // The process-wide lifecycle scope is used, so the job does not depend on any single
        // screen's lifecycle.
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                // A fresh name per call, such as 1712345678901.zip, keeps earlier archives from
                // being overwritten.
                val zipLocalLogFile = File("${context.externalCacheDir}/${System.currentTimeMillis()}.zip")
                // Context.getDir returns the private app directory with this name and creates it
                // if it does not exist.
                val logFile = File(context.getDir("logs",Context.MODE_PRIVATE).toString())
                val xyLogV2File = File(context.getDir("xylog_v2",Context.MODE_PRIVATE).toString())
                // runCatching turns any exception from zipping into a failed Result, so a reply is
                // still sent.
                val zipped = runCatching { FileUtils.zipFiles(zipLocalLogFile,logFile,xyLogV2File) }
                // The reply carries only success true or false, e.g.
                // {"messageType":"uploadLocalLogEvent","params":{"success":false}}. No file path
                // is returned.
                val replyMap = mapOf<String,Any>(
                    "messageType" to "uploadLocalLogEvent",
                    "params" to mapOf<String,Any>(
                        "success" to zipped.isSuccess
                    )
                )
                // The reply goes out from the IO thread, whether the zip succeeded or failed.
                reply.send(skinManager.toJson(replyMap))
            }
        }
    }

    override fun injectContextParams(params: Map<String, Serializable>) {
    }

    override fun injectDispatcher(dispatcher: FlutterRouteView) {
    }


}
