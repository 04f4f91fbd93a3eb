/*
 * Handles callbackMentionList. Each chatter entry is parsed as a ChatMention protobuf, the list is
 * cached in ChatActivity under a new random id, and the current activity finishes with RESULT_OK.
 * The cache id is returned in the chat_mention_list_cache_id extra. No reply is sent through the
 * bridge.
 */
package com.briravio.REDcity.redcity.dispatch.handler

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.briravio.REDcity.redcity.chat.ChatActivity
import com.briravio.REDcity.redcity.dispatch.MessageHandler
import messaging.FlutterRouteView
import messaging.DispatchableHandler
import mention.MentionProtos
import bridge.BridgeMessages
import java.io.Serializable

/**
 * 聊天提及列表回调处理，缓存提及列表并将缓存 id 作为结果返回
 */
@MessageHandler(messageType = "callbackMentionList")
class EventChatMentionHandler() : DispatchableHandler {

    companion object {
        private const val TAG = "EventChatMention"
    }

    private var dispatcher: FlutterRouteView? = null
    private var contextParams: Map<String, Serializable?>? = null

    override fun dispatch(context: Context, msgMap: Map<String, Any?>, reply: BridgeMessages.Reply) {
        val data = msgMap["data"] as? Map<*, *>
        val params = data?.get("params") as? Map<*, *>
        val mentionRawList = params?.get("chatters") as? List<*>
        // Entries that are not byte arrays are skipped. A byte array that is not a valid
        // ChatMention makes parseFrom throw.
        val mentionList = mentionRawList?.mapNotNull {
            (it as? ByteArray)?.let { bytes -> MentionProtos.ChatMention.parseFrom(bytes) }
        }

        val eventActivity = context as? Activity
        // A non-Activity context leaves everything untouched.
        if (eventActivity != null) {
            val cacheId = java.util.UUID.randomUUID().toString()
            // When chatters is missing, nothing is cached, yet the activity still finishes with a
            // fresh cache id, so the receiver finds nothing stored under that id.
            if (mentionList != null) {
                ChatActivity.putChatters(cacheId, mentionList)
            }
            val resultIntent = Intent().apply {
                putExtra("chat_mention_list_cache_id", cacheId)
            }
            eventActivity.setResult(Activity.RESULT_OK, resultIntent)
            eventActivity.finish()
        }
    }

    override fun injectDispatcher(dispatcher: FlutterRouteView) {
        this.dispatcher = dispatcher
    }

    override fun injectContextParams(params: Map<String, Serializable?>?) {
        contextParams = params
    }
}
