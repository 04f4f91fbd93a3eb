package com.briravio.REDcity.redcity.dispatch.handler

import android.content.Context
import app.cache.MediaActivityLauncher
import app.util.Logger
import com.briravio.REDcity.redcity.dispatch.MessageHandler
import messaging.FlutterRouteView
import messaging.DispatchableHandler
import bridge.BridgeMessages
import java.io.Serializable
import java.util.UUID

/**
 * Handles "previewFile" messages. Every failed check below returns without calling reply.
 */
@MessageHandler(messageType = "previewFile")
class PreviewFileHandler : DispatchableHandler {

    companion object {
        private const val TAG = "PreviewFileHandler"
    }

    override fun dispatch(
        context: Context,
        msgMap: Map<String, Any>,
        reply: BridgeMessages.Reply
    ) {
        val data = msgMap["data"] as? Map<*, *>
        if (data.isNullOrEmpty()) {
            Logger.logVerbose(TAG, "dispatch break data isNullOrEmpty")
            return
        }
        val params = data["params"] as? Map<*, *>
        if (params.isNullOrEmpty()) {
            Logger.logVerbose(TAG, "dispatch break params isNullOrEmpty")
            return
        }
        val url = params["url"] as? String
        val name = params["name"] as? String
        // size must arrive as a number. Any other type fails this cast, becomes null and stops the
        // dispatch below.
        val size = params["size"] as? Number

        if (url.isNullOrEmpty()) {
            Logger.logVerbose(TAG, "dispatch break url isNullOrEmpty")
            return
        }
        if(size == null){
            Logger.logVerbose(TAG, "dispatch break size isNullOrEmpty")
            return
        }
        val len = try {
            size.toLong()
        } catch (e: Exception) {
            Logger.logVerbose(TAG, "dispatch break size type error:size must be a number")
            return
        }.toLong()

        // An explicit name wins; otherwise the last url segment is used, e.g. "files/a/report.pdf"
        // gives "report.pdf".
        var fn = name ?: url.substringAfterLast('/')
        var fo = ""

        // The name is empty only when no name was given and url ends in '/'. A random UUID is used
        // then, and the extension stays "".
        if (fn.isEmpty()) {
            fn = UUID.randomUUID().toString()
        } else {
            // This takes the text after the last '.', e.g. "report.pdf" gives "pdf". A name
            // without a dot gives "", e.g. "readme" gives "".
            fo = fn.substringAfterLast('.', "")
        }
        MediaActivityLauncher.previewFile(context, url, fn, len, fo)
    }

    override fun injectContextParams(params: Map<String, Serializable>) {
        // PROCESSOR does not require context parameters
    }

    override fun injectDispatcher(dispatcher: FlutterRouteView) {
        // PROCESSOR does not require dispatcher dependencies.
    }
}
