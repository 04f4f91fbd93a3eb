/*
 * Sets up the whole process at start: attachBaseContext first loads the native "sdk" library
 * through MigrationHelper, then onCreate brings up logging, xCrash, Flutter xlog, the Skynet
 * client, key-value storage, the installer, Sentry, Koin, a FlutterEngineGroup and image services
 * in a fixed order. It publishes itself in the companion APP early so the static accessors work
 * during the later steps. xCrash callbacks and tombstones left by earlier runs are handled in IO
 * coroutines on the process lifecycle scope. An activity counter turns the first start and the
 * last stop into foreground and background events, which re-register the push token when PushLog
 * reports a login. Two maps share random UUID keys to hold a chat id and its message id list.
 */
package com.briravio.REDcity.redcity

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.context.AppContextHolder
import appstate.AppStateMonitor
import com.tencent.mars.xlog.Log
import com.tencent.mars.xlog.Xlog
import com.lorvodex.batman.BatmanLog
import com.lorvodex.batman.BatmanPushManager
import com.lorvodex.batman.net.EdithServerErrorChecker
import com.lorvodex.skynet.Skynet
import com.lorvodex.skynet.client.ArgumentsLoader
import com.lorvodex.skynet.client.XYOkHttpClientBuilder
import com.lorvodex.skynet.client.XYRetrofitBuilder
import com.lorvodex.skynet.gateway.edith.XYEdithCallAdapterFactory
import com.lorvodex.skynet.gateway.edith.XYEdithJsonConverterFactory
import apm.flutter.DeviceInfoHelper
import app.di.AppModule
import com.facebook.drawee.backends.pipeline.Fresco
import com.github.piasy.biv.BigImageViewer
import com.github.piasy.biv.loader.fresco.FrescoImageLoader
import installer.AppInstaller
import io.flutter.embedding.engine.FlutterEngineGroup
import io.sentry.Breadcrumb
import io.sentry.Hint
import io.sentry.ILogger
import io.sentry.JsonObjectWriter
import io.sentry.SentryEvent
import io.sentry.SentryLevel
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.core.SystemEventsBreadcrumbsIntegration
import io.sentry.android.core.performance.AppStartMetrics
import io.sentry.instrumentation.file.SentryFileWriter
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import storage.kv.KeyValueStore
import logging.AppLogger
import logging.LogLevel
import logging.LogPrinter
import nativeloader.MigrationHelper
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import perf.PerfEvent
import app.reminder.RemindNotifier
import setup.SetupOptionsBuilder
import storage.MessageReEditCache
import thirdparty.ServiceRegistry
import thirdpartyconfig.ServiceConfigs
import tracing.PerfTracer
import app.util.Logger
import app.util.createNoMediaFile
import xcrash.ICrashCallback
import xcrash.TombstoneManager
import xcrash.TombstoneParser
import xcrash.XCrash
import java.io.File
import java.io.StringWriter
import java.util.UUID

class RedCityApplication : Application() {
  /**
   * Both maps are filled together under one key by cacheChatMessages and emptied together by
   * clearCaches; nothing removes a single entry.
   */
  private val chatIdByKey = mutableMapOf<String, String>()
  private val messageIdsByKey = mutableMapOf<String, List<Any?>>()

  /**
   * Counts activities between onActivityStarted and onActivityStopped. Example: A starts (1,
   * foreground), B starts (2), A stops (1), B stops (0, background).
   */
  private var startedActivityCount: Int = 0
  /**
   * Assigned in initFlutterEngine during onCreate; reading it earlier throws
   * UninitializedPropertyAccessException.
   */
  lateinit var engineGroup: FlutterEngineGroup
  /**
   * Runs before onCreate, so the native sdk load starts before any of onCreate's setup; a null
   * base skips the load.
   */
  override fun attachBaseContext(base: Context?) {
    super.attachBaseContext(base)
    base?.let { loadSdk(it) }
  }

