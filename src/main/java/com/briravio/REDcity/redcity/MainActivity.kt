/*
 * Hosts the Flutter UI and connects it to native features over three channels: a method channel
 * for device info, push, app update, key-value and app-control calls, a test channel that
 * deliberately crashes or stalls the app, and a basic message channel for sending events into
 * Dart. configureFlutterEngine creates the message channel and stores it in messageChannel.
 * Keyboard, screenshot, scan-shortcut and activity-result events all send through that field, and
 * until it is set each send is skipped by the safe call. Push text from launch or new intents is
 * parked in a companion field until Dart pulls it with getPushInfo.
 */
package com.briravio.REDcity.redcity

import analytics.bridge.UbaChannelBridge
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.view.View
import android.widget.Toast
import app.util.Logger
import com.briravio.REDcity.redcity.route.RouteUtils
import com.tencent.mars.xlog.Log
import com.lorvodex.batman.BatmanLog
import com.lorvodex.batman.BatmanPushManager
import common.ActivityHelper
import common.DeviceInfoUtil
import download.DownloadCallback
import download.DownloadItem
import download.Downloader
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.StandardMessageCodec
import com.google.gson.Gson
import messaging.FlutterRouteView
import storage.kv.KeyValueStore
import perf.PerfEvent
import tracing.PerfTracer
import xcrash.XCrash
import java.io.File
import java.lang.ref.WeakReference

class MainActivity  : BaseFlutterActivity(){
    /**
     * Companion fields outlive each activity instance, so pendingPushText survives recreation
     * within the process and startCount counts every onCreate in the process, not just this
     * instance's.
     */
    companion object {
        /**
         * Holds the last non-empty push text, with empty meaning nothing pending; getPushInfo
         * returns and then clears it, so each text reaches Dart once.
         */
        private var pendingPushText: String = ""
        private var startCount = 0
    }
    /**
     * True from the start of an APK download until its completed or error callback; while set,
     * updateAPP refuses a second download and answers false.
     */
    private var updatingInBackground = false
    private lateinit var rootView: View
    /**
     * Whether the previous layout pass saw a keyboard, so show and hide messages go out only on
     * transitions, not on every layout.
     */
    private var keyboardVisible = false
    /**
     * Visible bottom edge in dp recorded when the keyboard appeared; reused as the old value in
     * the later hide message.
     */
    private var keyboardHeight = 0.0
    /**
     * Null until configureFlutterEngine runs, which is why every send through it uses a safe call.
     */
    private var messageChannel: BasicMessageChannel<Any>? = null
    private var screenShotHelper: ScreenshotObserver? = null
    /**
     * Ties the permission request in onCreate to its answer; results carrying any other code are
     * ignored.
     */
    private val permissionRequestCode = 1001
    /**
     * Added to the renderer in configureFlutterEngine and removed in onDestroy; it only logs
     * render state changes.
     */
    private val renderListener = object : FlutterUiDisplayListener {
        override fun onFlutterUiDisplayed() {
            Logger.logInfo("MainAct", "onFlutterUiDisplayed")
            // 这里表示Flutter UI已经首次渲染完成
            // 你可以在此处进行高精度计时、打点等操作
        }

        override fun onFlutterUiNoLongerDisplayed() {
            Logger.logInfo("MainAct", "onFlutterUiNoLongerDisplayed")
            // 这里表示Flutter UI不再显示（如页面被覆盖或销毁）
        }
    }

