/*
 * Hosts a Flutter screen whose Dart route and arguments come from Intent extras. The companion
 * factories put an "initial_route" extra plus route-specific extras on an intent, and some of them
 * start the activity at once. onCreate checks the route and stores it before calling
 * super.onCreate, so that getInitialRoute and configureFlutterEngine can use it.
 * configureFlutterEngine registers a device method channel, then chooses by route which
 * FlutterRouteView handler the common message channel gets. The same channel is kept in
 * methodChannel so the keyboard layout listener, added in onCreate and removed in onDestroy, can
 * send keyboard frame changes to Dart.
 */
package com.briravio.REDcity.redcity.route

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import messaging.FlutterRouteView
import com.briravio.REDcity.redcity.AppUtils
import com.briravio.REDcity.redcity.BaseFlutterActivity
import common.DeviceInfoUtil
import app.res.StringRes
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.StandardMessageCodec
import app.util.Logger

class RouteFlutterActivity : BaseFlutterActivity() {
    /**
     * Copied from the "initial_route" extra in onCreate and empty until then; it selects both the
     * Flutter initial route and the branch of configureFlutterEngine's when.
     */
    private var dstRoute: String = ""
    private var dstUrl: String = ""
    // 控制键盘高度
    private var methodChannel: BasicMessageChannel<Any>? = null
    /**
     * Last keyboard state the listener saw, so Dart is told only when the keyboard appears or
     * disappears, not on every layout pass.
     */
    private var keyboardVisible = false
    /**
     * Visible frame bottom in dp, stored when the keyboard appears and sent back as "old" when it
     * hides.
     */
    private var lastKeyboardHeight: Double = 0.0
    companion object {

        /**
         * Unlike the other factories, this one never sets FLAG_ACTIVITY_NEW_TASK; its accountId is
         * read back by sendProfileArgs.
         */
        fun createProfileIntent(context: Context, accountId: String): Intent {
            Logger.logDebug("RouteFlutter", "newProfileIntent accountId:$accountId")
            val intent = Intent(context, RouteFlutterActivity::class.java)
            intent.putExtra("initial_route", "/profile/third")
            intent.putExtra("accountId", accountId)

            return intent
        }

        fun createRecentShareIntent(context: Context): Intent {
            val intent = Intent(context, RouteFlutterActivity::class.java)
            // Starting an activity from a non-Activity context needs a new task; the assignment
            // replaces any flags the intent had, which are none at this point.
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.putExtra("initial_route", "/share/recent")
            return intent
        }

        fun createChatSettingIntent(context: Context, chatId: String): Intent {
            val intent = Intent(context, RouteFlutterActivity::class.java)
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.putExtra("initial_route", "/chat_setting")
            intent.putExtra("chatId", chatId)
            return intent
        }

        /**
         * dstRoute comes from the caller, but only "/group/at" reaches sendGroupAtArgs. Any other
         * value falls into the else branch of configureFlutterEngine, which needs a dst_link extra
         * that this intent never sets.
         */
        fun createGroupAtIntent(context: Context, conversationId: String, dstRoute: String, enableAllItem: Boolean): Intent {
            val intent = Intent(context, RouteFlutterActivity::class.java)
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.putExtra("initial_route", dstRoute)
            intent.putExtra("conversationId", conversationId)
            intent.putExtra("enableAllItem", enableAllItem)
            return intent
        }

        /**
         * A null groupAvatar or groupName is stored as a null extra and read back by
         * sendJoinGroupArgs as "".
         */
        fun createJoinGroupIntent(context: Context, token: String, chatId: String, groupAvatar: String?, groupName: String?, groupMemberCount: Int): Intent {
            val intent = Intent(context, RouteFlutterActivity::class.java)
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.putExtra("initial_route", "/join/group")
            intent.putExtra("token", token)
            intent.putExtra("chatId", chatId)
            intent.putExtra("groupAvatar", groupAvatar)
            intent.putExtra("groupName", groupName)
            intent.putExtra("groupMemberCount", groupMemberCount)
            return intent
        }

        fun createFeedDetailIntent(
            context: Context,
            scene: String,
            feedId: String,
            circleId: String,
            commentId: String?,
            source: String?
        ): Intent {
            val intent = Intent(context, RouteFlutterActivity::class.java)
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.putExtra("initial_route", "/circle/feed_detail")
            intent.putExtra("scene", scene)
            intent.putExtra("feedId", feedId)
            intent.putExtra("circleId", circleId)
            intent.putExtra("commentId", commentId)
            intent.putExtra("source", source)
            return intent
        }
        /**
         * Writes the same extras as createFeedDetailIntent, and configureFlutterEngine reads both
         * routes with sendFeedDetailArgs.
         */
        fun createColleagueCircleIntent(
            context: Context,
            scene: String,
            feedId: String,
            circleId: String,
            commentId: String?,
            source: String?
        ): Intent {
            val intent = Intent(context, RouteFlutterActivity::class.java)
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.putExtra("initial_route", "/colleague/circle")
            intent.putExtra("scene", scene)
            intent.putExtra("feedId", feedId)
            intent.putExtra("circleId", circleId)
            intent.putExtra("commentId", commentId)
            intent.putExtra("source", source)
            return intent
        }

        fun createContactsIntent(context: Context, eventId: String, disabledIds: List<String>?): Intent {
            val intent = Intent(context, RouteFlutterActivity::class.java)
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.putExtra("initial_route", "/contacts")
            intent.putExtra("eventId", eventId)

            // Each id becomes a one-entry map, so ["a","b"] becomes [{accountId=a},{accountId=b}].
            // A null list stores no extra, and sendContactsArgs then falls back to an empty list.
            val disabledIdsArgument = disabledIds?.map {
                mapOf("accountId" to it)
            }
            if (disabledIdsArgument != null) {
                // Wrapping the list in an ArrayList selects putExtra's Serializable overload,
                // which sendContactsArgs reads back with getSerializableExtra.
                intent.putExtra("disabledIds", ArrayList(disabledIdsArgument))
            }
            return intent
        }

        /**
         * The URL is stored as a String, because onCreate reads it for the openUrl route with
         * getStringExtra, and getInitialRoute then returns it as the Dart route.
         */
        fun openUrl(context: Context, url: String) {
            val intent = Intent(context, RouteFlutterActivity::class.java)
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.putExtra("initial_route", "openUrl")
            intent.putExtra("dst_link", url)
            context.startActivity(intent)
        }

        /**
         * dst_link is stored as a Uri Parcelable here, which sendWebContainerArgs and the else
         * branch of configureFlutterEngine read with getParcelableExtra.
         */
        fun openLink(context: Context, initialRoute: String, dstLink: Uri) {
            val intent = Intent(context, RouteFlutterActivity::class.java)
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.putExtra("initial_route", initialRoute)
            intent.putExtra("dst_link", dstLink)
            context.startActivity(intent)
        }

        fun openGroupSetting(context: Context, conversationId: String) {
            val intent = Intent(context, RouteFlutterActivity::class.java)
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.putExtra("initial_route", "/group_setting")
            intent.putExtra("conversationId", conversationId)
            context.startActivity(intent)
        }
    }