  companion object {
    /**
     * Set in onCreate right after super; instance, app and getAppContext all return it and throw
     * if read before that.
     */
    lateinit var APP: RedCityApplication
    val instance: RedCityApplication get() = APP
    val app: RedCityApplication get() = APP

    /**
     * Lets Java callers write RedCityApplication.getAppContext() without going through Companion.
     */
    @JvmStatic
    fun getAppContext(): Context = APP
    /**
     * False when RemindNotifier holds no activity, since a Kotlin is-check on null is false.
     */
    fun isTopPageFlutter(): Boolean = RemindNotifier.activity is BaseFlutterActivity
    /**
     * Overwritten on every resume with whether that activity is MainActivity and never reset on
     * pause, so it reflects the last resumed activity.
     */
    var mainActivityVisible = true

    /**
     * Routes Sentry's own diagnostics to Logger under RCSentry; WARNING goes to verbose, and only
     * ERROR and FATAL pass the throwable on.
     */
    private fun logSentryLevel(level: SentryLevel, message: String?, throwable: Throwable?) {
      when (level) {
        SentryLevel.DEBUG -> Logger.logDebug("RCSentry", message)
        SentryLevel.INFO -> Logger.logInfo("RCSentry", message)
        SentryLevel.WARNING -> Logger.logVerbose("RCSentry", message)
        SentryLevel.ERROR,
        SentryLevel.FATAL -> Logger.logErrorWithCause("RCSentry", message, throwable)
        else -> {}
      }
    }

    /**
     * Shared by the Java, native and ANR callbacks. With an emergency string it writes debug.json
     * and then deletes the tombstone. Without one it appends two sections to the tombstone
     * synchronously and writes debug.json, but keeps the file so the start-up scan in initXCrash
     * reports and deletes it on a later launch.
     */
    private fun handleNativeCrash(application: RedCityApplication, path: String?, emergency: String?) {
      Logger.logDebug("RCApp", "log path: ${path ?: "(null)"}, emergency: ${emergency ?: "(null)"}")
      // Uses the process-wide scope so the coroutines are not tied to any activity.
      val owner = androidx.lifecycle.ProcessLifecycleOwner.get()
      if (emergency != null) {
        owner.lifecycleScope.launch(Dispatchers.IO) {
          application.writeDebugCrashInfo(path!!, emergency)
          application.reportCrash(path, emergency)
        }
      } else {
        TombstoneManager.appendSection(path, "expanded_key_1", "expanded_content")
        TombstoneManager.appendSection(
          path,
          "expanded_key_2",
          "expanded_content_row_1\nexpanded_content_row_2"
        )
        owner.lifecycleScope.launch(Dispatchers.IO) {
          application.writeDebugCrashInfo(path!!, null)
        }
      }
    }

    /**
     * Only logs and always returns the same event, so nothing is dropped. The throwable branch
     * wins: a crashed event that carries a throwable is logged as the throwable and not
     * serialized.
     */
    private fun filterSentryEvent(options: SentryAndroidOptions, event: SentryEvent, hint: Hint): SentryEvent? {
      when {
        event.throwable != null -> {
          Logger.logErrorWithCause("RCSentry", "eventThrowable:", event.throwable)
        }

        event.isCrashed || event.isErrored -> {
          // maxDepth caps nesting in the JSON; if serializing fails, only the failure is logged
          // under RCApp and the event is still sent.
          val writer = StringWriter()
          try {
            event.serialize(JsonObjectWriter(writer, options.maxDepth), options.logger)
            val json = writer.toString()
            Logger.logError("RCSentry", "event:$json")
          } catch (t: Throwable) {
            Logger.logErrorWithCause(
              "RCApp",
              "sentry event ${event.eventId} to log error",
              t
            )
          } finally {
            writer.close()
          }
        }
      }
      return event
    }

    /**
     * Logs every breadcrumb as JSON at info level and returns it unchanged, so none is filtered
     * out.
     */
    private fun filterBreadcrumb(options: SentryAndroidOptions, breadcrumb: Breadcrumb, hint: Hint): Breadcrumb? {
      val writer = StringWriter()
      try {
        breadcrumb.serialize(JsonObjectWriter(writer, options.maxDepth), options.logger)
        val json = writer.toString()
        Logger.logInfo("RCSentry", "breadcrumb:$json")
      } catch (t: Throwable) {
        Logger.logErrorWithCause(
          "RCApp",
          "sentry breadcrumb ${breadcrumb.category} ${breadcrumb.level} to log error",
          t
        )
      } finally {
        writer.close()
      }
      return breadcrumb
    }

    private fun configureSentry(options: SentryAndroidOptions) {
      options.dsn =
        "https://SENTRY_PUBLIC_KEY_PLACEHOLDER@sentry.example/3"
      options.isDebug = false
      options.setDiagnosticLevel(SentryLevel.ERROR)
      options.environment = "production"
      options.isEnableUserInteractionBreadcrumbs = true
      // Both rates are 0.1, so about one in ten transactions is traced.
      options.profilesSampleRate = 0.1
      options.tracesSampleRate = 0.1
      options.isAnrEnabled = true
      options.isAnrReportInDebug = true
      options.isEnableAppLifecycleBreadcrumbs = true
      options.isEnableActivityLifecycleBreadcrumbs = true
      options.isEnableAppComponentBreadcrumbs = true
      options.isEnableSystemEventBreadcrumbs = true
      // Both hooks go through the filters above, which log but never return null.
      options.setBeforeSend { event, hint -> filterSentryEvent(options, event, hint) }
      options.setBeforeBreadcrumb { breadcrumb, hint ->
        filterBreadcrumb(
          options,
          breadcrumb,
          hint
        )
      }
      // On API levels above 33 the system events integration is removed, so the
      // isEnableSystemEventBreadcrumbs flag above has no effect there.
      if (Build.VERSION.SDK_INT > 33) {
        options.integrations.removeAll { it is SystemEventsBreadcrumbsIntegration }
      }
    }
  }

