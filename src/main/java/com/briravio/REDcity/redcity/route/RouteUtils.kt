/*
 * Routes incoming links to the matching screen. dispatchUri sorts a Uri by host. App-link hosts
 * are decoded by path in openLinkInApp, which either starts a screen directly or first queries the
 * SDK service in a coroutine bound to the context's lifecycle. Red-garden links go straight to
 * openFlutterUrl. Other links get an initial route from hostPathMap: "/web_container" opens
 * directly, and any other route is sent over the bridge channel as a parseUrlEvent, whose reply
 * onParseUrlReply opens. The channel is held weakly and must be registered with setChannelRef
 * beforehand, otherwise the link falls back to a plain Flutter URL.
 */
package com.briravio.REDcity.redcity.route

import app.res.StringRes
import route.RouteProto.CheckInviteRequest
import route.RouteProto.CheckInviteResponse
import route.RouteProto.SingleChatRequest
import route.RouteProto.SingleChatResponse
import bridge.BridgeMessages
import app.chat.error.ErrorCode
import app.sdk.SdkClient
import app.util.Logger
import com.briravio.REDcity.redcity.chat.ChatActivity
import com.google.gson.Gson
import inject.LazyResolver
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import rpc.RpcProto.CallMethod
import uniffi.sdk.SdkException

/**
 * 链接路由分发工具，统一处理 App Link 的跳转逻辑。
 */
object RouteUtils {

    /**
     * Compared by exact match in isAppLink; links on these hosts are handled natively by
     * openLinkInApp instead of Flutter routing.
     */
    private val appHosts = setOf(
        "citylink.sit.corp.example",
        "citylink.beta.corp.example",
        "citylink.corp.example"
    )

    /**
     * Each entry is "routeName=pathPrefix": getInitialRoute matches the link path against the part
     * after '=' and returns '/' plus the part before it, while getSupportedRoutes returns only the
     * names. An entry with nothing after '=', such as "recent=", is skipped by getInitialRoute but
     * still listed by getSupportedRoutes.
     */
    private val hostPathMap = mapOf(
        "docs.sit.corp.example" to arrayOf(
            "favorites=collect", "m/doc=document", "doc=document",
            "m/sheet=document", "sheet=document", "m/table=document",
            "table=document", "m/recovery=recovery", "space=document", "recent="
        ),
        "docs.corp.example" to arrayOf(
            "favorites=collect", "m/doc=document", "doc=document",
            "m/sheet=document", "sheet=document", "m/table=document",
            "table=document", "m/recovery=recovery", "space=document", "recent="
        ),
        "docs.beta.corp.example" to arrayOf(
            "favorites=collect", "m/doc=document", "doc=document",
            "m/sheet=document", "sheet=document", "m/table=document",
            "table=document", "m/recovery=recovery", "space=document", "recent="
        )
    )

    /**
     * Resolved lazily, so the SDK client is looked up only the first time a conversation or group
     * link needs a service call.
     */
    private val serviceLazy: Lazy<SdkClient> = LazyResolver.resolveLazy(SdkClient::class.java)

    /** SDK 服务 */
    private val service: SdkClient get() = serviceLazy.value

    /**
     * 桥接通道的弱引用。
     */
    private var channelRef: WeakReference<BridgeMessages>? = null

    /**
     * 判断链接是否为 AppLink。
     */
    private fun isAppLink(uri: Uri): Boolean {
        Logger.logDebug(tag = "RouteUtils", "isAppLink:$uri")
        val host = uri.host
        // A Uri with no host, such as a relative or opaque one, is never treated as an app link.
        if (host.isNullOrEmpty()) return false
        // Plain set lookup, so the match is exact and case-sensitive and subdomains of the listed
        // hosts do not qualify.
        return appHosts.contains(host)
    }