    override fun getDartEntrypointFunctionName(): String {
        // The Dart side must define a top-level function with this name, because the engine starts
        // there instead of at main.
        return "subMain"
    }

    // openUrl 路由时以链接作为初始路由
    override fun getInitialRoute(): String {
        // For example, "/contacts" returns "/contacts", while "openUrl" returns the stored link
        // itself.
        return if (dstRoute == "openUrl") dstUrl else dstRoute
    }

    /**
     * Both fields are set before super.onCreate, because configureFlutterEngine and
     * getInitialRoute read them. A blank route or an openUrl route without a link is rejected
     * here: the activity is created and finished at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val dstRoute = intent.getStringExtra("initial_route")

        if (dstRoute.isNullOrBlank()) {
            Logger.logWarning("RouteFlutter", "onCreate route is null")
            Toast.makeText(this, StringRes.routeOpenFailed, Toast.LENGTH_SHORT).show()
            // An Activity subclass must call super.onCreate even when it finishes at once, or
            // Android throws SuperNotCalledException.
            super.onCreate(savedInstanceState)
            finish()
            return
        }
        Logger.logInfo("RouteFlutter", "onCreate dstRoute:$dstRoute")
        this.dstRoute = dstRoute
        // dstUrl is assigned only for the openUrl route, and getInitialRoute reads it only in that
        // case, so other routes leave it empty.
        if (dstRoute == "openUrl") {
            // For this route the link must be a String extra; a Uri stored under dst_link reads as
            // null here, and the route is rejected.
            val dstUrl  = intent.getStringExtra("dst_link")
            if (dstUrl.isNullOrEmpty()) {
                Logger.logWarning("RouteFlutter", "onCreate openUrl but url is null")
                Toast.makeText(this, StringRes.routeOpenFailed, Toast.LENGTH_SHORT).show()
                super.onCreate(savedInstanceState)
                finish()
                return
            }
            this.dstUrl = dstUrl
            Logger.logInfo("RouteFlutter", "onCreate dstUrl:$dstUrl")
        }
        super.onCreate(savedInstanceState)

        val windowIns: Window = window
        // Runs only after the route checks pass, so rejected launches leave the window unchanged.
        applyTransparentStatusBar(windowIns)

        // The listener goes onto the content view's tree observer; onDestroy removes the same
        // listener instance.
        addKeyboardListener()
    }

    // 可见区域比内容高度少 100dp 以上视为键盘弹出，状态变化时通知 Flutter
    private val keyboardListener = ViewTreeObserver.OnGlobalLayoutListener {
        val contentView = findViewById<View>(android.R.id.content)
        val r = Rect()
        contentView.getWindowVisibleDisplayFrame(r)
        val screenHeight = contentView.height
        // keypadHeight is the content height minus the visible frame height. For example, a 2400px
        // content view with a visible frame from 0 to 1500 at density 3 gives 900px, which is
        // 300.5 dp and counts as the keyboard being shown.
        val keypadHeight = screenHeight - (r.bottom - r.top)
        val density = resources.displayMetrics.density
        // The 100 dp threshold is compared after dividing by density, so the test means the same
        // physical size on any screen density.
        if ((keypadHeight / density + 0.5f).toDouble() > 100) {
            if(!keyboardVisible) {
                // Continuing the example, "old" is 2400/3 + 0.5 = 800.5 and "new" is 1500/3 + 0.5
                // = 500.5. The +0.5 is added but never truncated, so both values keep the half.
                val arguments = mapOf("UIKeyboardWillChangeFrameNotification" to
                        mapOf("old" to (screenHeight / density + 0.5f).toDouble(), "new" to (r.bottom/density + 0.5f).toDouble()))
                lastKeyboardHeight = (r.bottom/density + 0.5f).toDouble()
                methodChannel?.send(arguments)
                // This is set even when methodChannel is still null, so a keyboard shown before
                // the channel exists is never reported as shown.
                keyboardVisible = true
            }
        } else {
            if(keyboardVisible){
                // On hiding, "old" repeats the stored bottom, such as 500.5, and "new" is the full
                // content height in dp, such as 800.5.
                val arguments = mapOf("UIKeyboardWillChangeFrameNotification" to
                        mapOf("old" to lastKeyboardHeight, "new" to (screenHeight / density + 0.5f).toDouble()))
                methodChannel?.send(arguments)
            }
            // Reset on every small-gap layout pass, whether or not a message was sent.
            keyboardVisible = false
        }
    }

    // 状态栏透明，内容延伸到状态栏下
    private fun applyTransparentStatusBar(window: Window) {
        // window.statusBarColor takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
        // FLAG_TRANSLUCENT_STATUS cleared.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Or-ing keeps the flags already set. LAYOUT_FULLSCREEN lays content out under the status
        // bar, and LAYOUT_STABLE keeps the insets steady as system bars change.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }
    override fun onDestroy() {
        // Removed before super.onDestroy, while the content view can still be found.
        removeKeyboardListener()
        super.onDestroy()
    }

    private fun addKeyboardListener() {
        val contentView = findViewById<View>(android.R.id.content)
        contentView.viewTreeObserver.addOnGlobalLayoutListener(keyboardListener)
    }

    private fun removeKeyboardListener() {
        val contentView = findViewById<View>(android.R.id.content)
        contentView.viewTreeObserver.removeOnGlobalLayoutListener(keyboardListener)
    }

    /**
     * Each send* method turns extras into a map and installs a FlutterRouteView built with it as
     * the common channel's message handler; it sends nothing itself. Here a missing accountId
     * becomes "", and source is always "im".
     */
    private fun sendProfileArgs(channel: BasicMessageChannel<Any>) {
        val accountId = intent.getStringExtra("accountId")
        channel.setMessageHandler(FlutterRouteView(this, mapOf("accountId" to accountId.orEmpty(), "source" to "im")))
    }

