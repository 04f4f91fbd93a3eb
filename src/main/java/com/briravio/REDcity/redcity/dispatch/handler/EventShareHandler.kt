/*
 * Handles a "callbackShareList" bridge message by reading chat ids, text, a link URL and an image
 * path, then either sharing them into IM chats or returning chat ids and text to the calling
 * Activity. For the two share sources, dispatch launches a coroutine on the context's lifecycle
 * scope that runs shareToIm. shareToIm builds, per chat, a rich-text link message (enriched by
 * resolveLinks) or an image message, plus an optional plain-text message, and sends each through a
 * create-then-send pair of SDK calls. The per-message booleans become a ShareResult, which is
 * mapped to a code and message and sent back as JSON through the bridge reply.
 */
package com.briravio.REDcity.redcity.dispatch.handler

import app.account.AccountService
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import bridge.BridgeMessages
import com.google.protobuf.ByteString
import com.briravio.REDcity.redcity.dispatch.MessageHandler
import inject.LazyResolver
import app.chat.parser.RichTextDigestUtil
import messaging.DispatchableHandler
import dispatching.ShareResult
import improto.ImMemeProto
import kotlinx.coroutines.launch
import app.proto.MessageProto
import model.CardData
import com.google.gson.Gson
import app.chat.message.RequestBuilder
import messaging.FlutterRouteView
import route.RouteProto
import app.sdk.SdkClient
import rpc.RpcProto.CallMethod
import app.util.Logger
import app.util.getMediaMetadata
import java.io.Serializable
import java.util.ArrayList
import java.util.UUID

/**
 * accountService supplies the current account id, which goes into the link-resolution context as
 * sendAccount and into its scopeId.
 */