  override fun onCreate() {
    // Called before super and paired with onApplicationPostCreate at the end, so Sentry's app
    // start timing spans all of onCreate.
    AppStartMetrics.onApplicationCreate(this)
    super.onCreate()
    // Set before any init step so the companion accessors are valid for everything below.
    APP = this
    initLogger()
    PerfTracer.record(
      PerfEvent.create("rcAppOnCreateBegin")
    )
    // xCrash is installed early so crashes in the later init steps are caught.
    initXCrash()
    initFlutterXlog()
    AppContextHolder.init(this)
    initSkynet()
    KeyValueStore.init(this, false)
    val setupOptions = SetupOptionsBuilder.create()
      .setMode(1)
      .setMainActivity("MainActivity")
      .setDebug(false)
      .build()

    // Receives the options built just above: mode 1, main activity name and debug off.
    AppInstaller.install(this, setupOptions)
    initSentry()
    initKoin()
    initFlutterEngine()
    initThirdPartyServices()
    // lifecycleScope runs on the main dispatcher; a false result is silent and only success is
    // logged.
    ProcessLifecycleOwner.get().lifecycleScope.launch {
      if (createNoMediaFile(this@RedCityApplication)) {
        Logger.logInfo("RCApp", "ensureCacheNoMedia success")
      }
    }
    BatmanPushManager.initPush(this, BatmanPushImpl())
    registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
      override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // No-op.
      }

      // Only the 0 to 1 step counts as foreground; a second activity starting does not fire it
      // again.
      override fun onActivityStarted(activity: Activity) {
        this@RedCityApplication.startedActivityCount += 1
        if (this@RedCityApplication.startedActivityCount == 1) {
          this@RedCityApplication.onAppForeground()
        }
      }

      override fun onActivityResumed(activity: Activity) {
        mainActivityVisible = activity is MainActivity
        RemindNotifier.onActivityResumed(activity)
      }

      override fun onActivityPaused(activity: Activity) {
        // No-op.
      }

      // Only reaching 0 counts as background; switching between activities keeps the count above
      // 0.
      override fun onActivityStopped(activity: Activity) {
        this@RedCityApplication.startedActivityCount -= 1
        if (this@RedCityApplication.startedActivityCount == 0) {
          this@RedCityApplication.onAppBackground()
        }
      }