    private fun sendRecentShareArgs(channel: BasicMessageChannel<Any>) {
        channel.setMessageHandler(FlutterRouteView(this))
    }

    private fun sendChatSettingArgs(channel: BasicMessageChannel<Any>) {
        val chatId = intent.getStringExtra("chatId")
        Logger.logInfo("RouteFlutter", "commonChannel chatId:$chatId")
        channel.setMessageHandler(FlutterRouteView(this, mapOf("chatId" to chatId.orEmpty())))
    }

    private fun sendGroupAtArgs(channel: BasicMessageChannel<Any>) {
        val conversationId = intent.getStringExtra("conversationId")
        // A missing extra reads as false.
        val enableAllItem = intent.getBooleanExtra("enableAllItem", false);
        Logger.logInfo("RouteFlutter", "commonChannel conversationId:$conversationId")
        channel.setMessageHandler(FlutterRouteView(this, mapOf("conversationId" to conversationId.orEmpty(), "enableAllItem" to enableAllItem)))
    }

    private fun sendJoinGroupArgs(channel: BasicMessageChannel<Any>) {
        val token = intent.getStringExtra("token").orEmpty()
        val chatId = intent.getStringExtra("chatId").orEmpty()
        val groupAvatar = intent.getStringExtra("groupAvatar").orEmpty()
        val groupName = intent.getStringExtra("groupName").orEmpty()
        // A missing count reads as 0.
        val groupMemberCount = intent.getIntExtra("groupMemberCount", 0)

        channel.setMessageHandler(FlutterRouteView(this, mapOf("token" to token, "chatId" to chatId, "groupAvatar" to groupAvatar, "groupName" to groupName, "groupMemberCount" to groupMemberCount)))
    }