    /**
     * Only a successful result with request code 1 and a conversation_id extra reaches Dart, as a
     * navigation message asking the messageList page to close with that id as chatId.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.logInfo("MainAct", "onActivityResult requestCode:$requestCode resultCode:$resultCode data:${data != null}")
        if (resultCode != RESULT_OK) {
            return
        }
        if (requestCode == 1 && data != null) {
            val conversationId = data.getStringExtra("conversation_id")
            if (conversationId != null) {
                val converter = Gson()
                val message = mapOf(
                    "messageType" to "navigationMessageType",
                    "data" to mapOf(
                        "path" to "messageList",
                        "action" to "RedNavigationActionClose",
                        "params" to mapOf("chatId" to conversationId)
                    )
                )
                // Sent as a JSON string built by Gson, whereas the other sends here pass maps
                // straight to the standard codec.
                messageChannel?.send(converter.toJson(message))
            }
        }
    }

    /**
     * Bracketed by begin and end perf events; the order is helper attach and downloader init,
     * keyboard listener, permission request, then push and shortcut handling of the launch intent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        PerfTracer.record(PerfEvent.create("mainActOnCreateBegin"))
        super.onCreate(savedInstanceState)
        // Pre-increment, so the first creation in a process logs 1; the scan delay below depends
        // on this value.
        Logger.logInfo("shortcut_type", "onCreate startCount: ${++startCount}")
        ActivityHelper.attach(this)
        Downloader.init(application)
        // 初始化监听键盘高度
        setupRootView()
        // Reading new images lets the screenshot listener start; the answer arrives in onRequestPermissionsResult.
        requestPermissions(arrayOf(if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE), permissionRequestCode)
        if (intent != null) {
            handlePushIntent(intent)
            val action = intent.action
            Logger.logInfo("shortcut_type", "action:$action")
            // A scan shortcut is forwarded to Dart after a delay chosen by startCount: 2000 ms
            // when it is 1, and 0 ms on any later creation, for example the third onCreate in the
            // same process.
            if ("com.briravio.REDcity.ACTION_SCAN" == action) {
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        // 发送快捷方式事件
                        postScanShortcut()
                    },
                    if (startCount > 1) 0L else 2000L,  // 第一次启动延迟2秒
                )
            } else {
                Logger.logInfo("shortcut_type", "not pick")
            }
        }
        PerfTracer.record(PerfEvent.create("mainActOnCreateEnd"))
    }

     /**
      * Flushes the log buffer first so this instance's entries are written, then detaches
      * observers and shared channel references before calling super.
      */
     override fun onDestroy() {
        Log.appenderFlush()
         // 注销监听器
         screenShotHelper?.stopObserving()
         // These two holders were given weak references to the channel in configureFlutterEngine;
         // both are cleared here.
         RouteUtils.setChannelRef(null)
         UbaChannelBridge.setChannel(null)
         flutterEngine?.renderer?.removeIsDisplayingFlutterUiListener(renderListener)
         super.onDestroy()
    }

