/*
 * Replies with the path where the native libsdk.so is expected inside the app's native library
 * directory. It logs that directory's entries and whether the file exists. The path is sent
 * whether or not the file is there, under messageType eventMessageType.
 */
package com.briravio.REDcity.redcity.dispatch.handler

import bridge.BridgeMessages
import android.content.Context
import app.util.Logger
import com.briravio.REDcity.redcity.dispatch.MessageHandler
import com.google.gson.Gson
import messaging.FlutterRouteView
import messaging.DispatchableHandler
import java.io.File
import java.io.Serializable
import java.util.Arrays

@MessageHandler(messageType = "getMainBundlePathEvent")
class MainBundlePathHandler : DispatchableHandler {

    override fun injectDispatcher(dispatcher: FlutterRouteView) {

    }

    override fun injectContextParams(params: Map<String, Serializable>?) {
        
    }

    companion object {
        private const val TAG = "MainBundlePath"
    }

    override fun dispatch(context: Context,msgMap: Map<String, Any?>, reply: BridgeMessages.Reply) {
        val dir = context.applicationInfo.nativeLibraryDir
        // File.list returns null when the directory cannot be listed, so arr is null and is logged
        // as "null".
        val arr = File(dir).list()?.let { Arrays.toString(it) }
        Logger.logDebug(TAG, "libDir $dir libs $arr")
        // Built by string concatenation, for example "<nativeLibraryDir>/libsdk.so".
        val path = "$dir/libsdk.so"
        val isExist = File(path).exists()
        Logger.logDebug(TAG, "sdk so exist $isExist")
        reply.send(
            Gson().toJson(
            mapOf(
                "messageType" to "eventMessageType",
                "params" to mapOf("path" to path),
            )
        ))
    }
}