      override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle,
      ) {
        // No-op.
      }

      override fun onActivityDestroyed(activity: Activity) {
        // No-op.
      }
    })
    AppStateMonitor.register(this)
    PerfTracer.record(
      PerfEvent.create("rcAppOnCreateEnd")
    )
    AppStartMetrics.onApplicationPostCreate(this)

  }

  /**
   * Only logged; nothing is released here.
   */
  override fun onLowMemory() {
    super.onLowMemory()
    Logger.logVerbose("RCApp", "onLowMemory")
  }

  /**
   * The level is logged as its raw integer; no memory is trimmed.
   */
  override fun onTrimMemory(level: Int) {
    super.onTrimMemory(level)
    Logger.logVerbose("RCApp", "onTrimMemory level:$level")
  }

  /**
   * One callback serves all three crash kinds. Rethrow is on, so the default crash handling still
   * runs after xCrash. At most 10 logs are kept per kind, and full-thread dumps cover up to 10
   * threads whose names match the regex lists. Three 512 KB placeholder files are reserved.
   */
  private fun initXCrash() {
    val callback =
      ICrashCallback { path, emergency -> handleNativeCrash(this, path, emergency) }
    Logger.logDebug("RCApp", "xCrash SDK init: start")
    XCrash.init(
      this,
      XCrash.InitParameters()
        .setAppVersion("2.5.0+2050500")
        .setJavaRethrow(true)
        .setJavaLogCountMax(10)
        .setJavaDumpAllThreadsWhiteList(
          arrayOf(
            "^main$",
            "^Binder:.*",
            ".*Finalizer.*",
          )
        )
        .setJavaDumpAllThreadsCountMax(10)
        .setJavaCallback(callback)
        .setNativeRethrow(true)
        .setNativeLogCountMax(10)
        .setNativeDumpAllThreadsWhiteList(
          arrayOf(
            "^xcrash\\.sample$",
            "^Signal Catcher$",
            "^Jit thread pool$",
            ".*(R|r)ender.*",
            ".*Chrome.*",
          )
        )
        .setNativeDumpAllThreadsCountMax(10)
        .setNativeCallback(callback)
        .setAnrRethrow(true)
        .setAnrLogCountMax(10)
        .setAnrCallback(callback)
        .setPlaceholderCountMax(3)
        .setPlaceholderSizeKb(512)
        .setLogDir(getExternalFilesDir("xcrash").toString())
        .setLogFileMaintainDelayMs(1000)
    )
    Logger.logDebug("RCApp", "xCrash SDK init: end")
    // Tombstones from earlier runs are scanned once per start on IO; reportCrash deletes each, so
    // none is seen twice.
    val owner = androidx.lifecycle.ProcessLifecycleOwner.get()
    owner.lifecycleScope.launch(Dispatchers.IO) {
      val allTombstones = TombstoneManager.getAllTombstones()
      for (tombstone in allTombstones) {
        reportCrash(tombstone.absolutePath, null)
      }
    }
  }

  /**
   * logToFile is false, so the 10-file and 1 MiB (1,048,576 byte) limits only matter if file
   * logging is switched on.
   */
  private fun initLogger() {
    val config = AppLogger.LogConfig.create(this)
      .setEnabled(true)
      .setMaxFileCount(10L)
      .setMaxFileSize(1024L * 1024L)
      .setLogToFile(false)
      .setShowThread(true)
      .setLevel(LogLevel.DEBUG)
      .setPrintHeader(true)
      .setMode(1)
    AppLogger.init(config.setPrinter(NoOpPushCallback()))
  }

  /**
   * The outcome only goes to SdkLoadCallback's logs; a failure does not stop start-up.
   */
  private fun loadSdk(context: Context) {
    Logger.logInfo("RCApp", "sdk load begin")
    MigrationHelper.load(context, "sdk", SdkLoadCallback())
  }

  /**
   * Declares no members, so the printer relies entirely on LogPrinter's default methods.
   */
  private class NoOpPushCallback : LogPrinter

  private class SdkLoadCallback : MigrationHelper.LoadCallback {
    override fun onSuccess() {
      Logger.logInfo("RCApp", "sdk load success")
    }

    override fun onFailure(e: Throwable) {
      Logger.logErrorWithCause("RCApp", "sdk load failed", e)
    }
  }

  /**
   * Foreground and background make the same registerToken(true, true) call when logged in; only
   * the log tag text differs.
   */
  private fun onAppBackground() {
    Logger.logInfo("RCApp ${PushLog.TAG}", "onAppBackground")
    if (PushLog.isLoggedIn()) {
      Logger.logInfo("RCApp ${PushLog.TAG}", "onAppBackground registerToken(false, false")
      BatmanPushManager.registerToken(true, true)
    }
  }

  private fun onAppForeground() {
    Logger.logInfo("RCApp ${PushLog.TAG}", "onAppForeground")
    if (PushLog.isLoggedIn()) {
      Logger.logInfo("RCApp ${PushLog.TAG}", "onAppForeground registerToken(false, false")
      BatmanPushManager.registerToken(true, true)
    }
  }

  /**
   * Deletes the tombstone at path so the start-up scan in initXCrash does not handle it again;
   * emergency is not read.
   */
  private fun reportCrash(path: String, emergency: String?) {
    TombstoneManager.deleteTombstone(path)

  }

  /**
   * Koin's startKoin throws if Koin is already running, so this must run once per process. The
   * first read of cache resolves it from AppModule, and expired keys are pruned right away.
   */
  private fun initKoin() {
    startKoin {
      androidLogger()
      androidContext(this@RedCityApplication)
      modules(AppModule.module)
    }
    val cache: MessageReEditCache by inject()
    cache.removeExpiredKeys()

  }

  /**
   * After this, keys from cacheChatMessages resolve to null in both getters.
   */
  fun clearCaches() {
    chatIdByKey.clear()
    messageIdsByKey.clear()
  }

  /**
   * Overwrites debug.json in xCrash's log dir with the parsed tombstone as JSON. Every error is
   * logged and never thrown, and the close has its own try so a close failure is also only logged.
   */
  private fun writeDebugCrashInfo(path: String, emergency: String?) {
    var writer: SentryFileWriter? = null

    try {
      // createNewFile returns false when the file exists; that is ignored because the writer opens
      // with append false and replaces the content.
      val debugFile = File("${XCrash.getLogDir()}/debug.json")
      // 确保文件存在
      debugFile.createNewFile()
      // 创建写入器
      writer = SentryFileWriter(debugFile, false)
      // 写入内容
      writer.write(Gson().toJson(TombstoneParser.parse(path, emergency)))
    } catch (t: Throwable) {
      Logger.logErrorWithCause("RCApp", "debug write crash info error", t)
    } finally {
      try {
        writer?.close()
      } catch (t: Throwable) {
        Logger.logErrorWithCause("RCApp", "debug write crash info close writer error", t)
      }
    }
  }

  /**
   * putIfAbsent leaves a value unchanged if the random key already exists; the returned key reads
   * back through getChatId and getMessageIds.
   */
  fun cacheChatMessages(chatId: String, messageIds: List<Any?>): String {
    val key = UUID.randomUUID().toString()
    chatIdByKey.putIfAbsent(key, chatId)
    messageIdsByKey.putIfAbsent(key, messageIds)
    return key
  }

  /**
   * Null for an unknown key or after clearCaches.
   */
  fun getChatId(key: String): String? {
    return chatIdByKey[key]
  }

  fun getMessageIds(key: String): List<Any?>? {
    return messageIdsByKey[key]
  }


  /**
   * c++_shared is loaded before marsxlog so the latter's native dependency resolves. Any failure,
   * such as a missing library, is only logged, and start-up continues without xlog.
   */
  private fun initFlutterXlog() {
    try {
      System.loadLibrary("c++_shared")
      System.loadLibrary("marsxlog")
      val logDir: File = getDir("flutter_log", MODE_PRIVATE)
      val xlog = Xlog()
      // The same "rc_flutter" name is passed here and to getXlogInstance to fetch the instance
      // handle.
      xlog.appenderOpen(
        1,
        0,
        "",
        logDir.canonicalPath,
        "rc_flutter",
        0
      )
      val logPtr = xlog.getXlogInstance("rc_flutter")
      // 1 * 1024 * 1024 = 1,048,576 bytes per file; alive time is 5 * 24 * 60 * 60 = 432,000
      // seconds.
      xlog.setMaxFileSize(logPtr, (1 * 1024 * 1024).toLong())
      xlog.setMaxAliveTime(logPtr, 5L * 24 * 60 * 60)
      Log.setLogImp(xlog)
      Logger.logInfo("RCApp","initFlutterXLog success logPtr:$logPtr")
      // Cleanup waits 30 s so it stays off the start-up path.
      androidx.lifecycle.ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
        //延时30s后清理过期日志
        delay(30000)
        try {
          val nowTs = System.currentTimeMillis()
          // 432,000 seconds in milliseconds, matching setMaxAliveTime above.
          val maxAliveTimeMs = 5L * 24 * 60 * 60 * 1000

          if (logDir.exists() && logDir.isDirectory) {
            val deletedLogFileNames = mutableListOf<String>()
            val deletedFailedLogFileNames = mutableListOf<String>()
            logDir.listFiles()?.forEach { file ->
              if (file.isFile && file.name.endsWith(".xlog", ignoreCase = true)) {
                // Example: a file modified 6 days ago gives now > lastModified + 5 days, so it is
                // deleted; one modified 4 days ago stays.
                if (nowTs > file.lastModified() + maxAliveTimeMs) {
                  if (file.delete()) {
                    deletedLogFileNames.add(file.name)
                  } else {
                    // Files that fail to delete are listed separately and retried on the next
                    // start.
                    deletedFailedLogFileNames.add(file.name)
                  }
                }
              }
            }
            Logger.logInfo(
              "RCApp",
              "delete xlog success deletedLogFileNames:${deletedLogFileNames.joinToString(separator = "") { " $it" }} deletedFailedLogFileNames:${deletedFailedLogFileNames.joinToString(separator = "") { " $it" }}"
            )
          } else {
            Logger.logInfo("RCApp", "delete xlog failed")
          }

        } catch (t: Throwable) {
          Logger.logErrorWithCause("RCApp", "delete xlog error", t)
        }
      }
    } catch (t: Throwable) {
      Logger.logErrorWithCause("RCApp", "initFlutterXLog error", t)
    }
  }

  private fun initFlutterEngine() {
    // Engines spawned from one group share resources, so later screens create their engines from
    // this group.
    engineGroup = FlutterEngineGroup(this)
  }

  private fun initThirdPartyServices() {
    // Fresco is initialized first because FrescoImageLoader draws on it.
    Fresco.initialize(this)
    BigImageViewer.initialize(FrescoImageLoader.with(this))
    ServiceRegistry.register(ServiceConfigs.fromContext(this))
  }

  private fun initSentry() {
    try {
      // Adapts Sentry's ILogger onto logSentryLevel, formatting varargs with String.format.
      // isEnabled returns true for every level, so the level choice is made only in
      // logSentryLevel. An exception from init is logged and start-up continues.
      SentryAndroid.init(this, object : ILogger {
        override fun log(level: SentryLevel, message: String, vararg args: Any?) {
          logSentryLevel(
            level,
            String.format(message, *args),
            null
          )
        }

        override fun log(level: SentryLevel, message: String, throwable: Throwable?) {
          logSentryLevel(level, message, throwable)
        }

        override fun log(
          level: SentryLevel,
          throwable: Throwable?,
          message: String,
          vararg args: Any?,
        ) {
          logSentryLevel(
            level,
            String.format(message, *args),
            throwable
          )
        }

        override fun isEnabled(level: SentryLevel?): Boolean {
          return true
        }

      }) { options -> configureSentry(options) }
    } catch (t: Throwable) {
      Logger.logError("RCApp", "Failed to Sentry $t")
    }

  }

  private fun initSkynet() {
    val builder = XYOkHttpClientBuilder()
    val argumentsLoader = ArgumentsLoader().apply {
      // A new UUID on every launch, so this device id changes across restarts.
      deviceId = UUID.randomUUID().toString()
      languageCode = "zh"
      versionName = DeviceInfoHelper.getVersionName(this@RedCityApplication)
      platform = "android"
    }
    val okHttpClient = builder.argumentsLoader(argumentsLoader)
      .userAgent("")
      .build()
    // The base URL can be overridden through the "redcity.edith.url" system property; otherwise
    // the built-in default is used.
    val retrofit = XYRetrofitBuilder()
      .baseUrl(System.getProperty("redcity.edith.url", "http://www.push.example/"))
      .addCallAdapterFactory(XYEdithCallAdapterFactory())
      .addConverterFactory(XYEdithJsonConverterFactory())
      .supportSpecialGsonConvert(true)
      .addGsonRespInterceptor(EdithServerErrorChecker())
      .callFactory(okHttpClient)
      .errorHandler(SkynetErrorHandler(this))
      .build()
    BatmanLog.d("putXYRetro")
    // Registered under "edith" so other code can fetch this Retrofit from Skynet by that name.
    Skynet.putXYRetrofit("edith", retrofit)
  }
}