    /**
     * A push delivered to an existing instance updates pendingPushText the same way as at launch;
     * shortcut actions are checked only in onCreate.
     */
    override fun onNewIntent(intent: Intent) {
        PerfTracer.record(PerfEvent.create("mainActOnNewIntentBegin"))
        super.onNewIntent(intent)
        handlePushIntent(intent)
        PerfTracer.record(PerfEvent.create("mainActOnNewIntentEnd"))
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant result is checked, since onCreate asks for a single permission; a
        // denial or an empty result, as from a cancelled request, leaves the screenshot observer
        // unstarted.
        if (requestCode == permissionRequestCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 权限已获取，注册监听器
                Logger.logInfo("screenShotHelper", "PERMISSION_GRANTED registerScreenListener")
                startScreenshotListener()
            } else {
                Logger.logInfo("screenShotHelper", "PERMISSION_NOT_GRANTED")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        PerfTracer.record(PerfEvent.create("mainActOnResumeEnd"))
    }
    /**
     * Only intents with action push are handled; a missing text extra becomes empty, and empty
     * text never overwrites pendingPushText, so an earlier unread push is kept.
     */
    private fun handlePushIntent(intent: Intent) {
        if ("push" == intent.action) {
            var text = intent.getStringExtra("text")
            if (text == null) {
                text = ""
            }
            Logger.logInfo("MainAct " + PushLog.TAG, "handlePushEvent : $text")
            BatmanLog.d("handlePushEvent : $text")
            if (text.isNotEmpty()) {
                pendingPushText = text
            }
        }
    }
    /**
     * The delayed runnable from onCreate already runs on the main looper, so runOnUiThread runs
     * the send immediately.
     */
    private fun postScanShortcut() {
        runOnUiThread {
            sendScanShortcut(this)
        }
    }
    /**
     * Sends a map with type scan; nothing is sent if the channel is not set up yet.
     */
    private fun sendScanShortcut(mainActivity: MainActivity) {
        val message = mapOf("type" to "scan")
        Logger.logInfo("shortcut_type", "send:ACTION_SCAN")
        mainActivity.messageChannel?.send(message)
    }
    /**
     * A global layout listener on the content view runs on every layout pass, and each pass
     * rechecks the keyboard.
     */
    private fun setupRootView() {
        rootView = findViewById<View>(android.R.id.content)
        rootView.viewTreeObserver.addOnGlobalLayoutListener {
            checkKeyboardVisibility(this)
        }
    }

    /**
     * Creates a new observer on each grant and routes every capture to onScreenShotTaken;
     * onDestroy stops the one held here.
     */
    private fun startScreenshotListener() {
        val mainActivity: MainActivity = this
        screenShotHelper = ScreenshotObserver(activity)
        screenShotHelper?.setListener { path: String? ->
            onScreenShotTaken(
                mainActivity,
                path
            )
        }
    }

    /**
     * Wires every native-to-Dart channel on the engine's binary messenger; the common channel is
     * created last and only then becomes visible to messageChannel, RouteUtils and
     * UbaChannelBridge.
     */
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        PerfTracer.record(PerfEvent.create("mainActConfigureFlutterEngineBegin"))
        super.configureFlutterEngine(flutterEngine)
        flutterEngine.renderer.addIsDisplayingFlutterUiListener(renderListener)
        // 注册设备类型通道
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "redcity/device")
            .setMethodCallHandler { call, result ->
                when (call.method) {
                    "getDeviceId" -> {
                        // The installation id from AppUtils, possibly null, is what Dart receives
                        // as the device id.
                        val installationId: String? = AppUtils.getInstallationId(context)
                        Logger.logInfo("getInstallationIdUsingReflection", "devices: $installationId")
                        result.success(installationId)
                    }
                    "getSystemInfo" -> {
                        val systemInfo = DeviceInfoUtil.getSystemInfo()
                        // Answers one comma-joined string: system info first, then device info.
                        result.success(systemInfo + "," + DeviceInfoUtil.getDeviceInfo(context))
                    }
                    "getGitInfo" -> result.success("HEAD (3ba9ca25)")
                    "getBuildApkTime" -> result.success("2025-09-26 16:51:37")
                    "getAndroidIsPlate" -> result.success(AppUtils.isPadScreen(context))
                    "registerPush" -> {
                        Logger.logInfo("MainAct " + PushLog.TAG, "main registerPush")
                        // Registration is attempted only when PushLog reports a signed-in user;
                        // Dart gets an empty string either way, so it cannot tell the two outcomes
                        // apart.
                        if (PushLog.isLoggedIn()) {
                            Logger.logInfo("MainAct", "RedCityApp registerToken(isUserChange = true, isNewToken = true)")
                            BatmanPushManager.registerToken(true, true)
                        } else {
                            Logger.logInfo("MainAct", "RedCityApp registerToken fail not login")
                        }
                        result.success("")
                    }
                    "unRegisterPush" -> {
                        Logger.logInfo("MainAct " + PushLog.TAG, "main unRegisterPush")
                        BatmanPushManager.unregisterToken()
                        result.success("")
                    }
                    "getPushInfo" -> {
                        Logger.logInfo("MainAct " + PushLog.TAG, "configureFlutterEngine getPushInfo : $pendingPushText")
                        result.success(pendingPushText)
                        // Reply first, then clear, so a later call returns an empty string until
                        // another push arrives.
                        pendingPushText = ""
                    }
                    "notifyComplianceAgree" -> {
                        result.success("")
                    }
                    "killApp" -> {  //退出
                        // Replies before tearing down so the Dart call is answered; finishAffinity
                        // closes this task's activities before the process is ended.
                        result.success("")
                        Logger.logInfo("killApp", "finishAffinity")
                        this.finishAffinity()
                        Logger.logInfo("killApp", "exit0")
                        System.exit(0)
                        Logger.logInfo("killApp", "killProcess")
                        Process.killProcess(Process.myPid())
                    }
                    "updateAPP" -> {
                        // While a download runs, the caller gets a toast and false instead of a
                        // second download.
                        if (updatingInBackground) {
                            Toast.makeText(this.getContext(),"后台静默更新中，请耐心等待",Toast.LENGTH_SHORT).show()
                            result.success(false)
                            return@setMethodCallHandler
                        }
                        // Expects a map argument with a non-empty downloadUrl string, and any
                        // other shape answers false; on success the reply is left to the download
                        // callbacks, not given here.
                        val map = call.arguments as? Map<*, *>
                        val downloadUrl = map?.get("downloadUrl") as? String
                        if (downloadUrl != null && !downloadUrl.isEmpty()) {
                            Toast.makeText(this.getContext(),"后台静默更新中，请耐心等待",Toast.LENGTH_SHORT).show()
                            downloadAndInstallApk(downloadUrl, result)
                        } else {
                            result.success(false)
                        }
                    }
                    "setKV" -> {
                        // Missing or non-string entries reach putString as null; the reply is an
                        // empty string regardless.
                        val map = call.arguments as? Map<*, *>
                        val kvStrK = map?.get("kvStrK") as? String
                        val kvStrV = map?.get("kvStrV") as? String
                        Logger.logInfo("MainAct " + PushLog.TAG , "setKV kvStrK:$kvStrK kvStrV:$kvStrV")
                        KeyValueStore.getDefault().putString(kvStrK, kvStrV)
                        result.success("")
                    }
                    "flushXLog" -> {
                        Log.appenderFlush()
                        result.success(true)
                    }
                    "minimizeAppToDesktop" -> {
                        // 执行最小化
                        val mHomeIntent = Intent(Intent.ACTION_MAIN)
                        // Launching the home screen moves the app to the background without
                        // finishing this activity.
                        mHomeIntent.addCategory(Intent.CATEGORY_HOME)
                        startActivity(mHomeIntent)
                        result.success("")
                    }
                    else -> result.notImplemented()
                }
            }