    private fun sendContactsArgs(channel: BasicMessageChannel<Any>) {
        val eventId = intent.getStringExtra("eventId").orEmpty()
        // Android 13 and later use the typed getSerializableExtra; older versions use the untyped
        // call and cast the result.
        val disabledIds = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("disabledIds", ArrayList::class.java)
        } else {
            intent.getSerializableExtra("disabledIds") as ArrayList<*>?
        }
        // When no extra was stored, Dart receives an empty list instead of null.
        val disabledIdArgument = disabledIds ?: ArrayList<String>()
        channel.setMessageHandler(FlutterRouteView(this, mapOf("eventId" to eventId, "disabledIds" to disabledIdArgument)))
    }

    private fun sendFeedDetailArgs(channel: BasicMessageChannel<Any>) {
        val scene = intent.getStringExtra("scene").orEmpty()
        val feedId = intent.getStringExtra("feedId").orEmpty()
        val circleId = intent.getStringExtra("circleId").orEmpty()
        // commentId and source may be null in the factories; here they become "".
        val commentId = intent.getStringExtra("commentId").orEmpty()
        val source = intent.getStringExtra("source").orEmpty()

        channel.setMessageHandler(FlutterRouteView(this, mapOf("scene" to scene, "feedId" to feedId, "circleId" to circleId, "commentId" to commentId, "source" to source)))
    }

    private fun sendGroupSettingArgs(channel: BasicMessageChannel<Any>) {
        val conversationId = intent.getStringExtra("conversationId")
        Logger.logInfo("RouteFlutter", "commonChannel conversationId:$conversationId")
        // The conversationId extra is passed to Dart under the key "chatId".
        channel.setMessageHandler(FlutterRouteView(this, mapOf("chatId" to conversationId.orEmpty())))
    }

    private fun sendWebContainerArgs(channel: BasicMessageChannel<Any>) {
        // The safe cast yields null for a missing or non-Uri extra, so Dart then receives "" as
        // RCopenUrl.
        val link = intent.getParcelableExtra<Parcelable>("dst_link") as? Uri
        Logger.logInfo("RouteFlutter", "handleWebContainer link:$link")
        val linkStr = link?.toString() ?: ""
        // initialRoute here is the current dstRoute, which is "/web_container" in this branch.
        channel.setMessageHandler(FlutterRouteView(this, mapOf("RCopenUrl" to linkStr,"initialRoute" to dstRoute)))
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)

        // ****************************** 设备相关 **********************************
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "redcity/device").setMethodCallHandler { call, result ->
            handleDeviceCall(call, result)
        }

        // StandardMessageCodec carries the maps, lists, strings, ints and booleans that the send*
        // methods build.
        val commonChannel = BasicMessageChannel(flutterEngine.dartExecutor.binaryMessenger, "redcity/commonChannel", StandardMessageCodec())
        // Matches the exact route string. For example, "/colleague/circle" and
        // "/circle/feed_detail" both end in sendFeedDetailArgs, and any unlisted route falls to
        // else.
        when (dstRoute) {
            "/share/recent" -> {
                sendRecentShareArgs(commonChannel)
            }
            "/chat_setting" -> {
                sendChatSettingArgs(commonChannel)
            }
            "/group/at" -> {
                sendGroupAtArgs(commonChannel)
            }
            "/join/group" -> {
                sendJoinGroupArgs(commonChannel)
            }
            "/contacts" -> {
                sendContactsArgs(commonChannel)
            }
            "/circle/feed_detail" -> {
                sendFeedDetailArgs(commonChannel)
            }
            // The colleague circle's home page takes the same arguments as a feed's detail page.
            "/colleague/circle" -> {
                sendFeedDetailArgs(commonChannel)
            }
            "/group_setting" -> {
                sendGroupSettingArgs(commonChannel)
            }
            "/web_container" -> {
                sendWebContainerArgs(commonChannel)
            }
            "openUrl" -> {
                // Only the route name is sent; the URL reaches Dart as the initial route through
                // getInitialRoute.
                val arguments = mapOf("initialRoute" to dstRoute)
                commonChannel.setMessageHandler(FlutterRouteView(this, arguments))
            }
            "/profile/third" -> {
                sendProfileArgs(commonChannel)
            }
            // 其他
            else -> {
                // A handler is installed only when dst_link is a Uri and
                // RouteUtils.getSupportedRoutes for that link contains dstRoute; otherwise
                // commonChannel has no handler.
                val link = intent.getParcelableExtra<Parcelable>("dst_link") as? Uri
                Logger.logInfo("RouteFlutter", "other route:$dstRoute link:$link")
                if(link != null){
                    val paths = RouteUtils.getSupportedRoutes(link)
                    if(paths.contains(dstRoute)){
                        val arguments = mapOf("RCopenUrl" to link.toString(), "initialRoute" to dstRoute)
                        commonChannel.setMessageHandler(FlutterRouteView(this, arguments))
                    }
                }
            }
        }

        // Assigned after the handler is installed, so the keyboard listener sends through the same
        // channel; layout passes before this point send nothing.
        methodChannel = commonChannel
    }

    private fun handleDeviceCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "minimizeAppToDesktop" -> {
                // A HOME intent brings the launcher to the front and leaves this activity running;
                // Dart gets "" as the reply.
                val intent = Intent(Intent.ACTION_MAIN)
                intent.addCategory(Intent.CATEGORY_HOME)
                startActivity(intent)
                result.success("")
            }
            "getDeviceId" -> {
                val devices = AppUtils.getInstallationId(context)
                Logger.logInfo("getInstallationIdUsingReflection", "devices: $devices")

                // Replies with whatever AppUtils.getInstallationId returns for this context.
                result.success(devices)
            }
            "getSystemInfo" -> {
                val system = DeviceInfoUtil.getSystemVersion()
                val model = DeviceInfoUtil.getDeviceModel(context)
                // Joined into a single comma-separated string: system version, then device model.
                result.success("$system,$model")
            }
            "getAndroidIsPlate" -> {
                val isPlate = AppUtils.isPadScreen(context)
                result.success(isPlate)
            }
        }
    }
}