    /**
     * 判断链接是否为红园相关链接。
     *
     * 同时匹配红园域名和路径：
     * - 域名：包含红园的各环境域名
     * - 路径：以 `/home` 或 `/detail` 开头
     */
    fun isRedgardenLink(linkUri: Uri): Boolean {
        // A missing host or path rejects the link before any suffix check.
        val host = linkUri.host ?: return false
        val path = linkUri.path ?: return false
        // Suffix match with case ignored, so any subdomain of these hosts is accepted as well.
        val allow = host.endsWith("garden.corp.example", ignoreCase = true)
            || host.endsWith("garden.sit.corp.example", ignoreCase = true)
            || host.endsWith("garden.beta.corp.example", ignoreCase = true)
        // The path prefix test is case-sensitive, so "/Home" or "/Detail" is not accepted.
        return allow && (path.startsWith("/home") || path.startsWith("/detail"))
    }

    /**
     * 打开应用内独立链接，如 openConversation、openGroup 等。
     */
    private fun openLinkInApp(context: Context, uri: Uri) {
        // Branches are tested in order and the first match wins; the first three use contains and
        // so match the marker anywhere in the path, while openGroup and redgarden require the path
        // to begin with it.
        val linkPath = uri.path

        if (linkPath != null && linkPath.contains("client/chat/openConversation")) {
            // Only "account" and "chat" types are acted on; any other or missing type leaves the
            // link without effect.
            val type = uri.getQueryParameter("type")
            val id = uri.getQueryParameter("id")
            if (type == "account") {
                // 用户
                if (id != null && context is LifecycleOwner) {
                    // The lookup runs in the context's lifecycleScope, so it is cancelled if that
                    // lifecycle is destroyed; a missing id or a context that is not a
                    // LifecycleOwner skips it entirely.
                    context.lifecycleScope.launch {
                        try {
                            // Asks the SDK to create or find the one-to-one chat with this
                            // account, and the parser lambda decodes the raw response bytes.
                            val param = SingleChatRequest.newBuilder().setAccountId(id).build()
                            val result =
                                service.callMethod(
                                    CallMethod.CALL_METHOD_TRY_CREATE_SINGLE_CHAT,
                                    param,
                                    { bytes: ByteArray -> SingleChatResponse.parseFrom(bytes) }
                                )
                            // A null response, missing conversation or empty chat id all fall to
                            // the warning and toast below.
                            val chatId: String? = result?.conversation?.chatId
                            if (!chatId.isNullOrEmpty()) {
                                ChatActivity.start(
                                    context,
                                    "open",
                                    chatId,
                                    dstSeq = null
                                )
                            } else {
                                Logger.logWarning(
                                    tag = "RouteUtils",
                                    message = "openConversation failed, id is null"
                                )
                                Toast.makeText(
                                    context,
                                    "参数错误，打开会话失败",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } catch (e: Throwable) {
                            // Any failure of the call, parse errors included, ends with the same
                            // toast as a missing chat id.
                            Logger.logWarning(
                                tag = "RouteUtils",
                                message = "openConversation get chatId failed"
                            )
                            Toast.makeText(
                                context,
                                "参数错误，打开会话失败",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            } else if (type == "chat") {
                // 群聊
                if (!id.isNullOrEmpty()) {
                    // For group chats the id from the link is used directly as the chat id, with
                    // no service call.
                    ChatActivity.start(context, "open", id, dstSeq = null)
                } else {
                    Logger.logWarning(
                        tag = "RouteUtils",
                        message = "openConversation failed, id is null"
                    )
                    Toast.makeText(context, "参数错误，打开会话失败", Toast.LENGTH_SHORT).show()
                }
            }
        } else if (linkPath != null && linkPath.contains("client/profile/open")) {
            // 打开用户名片
            val accountId = uri.getQueryParameter("accountId")
            // Without an accountId the link is dropped after logging, with no toast.
            if (accountId.isNullOrEmpty()) {
                Logger.logWarning(
                    tag = "RouteUtils",
                    message = "accountId isNullOrEmpty"
                )
                return
            }
            // The profile screen opens only from an Activity context; other contexts ignore the
            // link.
            val activity = if (context is Activity) context else null
            activity?.startActivity(
                RouteFlutterActivity.createProfileIntent(context, accountId)
            )

        } else if (linkPath != null && linkPath.contains("/client/app/openAppSide")) {
            // openAppSide
            Logger.logInfo(
                tag = "RouteUtils",
                message = "openAppSide linkUri:$uri"
            )
            // The whole link, query included, is handed over as the URL to open.
            RouteFlutterActivity.openUrl(context, uri.toString())
        } else if (linkPath != null && linkPath.startsWith("/client/chat/openGroup")) {
            // “openGroup”
            val invite = uri.getQueryParameter("token")
            // A missing token fails at once with an invalid-link toast, with no SDK call.
            if (invite.isNullOrEmpty()) {
                Toast.makeText(context, "无效链接,加入群聊失败", Toast.LENGTH_SHORT).show()
            } else {
                if (context is LifecycleOwner) {
                    context.lifecycleScope.launch {
                        try {
                            // The SDK checks the invite token and reports membership plus the
                            // group details used below.
                            val param = CheckInviteRequest.newBuilder()
                                .setInviteToken(invite)
                                .build()
                            val result =
                                service.callMethod(
                                    CallMethod.CALL_METHOD_CHECK_CHAT_GROUP_INVITE_TOKEN,
                                    param,
                                    { bytes: ByteArray -> CheckInviteResponse.parseFrom(bytes) }
                                )
                            if (result != null) {
                                // Existing members go straight to the chat; others get the Flutter
                                // join page filled from the response, and that page starts only
                                // from an Activity context.
                                if (result.isMember) {
                                    Toast.makeText(
                                        context,
                                        "您已在群内",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    // 打开群聊
                                    ChatActivity.start(
                                        context,
                                        "open",
                                        result.chatId,
                                        dstSeq = null
                                    )
                                } else {
                                    // 打开加入群申请页面，跳转Flutter
                                    val intent = RouteFlutterActivity.createJoinGroupIntent(
                                        context,
                                        result.inviteTokenId,
                                        result.chatId,
                                        result.groupAvatar,
                                        result.groupName,
                                        result.groupMemberCount
                                    )
                                    (context as? Activity)?.startActivity(intent)
                                }
                            } else {
                                // A null response is treated like a generic failure and asks the
                                // user to retry.
                                Toast.makeText(
                                    context,
                                    "加入群聊失败，请重试",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } catch (e: Exception) {
                            Logger.logWarning(
                                tag = "RouteUtils",
                                message = "openGroup failed:$e"
                            )
                            // Only GenericError messages are read as JSON carrying an error code;
                            // any other exception shows the generic retry text.
                            if (e is SdkException.GenericError) {
                                e.message?.let {
                                    // Parsed into an untyped map, Gson turns JSON numbers into
                                    // Double, which is why the code is read as Double and then cut
                                    // to Int for buildErrorMessage; a message without "errorCode"
                                    // gives the generic text.
                                    val errorMap = Gson().fromJson(
                                        it,
                                        HashMap::class.java
                                    ) as Map<*, *>
                                    val errorCode = errorMap["errorCode"] as? Double
                                    if (errorCode == null) {
                                        Toast.makeText(
                                            context,
                                            "加入群聊失败，请重试",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    } else {
                                        Toast.makeText(
                                            context,
                                            buildErrorMessage(errorCode.toInt()),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                            } else {
                                Toast.makeText(
                                    context,
                                    "加入群聊失败，请重试",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                }
            }
        } else if (linkPath != null && linkPath.startsWith("/client/redgarden/open")) {
            // Missing scene, feedId and circleId become empty strings, while commentId and source
            // stay nullable; circleId is passed on as the previous page and source as the
            // scheduled task id.
            val scene = uri.getQueryParameter("scene") ?: ""
            val feedId = uri.getQueryParameter("feedId") ?: ""
            val prevPage = uri.getQueryParameter("circleId") ?: ""
            val commentId = uri.getQueryParameter("commentId")
            val scheduledTaskId = uri.getQueryParameter("source")
            // Only the "home" and "feed" scenes build an intent; any other scene, including an
            // empty one, opens nothing.
            val intent: Intent? = when (scene) {
                "home" -> { // 首页
                    RouteFlutterActivity.createColleagueCircleIntent(
                        context,
                        scene,
                        feedId,
                        prevPage,
                        commentId,
                        scheduledTaskId
                    )
                }
                "feed" -> { // 详情页
                    RouteFlutterActivity.createFeedDetailIntent(
                        context,
                        scene,
                        feedId,
                        prevPage,
                        commentId,
                        scheduledTaskId
                    )
                }
                else -> null
            }
            intent?.let {
                // Started from the given context without the Activity check used by the profile
                // branch.
                context.startActivity(it)
            }
        } else {
            // 其它
            RouteFlutterActivity.openUrl(context, uri.toString())
        }
    }

    /**
     * 统一分发链接入口。
     */
    fun dispatchUri(context: Context, uri: Uri): Boolean {
        // App-link hosts are checked before red-garden hosts. For every path the result is false,
        // except when the bridge channel is unavailable.
        if (isAppLink(uri)) {
            openLinkInApp(context, uri)
            return false
        } else if (isRedgardenLink(uri)) {
            val urlStr = uri.toString()
            openFlutterUrl(context, urlStr = urlStr)
            return false
        } else {
            // 获取初始路由
            val initialRoute = getInitialRoute(uri)
            // Example: on docs.corp.example the path "/recovery/1" gives "/m/recovery" and goes
            // through the bridge, while a host absent from hostPathMap gives "/web_container" and
            // opens directly.
            if (TextUtils.equals("/web_container", initialRoute)) {
                // 不走Flutter统一的路由管理分支
                RouteFlutterActivity.openLink(
                    context = context,
                    initialRoute = initialRoute,
                    dstLink = uri
                )
            } else {
                // 走Flutter统一的路由管理分支
                val messageType = "eventMessageType"
                // Null when setChannelRef was never called, was given null, or the channel has
                // been garbage-collected.
                val commonChannel = channelRef?.get()
                if (commonChannel == null) {
                    Logger.logWarning(
                        tag = "RouteUtils",
                        message = "commonChannel is null"
                    )
                    val urlStr = uri.toString()
                    openFlutterUrl(context, urlStr = urlStr)
                    // The only true result, signalling that the link fell back to a plain Flutter
                    // URL instead of parseUrlEvent routing.
                    return true
                }
                // onParseUrlReply later reads a map whose "params" holds a "url" string.
                val msgParams = mapOf(
                    "messageType" to messageType,
                    "data" to mapOf(
                        "eventType" to "parseUrlEvent",
                        "params" to mapOf(
                            "url" to uri.toString()
                        )
                    )
                )
                // The reply arrives after dispatchUri has returned false and uses the captured
                // context and initialRoute.
                commonChannel.send(Gson().toJson(msgParams)) { reply ->
                    onParseUrlReply(context, initialRoute, reply)
                }
            }
            return false
        }
    }

    fun openFlutterUrl(context: Context, urlStr: String) {
        // Also used by dispatchUri for red-garden links and as the fallback when no bridge channel
        // is registered.
        RouteFlutterActivity.openUrl(context, url = urlStr)
    }

    /**
     * 注册桥接通道。
     */
    fun setChannelRef(ref: WeakReference<BridgeMessages>?) {
        // Stored weakly, so this object does not keep the channel alive; a later call replaces the
        // earlier registration.
        channelRef = ref
    }

    /**
     * 处理 parseUrlEvent 回调。
     */
    private fun onParseUrlReply(context: Context, initialRoute: String, result: Any?) {
        // Logged at warning level for every reply, successful or not.
        Logger.logWarning(
            tag = "RouteUtils",
            message = "commonChannel reply:$result"
        )
        // Each of the three checks (reply is a map, has a "params" map, has a "url" string) fails
        // with the same toast.
        if (result !is Map<*, *>) {
            Toast.makeText(context, StringRes.OPEN_CONVERSATION_FAILED, Toast.LENGTH_SHORT).show()
            return
        }
        val params = result["params"] as? Map<*, *>
        if (params == null) {
            Toast.makeText(context, StringRes.OPEN_CONVERSATION_FAILED, Toast.LENGTH_SHORT).show()
            return
        }
        val urlStr = params["url"] as? String
        if (urlStr == null) {
            Toast.makeText(context, StringRes.OPEN_CONVERSATION_FAILED, Toast.LENGTH_SHORT).show()
            return
        }
        // The returned URL is opened with the initialRoute computed before sending, not one
        // derived again from the reply.
        val uri = Uri.parse(urlStr)
        RouteFlutterActivity.openLink(context, initialRoute = initialRoute, uri)
    }

    /**
     * 获取链接域名对应的全部路由
     */
    fun getSupportedRoutes(linkUri: Uri): Set<String> {
        // Returns the names, as getInitialRoute does: {"/favorites", "/m/doc", "/doc", ...} for a
        // docs host. Unknown or null hosts give an empty set.
        return hostPathMap[linkUri.host]?.mapNotNull {
            // split always yields at least one element, so no entry is dropped; "recent=" gives
            // "recent", so the set contains "/recent" although getInitialRoute never returns it.
            it.split("=").getOrNull(0)
        }?.map { "/$it" }?.toSet() ?: emptySet()
    }

    /**
     * 获取初始路由
     */
    private fun getInitialRoute(linkUri: Uri): String {
        // A host absent from hostPathMap gives null, which leads to "/web_container".
        val pathList = hostPathMap[linkUri.host]?.mapNotNull {
            val split = it.split("=")
            val name = split.getOrNull(0)
            val path = split.getOrNull(1)
            // Entries with a blank name or blank path are discarded, so "recent=" can never match.
            if (!name.isNullOrBlank() && !path.isNullOrBlank()) (name to path) else null
        }?.find {
            (linkUri.path?.startsWith("/" + it.second, ignoreCase = true) == true)
        }
        // find keeps the first entry in array order and ignores case. On docs.corp.example
        // "/document/abc" yields "/m/doc" ahead of doc, sheet, table and space, "/collect" yields
        // "/favorites", and "/m/doc/abc" matches no target path and yields "/web_container".
        return if (pathList == null) {
            Logger.logInfo("RouteUtils", "getInitialRouteFromLinkUrl /web_container")
            "/web_container"
        } else {
            Logger.logInfo("RouteUtils", "getInitialRouteFromLinkUrl ${pathList.first}")
            "/".plus(pathList.first)
        }
    }

    /**
     * 获取错误提示文案
     */
    private fun buildErrorMessage(errorCode: Int): String {
        // Compares against the getCode values; the inviter-left and expired-token codes share one
        // message, and any unlisted code falls back to the generic retry text.
        return if (errorCode == ErrorCode.ERROR_CODE_CHAT_GROUP_DISMISSED.getCode()) {
            "群已解散，链接失效"
        } else if (errorCode == ErrorCode.ERROR_CODE_INVITER_NOT_IN_CHAT_GROUP.getCode() || errorCode == ErrorCode.ERROR_CODE_INVITE_TOKEN_EXPIRED.getCode()) {
            "链接失效，无法加入"
        } else if (errorCode == ErrorCode.ERROR_CODE_MEMBER_LIMIT_REACHED.getCode()) {
            "加入群聊失败，群人数已达上限"
        } else {
            "加入群聊失败，请重试"
        }
    }
}