        // Each test call replies success; the crash cases are posted one second later so the reply
        // goes out first, and the deadlock case posts its main-thread part 200 ms later.
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "exception_lab")
            .setMethodCallHandler { call, result ->
                when (call.method) {
                    "triggerJavaCrash" -> { // 异常实验室 Java Crash
                        Logger.logInfo("MainAct", "触发Java Crash")
                        Handler(Looper.getMainLooper()).postDelayed({
                            throwJavaCrash()
                        }, 1000)  // 延迟1秒
                        result.success("Java Crash已触发")
                    }
                    "triggerMainThreadANR" -> { // 异常实验室 主线程ANR
                        Logger.logInfo("MainAct", "触发主线程ANR")
                        // Runs synchronously on the calling thread, so the reply below is sent
                        // only after blockMainThread returns.
                        blockMainThread()
                        result.success("主线程ANR已触发")
                    }
                    "triggerNativeCrash" -> { // 异常实验室 Native Crash
                        Logger.logInfo("MainAct", "触发Native Crash")
                        Handler(Looper.getMainLooper()).postDelayed({
                            triggerNativeCrash()
                        }, 1000)  // 延迟1秒
                        result.success("Native Crash已触发")
                    }
                    "triggerDeadlockANR" -> { // 异常实验室 死锁ANR
                        Logger.logInfo("MainAct", "触发死锁ANR")
                        triggerDeadlock()
                        result.success("死锁ANR已触发")
                    }
                    else -> result.notImplemented()
                }
            }
        // 数据通信机制 通讯
        val channel = BasicMessageChannel<Any>(
            flutterEngine.dartExecutor.binaryMessenger,
            "redcity/commonChannel",
            StandardMessageCodec()
        )
        // Incoming Dart messages on this channel are handled by FlutterRouteView.
        channel.setMessageHandler(FlutterRouteView(this))
        // The other holders get weak references, so they do not keep the channel alive by
        // themselves; the strong reference stays in messageChannel.
        RouteUtils.setChannelRef(WeakReference(channel))
        UbaChannelBridge.setChannel(WeakReference(channel))
        messageChannel = channel
        PerfTracer.record(PerfEvent.create("mainActConfigureFlutterEngineEnd"))
    }

    private fun downloadAndInstallApk(downloadUrl: String, result: MethodChannel.Result) {
        // The file name is everything after the last slash, e.g. a/b/r1.apk saves as r1.apk in the
        // app's external Downloads folder; a URL with no slash uses the whole string.
        val apkFileName = downloadUrl.substring(downloadUrl.lastIndexOf('/') + 1)
        val destFile = File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), apkFileName)
        // A file of the same name from an earlier download is removed so the new one starts fresh.
        if (destFile.exists()) {
            destFile.delete()  // 删除已存在的文件以避免冲突
        }
        // Set before the download starts; only error and completed reset it, since the other
        // callbacks are empty.
        updatingInBackground = true
        Downloader.getInstance().create(downloadUrl).setPath(destFile.path).setListener(object :
            DownloadCallback {
                override fun warn(task: DownloadItem) {

                }

                // Releases the guard and answers false, ending the pending updateAPP call.
                override fun error(task: DownloadItem, e: Throwable) {
                    Logger.logInfo("updateAPP", "FileDownloadListener error:$e")
                    updatingInBackground = false
                    result.success(false)
                }

                override fun pending(task: DownloadItem, soFarBytes: Int, totalBytes: Int) {
                }

                override fun started(task: DownloadItem) {
                }

                override fun connected(
                    task: DownloadItem,
                    etag: String,
                    isContinue: Boolean,
                    downloadBytes: Int,
                    totalBytes: Int
                ) {
                }

                override fun progress(task: DownloadItem, downloadBytes: Int, totalBytes: Int) {
                    // The percent is rounded, e.g. 512 of 2048 bytes logs 25%.
                    Logger.logInfo("updateAPP progress","downloadBytes:$downloadBytes totalBytes:$totalBytes percent:${Math.round(downloadBytes.toDouble() / totalBytes * 100)}%")
                }

                override fun paused(task: DownloadItem, downloadBytes: Int, totalBytes: Int) {
                }

                // Answers true and clears the guard before handing the downloaded file at
                // task.path to the installer.
                override fun completed(task: DownloadItem) {
                    Logger.logInfo("updateAPP", "completed AppUtils.installAPK")
                    updatingInBackground = false
                    result.success(true)
                    AppUtils.installApk(task.path, this@MainActivity.getContext())
                }

                override fun retry(
                    task: DownloadItem,
                    ex: Throwable,
                    retryingTimes: Int,
                    soFarBytes: Int
                ) {
                }
            }).start()
    }

    /**
     * Infers keyboard height from how much of the root view the visible window frame no longer
     * covers. Example at density 2.75: view height 2200 px and visible frame 0 to 1400 give 800
     * px, about 291 dp, above the 100 dp threshold, so one show message goes out with old as the
     * full height in dp (800.5) and new as the visible bottom (about 509.6), which is also stored
     * for the hide message.
     */
    private fun checkKeyboardVisibility(activity: MainActivity) {
        val activityRef = WeakReference(activity)

        // 核心键盘检测逻辑
        val r = Rect()
        rootView.getWindowVisibleDisplayFrame(r)
        val screenHeight = rootView.height
        val keyboardPx = screenHeight - (r.bottom - r.top)
        val keyboardDp = (keyboardPx / resources.displayMetrics.density + 0.5f)

        if (keyboardDp > 100) { // 键盘可见（阈值可调整）
            if (!activityRef.get()!!.keyboardVisible) {
                val message = mapOf(
                    "UIKeyboardWillChangeFrameNotification" to mapOf(
                        "old" to (screenHeight / resources.displayMetrics.density + 0.5f).toDouble(),
                        "new" to (r.bottom / resources.displayMetrics.density + 0.5f).toDouble()
                    )
                )
                activityRef.get()?.keyboardHeight = (r.bottom / resources.displayMetrics.density + 0.5f).toDouble()

                // 发送消息
                activityRef.get()?.messageChannel?.send(message)
                activityRef.get()?.keyboardVisible = true
            }
        } else {
            // Hide is sent only when the previous pass saw a keyboard, with old as the stored
            // keyboardHeight and new as the full height in dp; keyboardVisible is then reset on
            // every pass below the threshold.
            if (activityRef.get()!!.keyboardVisible) {
                val hideMessage = mapOf(
                    "UIKeyboardWillChangeFrameNotification" to mapOf(
                        "old" to activity.keyboardHeight,
                        "new" to (screenHeight / resources.displayMetrics.density + 0.5f).toDouble()
                    )
                )
                activityRef.get()?.messageChannel?.send(hideMessage)
            }
            activityRef.get()?.keyboardVisible = false
        }
    }

    /**
     * Does not assume which thread the observer calls from; the send is moved onto the UI thread,
     * and the path is not forwarded.
     */
    private fun onScreenShotTaken(mainActivity: MainActivity, path: String?) {
        runOnUiThread { sendScreenShotMessage(mainActivity) }
    }

    /**
     * Dart receives only the map with screen set to shot, without any file path.
     */
    private fun sendScreenShotMessage(mainActivity: MainActivity) {
        val message = mapOf(
            "screen" to "shot"
        )
        Logger.logInfo("screenShotHelper", "shotSuccess sendMessage:$message")
        mainActivity.messageChannel?.send(message)
    }

    /**
     * Nothing catches this, so it propagates out of the runnable posted on the main looper.
     */
    private fun throwJavaCrash() {
        throw RuntimeException("异常实验室：Java Crash测试")
    }

    /**
     * Delegates to the crash library's native crash test, passing the flag as given.
     */
    private fun triggerNativeCrash() {
        XCrash.testNativeCrash(true)
    }

    /**
     * Stalls the calling thread: a 10 s sleep first, then a busy loop that stops once more than 30
     * s have passed since the loop began, about 40 s in all.
     */
    private fun blockMainThread() {
        Logger.logInfo("MainAct", "开始在主线程执行阻塞操作")
        Thread.sleep(10000L)
        val startTime = System.currentTimeMillis()
        var counter = 0L
        while (true) {
            counter++
            if (counter % 10000000L == 0L) {
                val elapsed = System.currentTimeMillis() - startTime
                Logger.logInfo("MainAct", "主线程已阻塞 ${elapsed / 1000} 秒")
                if (elapsed > 30000L) {
                    Logger.logInfo("MainAct", "主线程阻塞超过30秒，停止操作")
                    break
                }
                try {
                    Thread.sleep(100L)
                } catch (e: InterruptedException) {
                    Logger.logError("MainAct", "线程睡眠被中断: ${e.message}")
                    break
                }
            }
            // 空转计算，占用主线程
            val busyWork = counter * counter % 1000
        }
        Logger.logInfo("MainAct", "主线程ANR操作完成")
    }

    /**
     * The two threads take the same locks in opposite order, each pausing 100 ms after its first
     * lock, so both end up holding one lock and waiting for the other; 200 ms later the main
     * thread asks for lock1 and blocks as well.
     */
    private fun triggerDeadlock() {
        val lock1 = Any()
        val lock2 = Any()
        // 创建线程1 - 死锁场景
        val thread1 = Thread {
            lockThread1Sequence(lock1, lock2)
        }
        // 创建线程2 - 死锁场景
        val thread2 = Thread {
            lockThread2Sequence(lock2, lock1)
        }
        // 启动死锁线程
        thread1.start()
        thread2.start()
        Handler(Looper.getMainLooper()).postDelayed({
            blockMainThreadOnLocks(lock1, lock2)
        }, 200)
    }

    private fun lockThread1Sequence(lock1: Any, lock2: Any) {
        synchronized(lock1) {
            Logger.logInfo("MainAct", "线程1：获得lock1")
            Thread.sleep(100L)
            synchronized(lock2) {
                Logger.logInfo("MainAct", "线程1：获得lock2")
            }
        }
    }

    private fun lockThread2Sequence(lock2: Any, lock1: Any) {
        synchronized(lock2) {
            Logger.logInfo("MainAct", "线程2：获得lock2")
            Thread.sleep(100L)
            synchronized(lock1) {
                Logger.logInfo("MainAct", "线程2：获得lock1")
            }
        }
    }

    /**
     * Takes lock1 first, the lock thread 1 keeps holding, so the main thread waits at the outer
     * block and the inner log line is not reached.
     */
    private fun blockMainThreadOnLocks(lock1: Any, lock2: Any) {
        Logger.logInfo("MainAct", "主线程尝试获取锁，这将导致ANR")
        synchronized(lock1) {
            synchronized(lock2) {
                Logger.logInfo("MainAct", "主线程：获得所有锁（这条消息不应该出现）")
            }
        }
    }
}