@MessageHandler(messageType = "callbackShareList")
class EventShareHandler(
    val accountService: AccountService
) : DispatchableHandler {

    /**
     * Obtained through LazyResolver.inject; every resolve, create and send RPC in this class goes
     * through it.
     */
    private val sdkClient: SdkClient by LazyResolver.inject(SdkClient::class.java)

    /**
     * Replaced on each injectContextParams call.
     */
    private var contextParams: Map<String, Serializable>? = null
    private var dispatcher: FlutterRouteView? = null

    companion object {
        private const val TAG = "EventShareHandler"
    }

    override fun injectContextParams(params: Map<String, Serializable>?) {
        contextParams = params
    }

    override fun injectDispatcher(dispatcher: FlutterRouteView) {
        this.dispatcher = dispatcher
    }

    /**
     * Optional fields are set only when non-null or non-empty, so proto defaults stand otherwise.
     * Any Throwable from building, calling or parsing, cancellation included, is logged and turned
     * into null, so callers must treat null as "no resolution".
     */
    suspend fun resolveLinks(urls: List<String>, timeoutMs: Long?, context: String?, scopeId: String?): RouteProto.ResolveLinksResponse? {
        try {
            val builder = RouteProto.ResolveLinksRequest
                .newBuilder()
                .addAllUrls(urls)

            if (timeoutMs != null) {
                // Long is narrowed with toInt, so values above Int.MAX_VALUE wrap; shareToIm
                // passes 1000, which fits.
                builder.setTimeoutMs(timeoutMs.toInt())        // int 字段
            }
            if (!context.isNullOrEmpty()) {
                builder.setContext(context)
            }
            if (!scopeId.isNullOrEmpty()) {
                builder.setScopeId(scopeId)
            }
            val req = builder.build()
            // The lambda turns the raw reply bytes into the typed response after logging their
            // size.
            return sdkClient.call(CallMethod.CALL_METHOD_RESOLVE_LINKS, req) { bytes: ByteArray ->
                Logger.logDebug(TAG, "resolveLinks bytes:${bytes.size}")
                RouteProto.ResolveLinksResponse.parseFrom(bytes)
            }
        } catch (e: Throwable) {
            Logger.logErrorWithCause(TAG, "resolveLinks failed", e)
        }
        return null
    }

    /**
     * Create must run before send: the MessageItem returned by create is the request for send. A
     * null create result returns false with no send. The send's parsed reply is not checked, so
     * true means only that both calls returned without throwing.
     */
    private suspend fun createAndSendIMMessage(chatId: String, contentBytes: ByteString, dataParseType: Int, msgType: ImMemeProto.MessageType, digest: String): Boolean {
        try {
            val request = RouteProto.CreateMessageRequest.newBuilder()
                .setChatId(chatId)
                .setContent(contentBytes)
                .setDataParseType(dataParseType)
                .setMsgType(msgType)
                .setDigest(digest)
                .build()

            // 1. 创建消息
            val item = sdkClient.call(CallMethod.CALL_METHOD_CREATE_MESSAGE, request) { ImMemeProto.MessageItem.parseFrom(it) }
                ?: return false

            // 2. 发送消息
            sdkClient.call(CallMethod.CALL_METHOD_SEND_MESSAGE, item) { ImMemeProto.MessageItem.parseFrom(it) }

            return true

        } catch (e: Throwable) {
            Logger.logErrorWithCause(TAG, "createAndSendIMMessage error", e)
            return false
        }
    }

    /**
     * Same create-then-send sequence as createAndSendIMMessage, but it serializes the given
     * Content itself and uses content as the digest.
     */
    private suspend fun createAndSendLinkIMMessage(chatId: String, msgType: ImMemeProto.MessageType, linkInfo: MessageProto.Content, content: String, dataParseType: Int): Boolean {
        try {
            Logger.logInfo(TAG, "createAndSendLinkIMMessage setAbbrevContent ${content}")
            val request = RouteProto.CreateMessageRequest.newBuilder()
                .setChatId(chatId)
                .setContent(linkInfo.toByteString())
                .setDataParseType(dataParseType)
                .setMsgType(msgType)
                .setDigest(content)
                .build()

            // 1. 创建消息
            val item = sdkClient.call(CallMethod.CALL_METHOD_CREATE_MESSAGE, request) { ImMemeProto.MessageItem.parseFrom(it) }
                ?: return false

            // 2. 发送消息
            sdkClient.call(CallMethod.CALL_METHOD_SEND_MESSAGE, item) { ImMemeProto.MessageItem.parseFrom(it) }

            return true

        } catch (e: Throwable) {
            Logger.logErrorWithCause(TAG, "createAndSendLinkIMMessage error", e)
            return false
        }
    }


    /**
     * Early returns give AllFailed without any RPC. Link mode needs a non-empty url, and other
     * modes need content or imagePath.
     */
    private suspend fun shareToIm(context: Context, chatIds: List<String>, content: String?, url: String?, imagePath: String?, isLink: Boolean): ShareResult {
        if (chatIds.isNullOrEmpty()) {
            Logger.logVerbose(TAG, "shareToIm failed chatIds isNullOrEmpty")
            return ShareResult.AllFailed
        }

        if (isLink) {
            if (url.isNullOrEmpty()) {
                Logger.logVerbose(TAG, "shareToIm Link failed content isNullOrEmpty")
                return  ShareResult.AllFailed
            }
        } else {
            if (content.isNullOrEmpty() && imagePath.isNullOrEmpty()) {
                Logger.logVerbose(TAG, "shareToIm failed content and imagePath null")
                return ShareResult.AllFailed
            }
        }

        // Holds one entry per attempted message. A chat can add zero, one or two entries (media or
        // link, then text).
        var results = mutableListOf<Boolean>()

        // Chats are handled one after another; each chat's RPCs finish before the next chat
        // starts.
        for (index in chatIds.indices) {
            val chatId = chatIds[index]
            if (isLink) {
                // 1. 构建RichText
                var linkUrl = url
                if (!linkUrl.isNullOrEmpty()) {
                    // Builds a tree of node ids (root holds paragraph, paragraph holds link)
                    // alongside a flat list of blocks created from those ids. The blocks are the
                    // paragraph block with an empty paragraph and the link block.
                    val root = RequestBuilder.buildUuidRequest("root")
                    val paragraph = RequestBuilder.buildUuidRequest("paragraph")
                    val prePage = RequestBuilder.buildIdRequest("paragraph", paragraph.id)
                        .setParagraph(MessageProto.EmptyMessage.newBuilder().build())
                    val pages = arrayListOf<MessageProto.Block.Builder>()
                    pages.add(prePage)

                    // Maps each Link builder to the block holding it, so resolved card data can be
                    // written onto the Link and set on the block again.
                    val pagesMapUrlMMessage =
                        mutableMapOf<MessageProto.Link.Builder, MessageProto.Block.Builder>()

                    val link = RequestBuilder.buildUuidRequest("link")
                    val url = linkUrl

                    // Key and title start as the raw url, so an unresolved link still shows the
                    // url.
                    val mMessageBuilder = MessageProto.Link.newBuilder()
                        .setKey(url)
                        .setTitle(url)

                    val pageBuilder = RequestBuilder.buildIdRequest("link", link.id)
                        .setLink(mMessageBuilder)

                    pagesMapUrlMMessage[mMessageBuilder] = pageBuilder
                    paragraph.addChildren(link)
                    pages.add(pageBuilder)

                    // 2. 看是否能解析成富信息，替换掉原来的PageBuilder中的内容，统一处理
                    if (pagesMapUrlMMessage.isNotEmpty()) {
                        // The url keys of the Link builders become the urls to resolve.
                        var valueKeys: List<String> = pagesMapUrlMMessage.keys.map { it.key }
                        // Resolution context passed as its toString form: sourceId is the chat,
                        // isSender is true, and sendAccount is the account id or "".
                        val stringBuilder = CardData()
                        stringBuilder.put("sourceId", chatId);
                        stringBuilder.put("linkResolveType", "im_card");
                        stringBuilder.put("isSender", true);
                        var appId = accountService.currentAccount()?.accountId ?: ""
                        stringBuilder.put("sendAccount", appId);
                        // E.g. chat "c1" with account "a9" gives "c1_a9_true"; with no account it
                        // gives "c1__true".
                        val scopeId = "${chatId}_${accountService.currentAccount()?.accountId ?: ""}_true"
                        // A 1000 ms resolve timeout. A null response or a null map leaves the link
                        // showing the raw url.
                        val resp: RouteProto.ResolveLinksResponse? =
                            resolveLinks(urls = valueKeys, timeoutMs = 1000, context = stringBuilder.toString(), scopeId = scopeId)

                        Logger.logInfo(TAG, "shareToIm LinkParse linkParseResponse:${resp?.resolvedMap?.size}")

                        val resolveUrlMap = resp?.resolvedMap
                        if (resolveUrlMap != null) {
                            // 替换 pagesMapUrlMMessage[valueKey] 的内容，这个指向 pages 中 i 位置
                            pagesMapUrlMMessage.forEach { (value, page) ->
                                val card = resolveUrlMap[value.key]
                                // Cards are looked up by url. A card's icon is applied only when
                                // non-empty, and an empty card title falls back to the url.
                                if (card != null) {
                                    // 存在解析出来的内容，替换
                                    if (card.icon.isNotEmpty()) {
                                        value.setIcon(card.icon)
                                    }
                                    if (card.title.isNotEmpty()) {
                                        value.setTitle(card.title)
                                    } else {
                                        // 没有title 用原文
                                        value.setTitle(value.key)
                                    }
                                }
                                // Runs for every entry, matched or not, so each block carries the
                                // final Link builder state.
                                page.setLink(value)
                            }
                        }

                        // The paragraph is attached to root after resolution, so the body sees the
                        // finished tree.
                        root.addChildren(paragraph)

                        val body = MessageProto.Body.newBuilder()
                            .setRoot(root)

                        // Elements keep list order: the paragraph block first, then the link
                        // block.
                        pages.forEach { body.addElements(it) }

                        val newBody = body.build()

                        val digest = StringBuilder()
                        var richText = MessageProto.Content
                            .newBuilder()
                            .setRichText(
                                newBody
                            )
                            .build()

                        // 计算摘要
                        RichTextDigestUtil.pickRichTextDigest(body = newBody, result = digest)

                        // The message digest is the caller's content, or the computed rich-text
                        // digest when content is null or empty.
                        results += createAndSendLinkIMMessage(chatId = chatId, msgType = ImMemeProto.MessageType.MESSAGE_TYPE_RICH_TEXT, linkInfo = richText, content = if (content.isNullOrEmpty()) digest.toString() else content, dataParseType = 0)
                    }
                }

            } else {
                // In non-link mode with no image, nothing is recorded here; the text step below
                // may still send.
                if (imagePath.isNullOrEmpty()) {
                    // 什么都没有，不发送
                } else {
                    val imagePathUri = Uri.parse(imagePath)
                    val metadata = getMediaMetadata(context, imagePathUri)
                    // Unreadable media records one failure. The continue also skips this chat's
                    // text message.
                    if (metadata == null) {
                        results.add(false)
                        continue
                    }

                    // The metadata's localPath is used when present, otherwise the original
                    // imagePath string.
                    val imageInfo = MessageProto.ImageMessage.newBuilder()
                        .setExt(metadata.extension)
                        .setWidth(metadata.width)
                        .setHeight(metadata.height)
                        .setUrl(metadata.localPath ?: imagePath)
                        .build()

                    val imageContent = MessageProto.Content
                        .newBuilder()
                        .setImage(imageInfo)
                        .build()

                    Logger.logInfo(TAG, "shareToIm image info: fileName=${metadata.fileName}, width=${metadata.width}, height=${metadata.height}, localPath=${metadata.localPath}")

                    // Images use dataParseType 2 and an empty digest; link and text messages use
                    // 0.
                    results += createAndSendIMMessage(chatId, imageContent.toByteString(), dataParseType = 2, msgType = ImMemeProto.MessageType.MESSAGE_TYPE_IMAGE, digest = "")
                }
            }

            // 发送文本消息
            if (!content.isNullOrEmpty() && (!isLink || (isLink && !content.contains("[链接]")))) {
                val textInfo = MessageProto.Content
                    .newBuilder()
                    .setPlainText(
                        MessageProto.Title.newBuilder()
                            .setText(content)
                            .build()
                    )
                    .build()

                val success = createAndSendIMMessage(
                    chatId = chatId,
                    contentBytes = textInfo.toByteString(),
                    dataParseType = 0,
                    msgType = ImMemeProto.MessageType.MESSAGE_TYPE_TEXT,
                    digest = content
                )
                results.add(success)
            }
        }
        // An empty results list yields AllSucceed, because all on an empty list is true and is
        // checked first.
        return when {
            // E.g. [true, false, true] fails the first two checks and gives PartialSucceed.
            results.all { it } -> ShareResult.AllSucceed
            results.none { it } -> ShareResult.AllFailed
            else -> ShareResult.PartialSucceed
        }
    }

    /**
     * Missing keys or wrong types along data → params become null, and the matching fields are
     * then null or empty rather than throwing.
     */
    override fun dispatch(context: Context, msgMap: Map<String, Any>, reply: BridgeMessages.Reply) {
        // 取出参数
        val data = msgMap["data"] as? Map<*, *>
        val params = data?.get("params") as? Map<*, *>
        val source = params?.get("source")

        val chatIds = ArrayList<String>()
        // 检查 chatIds 是否为 List 类型
        val chatIdList = params?.get("chatIds") as? List<*>
        if (chatIdList != null) {
            // Non-String entries are dropped, e.g. ["a", 5, "b"] becomes ["a", "b"].
            chatIds.addAll(chatIdList.filterIsInstance<String>())
        }
        val content = params?.get("content") as? String

        val url = params?.get("url") as? String

        // 图片路径
        val imagePath = params?.get("imagePath") as? String

        // "groupChatShare" shares in non-link mode. If context is not a LifecycleOwner, nothing is
        // launched and no reply is ever sent.
        if (source == "groupChatShare") { // 群聊组件分享
            val lifecycleOwner = context as? LifecycleOwner
            // The share runs in lifecycleScope, so it is cancelled with that lifecycle and then no
            // reply is sent.
            lifecycleOwner?.lifecycleScope?.launch {
                val result = shareToIm(context, chatIds, content, url, imagePath, false)
                Logger.logInfo(TAG, "groupChatShare $result")

                // Codes map AllSucceed to 0, PartialSucceed to 1 and AllFailed to -1.
                val resultMap = when (result) {
                    ShareResult.AllSucceed -> mapOf("code" to 0, "message" to "全部成功")
                    ShareResult.PartialSucceed -> mapOf("code" to 1, "message" to "部分成功")
                    ShareResult.AllFailed -> mapOf("code" to -1, "message" to "全部失败")
                }

                // Serialized as
                // {"messageType":"eventMessageType","eventType":"callbackShareList","params":{"code":…,"message":…}}.
                val payloadMap = mapOf(
                    "messageType" to "eventMessageType",
                    "eventType" to "callbackShareList",
                    "params" to resultMap,
                )

                reply.send(Gson().toJson(payloadMap))
            }
            // dispatch returns at once; the reply comes later from the coroutine.
            return
        } else if (source == "REDThirdUrl") { // 组件分享
            val lifecycleOwner = context as? LifecycleOwner
            lifecycleOwner?.lifecycleScope?.launch {
                val result = shareToIm(context, chatIds, content, url, imagePath, true)
                Logger.logInfo(TAG, "REDThirdUrl $result")

                val resultMap = when (result) {
                    ShareResult.AllSucceed -> mapOf("code" to 0, "message" to "全部成功")
                    ShareResult.PartialSucceed -> mapOf("code" to 1, "message" to "部分成功")
                    ShareResult.AllFailed -> mapOf("code" to -1, "message" to "全部失败")
                }

                val payloadMap = mapOf(
                    "messageType" to "eventMessageType",
                    "eventType" to "callbackShareList",
                    "params" to resultMap,
                )

                reply.send(Gson().toJson(payloadMap))
            }
            return
        }

        // 返回数据，Activity方式返回
        val activity = context as? Activity
        activity?.let {
            val resultIntent = Intent().apply {
                putStringArrayListExtra("chat_ids", chatIds)
                putExtra("content", content)
            }
            it.setResult(Activity.RESULT_OK, resultIntent)
            it.finish()
        }
    }
}
