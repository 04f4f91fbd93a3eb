/*
 * Handles generateMessageShareId. It reads a task id from data.params, looks up the chat id and
 * message ids stored for that task, posts them to the message combine endpoint through the SDK
 * client, and replies with the returned id. The request and the reply both run in a coroutine on
 * the host activity's lifecycleScope. Any throwable inside that coroutine still produces a reply,
 * with a null id.
 */
package com.briravio.REDcity.redcity.dispatch.handler

import android.content.Context
import androidx.lifecycle.lifecycleScope
import app.sdk.SdkClient
import app.util.Logger
import app.util.ServerEnvConfig
import com.briravio.REDcity.redcity.RedCityApplication
import com.briravio.REDcity.redcity.dispatch.MessageHandler
import model.CardData
import model.ElementSchema
import com.google.gson.Gson
import messaging.FlutterRouteView
import messaging.DispatchableHandler
import route.RouteProto
import host.FlutterHostActivity
import bridge.BridgeMessages
import rpc.RpcProto.CallMethod
import java.io.Serializable
import java.util.UUID
import kotlinx.coroutines.launch

@MessageHandler(messageType = "generateMessageShareId")
class CombineMessageIdsHandler(
    val sdkClient: SdkClient,
) : DispatchableHandler {

    companion object {
        private const val TAG = "CombineMessageIdsHandler"
    }

    override fun dispatch(context: Context, msgMap: Map<String, Any?>, reply: BridgeMessages.Reply) {
        // Only a FlutterHostActivity supplies the lifecycleScope used below. For any other
        // context, the request returns without a reply.
        if (context !is FlutterHostActivity) {
            return
        }
        val data = msgMap["data"] as? Map<*, *>
        val params = data?.get("params") as? Map<*, *>
        // A missing id, or an id that is not a String, also returns without sending a reply.
        val taskId = params?.get("id") as? String ?: return
        val chatId = RedCityApplication.app.getChatId(taskId)
        val messageIds = RedCityApplication.app.getMessageIds(taskId)
        Logger.logWarning(TAG, "combine message ids, chatId=$chatId, messageIds=$messageIds")
        context.lifecycleScope.launch() {
            val msgIds = ElementSchema()
            // If the message-id list is null, msgIds stays empty, and the request still goes out
            // with an empty messageIdList.
            messageIds?.forEach {
                msgIds.add(it)
            }
            try {
                val requestBuilder = RouteProto.ApiRequest.newBuilder()
                    .setMethod("post")
                    .setUrl(
                        ServerEnvConfig.instance.getBaseUrl(
                            context, "im"
                        ) + "/redimgateway/web/api/message/combine/version/v1/create"
                    )

                val body = CardData().apply {
                    put("chatId", chatId)
                    add("messageIdList", msgIds)
                    // Each call sends a new random UUID as operateCode.
                    put("operateCode", UUID.randomUUID().toString())
                }
                val response = sdkClient.callMethod(
                    CallMethod.CALL_METHOD_API_REQUEST,
                    requestBuilder.setBody(body.toString()).build(),
                    { bytes: ByteArray -> RouteProto.ApiResponse.parseFrom(bytes) },
                )

                // Double quotes are stripped from the body, so a body of "abc" in quotes becomes
                // abc. A null response or a null body gives a null id in the reply.
                val combineId = response?.body?.replace("\"", "")
                Logger.logWarning(TAG, "get combineId:$combineId")
                val replyMap = Gson().toJson(mapOf(
                    "messageType" to "generateMessageShareId",
                    "params" to mapOf("id" to combineId)
                ))
                reply.send(replyMap)
            } catch (t: Throwable) {
                // Failures are logged, and the caller gets a reply with a null id.
                Logger.logErrorWithCause(TAG, "get combine id failed", t)
                reply.send(Gson().toJson(mapOf(
                    "messageType" to "generateMessageShareId",
                    "params" to mapOf("id" to null)
                )))
            }
        }
    }

    override fun injectDispatcher(dispatcher: FlutterRouteView) { }

    override fun injectContextParams(params: Map<String, Serializable?>?) {}
}
