/*
 * Sends app log calls to a native file writer, or to Logcat until that writer is ready. start()
 * sets up the writer once per process: it builds one writer thread, either a HandlerThread or a
 * one-thread executor. On that thread it loads the native library and initialises it in one of two
 * directory layouts. verbose through error all go through log(), which records the caller's thread
 * id and name and then posts writeLogEntry to the same writer thread. Every native call is queued
 * on that one thread, so initialisation runs before any write that log() posts.
 */
package com.lorvodex.xhs.xylog

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Process
import android.util.Log
import android.util.SparseArray
import io.sentry.android.core.SentryLogcatAdapter
import logging.LogCategory
import logging.LogPrinter
import logcore.LogCore
import logcore.LogListener
import logfiles.LogDirCleaner
import nativeloader.LibraryLoader
import java.io.File
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

abstract class XyLog {
    companion object {
        private const val LOG_START_TAG = "[-xhs_log-]"
        /**
         * Set on the writer thread during initialisation to the chosen layout's root log
         * directory, so it stays null until that task has run.
         */
        var logDir: File? = null
        var isEnabled = false
        /**
         * Caches the string written as the process name for each pid. In the shown code it is read
         * and written only in writeLogEntry, which runs on the writer thread, so this SparseArray
         * is not touched by several threads.
         */
        private val processNames = SparseArray<String>()

        // 0,"init state",1,"init", 2 "ready"
        private val state = AtomicInteger(0)
        private var isUseThreadPool = false
        /**
         * Read by initWithContext on the writer thread to choose between the V1 and V2 directory
         * layouts and native init calls.
         */
        private var isUseV2 = false

        /**
         * Both writers are lateinit. start assigns only the one matching isUseThreadPool, and
         * post() uses only that one, so calling post() before start() has built a writer throws.
         */
        private lateinit var writerHandler: Handler
        private var appContext: Context? = null

        // 线程池单线程确保顺序执行
        private lateinit var writerThreadPool: Executor

        /**
         * Registered with LogCore only when V2 starts with encrypt set. Each line it receives is
         * logged again as debug, under the LOGCAT business type with an empty tag, unless the line
         * contains LOG_START_TAG.
         */
        class LogForwarder : LogListener {
            override fun onLog(log: String) {
                if (!log.contains(LOG_START_TAG)) {
                    debug(LogCategory.LOGCAT.businessType, "", log)
                }
            }
        }
        /**
         * These native methods resolve only after initWithContext has loaded the xylog library, so
         * none of them may run before that task on the writer thread.
         */
        @JvmStatic
        private external fun nativeInit(dir: String, maxSize: Long, compress: Boolean, logLevel: Int)
        @JvmStatic
        private external fun nativeInitV2(dir: String, maxFileSize: Long, maxBufferSize: Long, maxLogAge: Long, compress: Boolean, logLevel: Int, writeLevel: Int, writeAsync: Boolean, asyncLevel: Int)
        @JvmStatic
        private external fun nativeLog(pname: String, tid: String, tname: String, logLevel: Int, business: String, tag: String, content: String)
        @JvmStatic
        private external fun nativeGetCallFrom(): String
        @JvmStatic
        private external fun nativeGetCacheDir(dir: String): String
        @JvmStatic
        private external fun nativeGetSysErrorCode(): Int
        @JvmStatic
        private external fun nativeGetXyLogErrorCode(): Int
        @JvmStatic
        private external fun nativeFlush(type:String)
        @JvmStatic
        private external fun nativeDeinit()
        @JvmStatic
        private external fun setSavedLogLevel(logLevel:Int)

        private var logConfig:LogPrinter = LogPrinter.defaults.defaultPrinter

        fun start(
            isEnabled: Boolean, context: Context, maxFileSize: Long, maxBufferSize: Long, maxLogAge: Long, compress: Boolean, encrypt: Boolean, logLevel: Int, isUseV2: Boolean, writeLevel: Int
            , logConfig: LogPrinter?,
            writeAsync: Boolean,
            asyncLevel: Int,
            isUseThreadPool: Boolean
            ) {
            // These fields are reassigned on every call, even when initialization is skipped, so a
            // later call can switch isReady() off through isEnabled. The writer's kind is not.
            Companion.isEnabled = isEnabled
            appContext = context.applicationContext
            Companion.isUseV2 = isUseV2
            if (null != logConfig){
                Companion.logConfig = logConfig
            }
            // compareAndSet lets only the first call move the state from 0 to 1, so repeated or
            // concurrent calls never build a second writer thread.
            if (state.compareAndSet(0, 1) && isEnabled) {
                // Set only with the writer it names, which post() then uses.
                Companion.isUseThreadPool = isUseThreadPool
                if (isUseThreadPool) {
                    // With a single worker, tasks run one at a time in the order they were
                    // submitted. The thread factory only names the thread.
                    writerThreadPool = Executors.newSingleThreadExecutor { r -> Thread(r).apply { name = "xylog_thread_pool" } }
                    writerThreadPool.execute {
                        initWithContext(context, maxFileSize, maxBufferSize, maxLogAge, compress, encrypt, logLevel, writeLevel, writeAsync, asyncLevel)
                    }
                } else {
                    val loggerThread = HandlerThread("xylog")
                    loggerThread.start()
                    writerHandler = Handler(loggerThread.looper)
                    writerHandler.post {
                        initWithContext(context, maxFileSize, maxBufferSize, maxLogAge, compress, encrypt, logLevel, writeLevel, writeAsync, asyncLevel)
                    }
                }
                // The state is marked ready as soon as init is queued, not when it finishes.
                // Because the writer runs tasks in order, any write posted after this still runs
                // after initialisation.
                state.set(2)
            }
        }

        private fun initWithContext(
            context: Context,
            maxFileSize: Long,
            maxBufferSize: Long,
            maxLogAge: Long,
            compress: Boolean,
            encrypt: Boolean,
            logLevel: Int,
            writeLevel:Int,
            writeAsync: Boolean,
            asyncLevel: Int
        ) {
            // Builds the per-process subfolder name: for example, process "com.app:push" becomes
            // "com_app_push".
            val logFolder = LogCore.INSTANCE.processName().replace(':', '_').replace('.', '_')
            // Must run before startV1 or startV2, because both go on to call native methods.
            LibraryLoader.load(context,"xylog")
            if (isUseV2) {
                startV2(context, logFolder, maxFileSize, maxBufferSize, maxLogAge, compress, logLevel, encrypt, writeLevel, writeAsync, asyncLevel)
                // After one layout starts, the other layout's directory goes to LogDirCleaner: V2
                // cleans "xylog" and V1 cleans "xylog_v2".
                prepareV1Dir(context)
            } else {
                startV1(context, logFolder, maxFileSize, compress, logLevel)
                prepareV2Dir(context)
            }
        }
        private fun prepareV1Dir(context: Context) {
            LogDirCleaner.clean(context.getDir("xylog", Context.MODE_PRIVATE))
        }

        private fun prepareV2Dir(context: Context) {
            LogDirCleaner.clean(context.getDir("xylog_v2", Context.MODE_PRIVATE))
        }

        private fun startV1(context: Context, logFolder: String, maxFileSize: Long, compress: Boolean, logLevel: Int) {
            // getDir creates the private directory if it is missing. V1 writes into
            // xylog/<logFolder>.
            logDir = context.getDir("xylog", Context.MODE_PRIVATE)
            val nloggerDir = File(logDir, logFolder)
            nloggerDir.mkdirs()
            val cacheDir = nloggerDir.absolutePath
            callInit(cacheDir, maxFileSize, compress, logLevel)
        }

        private fun startV2(context: Context, logFolder: String, maxFileSize: Long, maxBufferSize: Long, maxLogAge: Long, compress: Boolean, logLevel: Int, encrypt: Boolean, writeLevel: Int, writeAsync: Boolean, asyncLevel: Int) {
            // V2 adds a "logs" level, giving xylog_v2/logs/<logFolder>, and nativeInitV2 receives
            // that path as its directory.
            logDir = File(context.getDir("xylog_v2", Context.MODE_PRIVATE), "logs")
            val nloggerDir = File(logDir, logFolder)
            nloggerDir.mkdirs()
            val cacheDir = nloggerDir.absolutePath
            callInitV2(cacheDir, maxFileSize, maxBufferSize, maxLogAge, compress, logLevel, writeLevel, writeAsync, asyncLevel)
            if (encrypt) {
                LogCore.INSTANCE.addListener(LogForwarder())
            }
        }

        private fun callInit(cacheDir: String, maxFileSize: Long, compress: Boolean, logLevel: Int) {
            nativeInit(cacheDir, maxFileSize, compress, logLevel)
        }

        private fun callInitV2(cacheDir: String, maxFileSize: Long, maxBufferSize: Long, maxLogAge: Long, compress: Boolean, logLevel: Int, writeLevel: Int, writeAsync: Boolean, asyncLevel: Int) {
            nativeInitV2(cacheDir, maxFileSize, maxBufferSize, maxLogAge, compress, logLevel, writeLevel, writeAsync, asyncLevel)
        }

        private fun callWriteLog(pname: String, tid: String, tname: String, logLevel: Int, business: String, tag: String, content: String) {
            nativeLog(pname, tid, tname, logLevel, business, tag, content)
        }

        /**
         * Runs r on the writer thread. When wait is true, the caller blocks until r has finished.
         */
        fun post(r: Runnable, wait: Boolean = false) {
            if (isUseThreadPool) {
                if (!wait) {
                    writerThreadPool.execute(r)
                } else {
                    // The caller holds the lock while it submits the task and releases it only
                    // inside wait(). runAndNotify needs the same lock, so the task cannot notify
                    // before the caller is waiting.
                    val waitObj = Object()
                    val once = Runnable { r.runAndNotify(waitObj) }
                    synchronized(waitObj) {
                        writerThreadPool.execute(once)
                        waitObj.wait()
                    }
                }
            } else {
                // Already on the writer thread, so r runs inline. Posting and then waiting here
                // would block the very looper that has to run the task.
                if (Looper.myLooper() == writerHandler.looper) {
                    r.run()
                } else if (!wait) {
                    writerHandler.post(r)
                } else {
                    val waitObj = Object()
                    // runAfterSync runs r outside the lock and takes the lock only to notify. It
                    // can get the lock only once the caller has entered wait().
                    val once = Runnable { r.runAfterSync(waitObj) }
                    synchronized(waitObj) {
                        writerHandler.post(once)
                        waitObj.wait()
                    }
                }
            }
        }

        /**
         * Holds the lock for the whole run, so both the task and its notify happen after the
         * caller has started waiting.
         */
        private fun Runnable.runAndNotify(obj: Object) = synchronized(obj) {
                this.run()
                obj.notify()
        }

        private fun Runnable.runAfterSync(obj: Object) {
            this.run()
            synchronized(obj) {
                obj.notify()
            }
        }

        /**
         * XYLog.info/error/debug等方法调用后的最后一步，交给native写入，tid和tname使用从java取得的tid/tname
         * @param tid String
         * @param tname String
         * @param logLevel Int
         * @param business String
         * @param tag String
         * @param content String
         */
        private fun writeLogEntry(
            tid: String,
            tname: String,
            logLevel: Int,
            business: String,
            tag: String,
            content: String
        ) {
            // The process name written is just the pid as a string: for example, pid 1234 gives
            // "1234".
            val pid = Process.myPid()
            val name: String
            if (processNames.indexOfKey(pid) >= 0) {
                name = processNames[pid]
            } else {
                name = pid.toString()
                processNames.put(pid, name)
            }
            callWriteLog(name, tid, tname, logLevel, business, tag, content)
        }

        /**
         * Level codes run from 0 (verbose) to 4 (error). The same codes go to native and to
         * logToLogcat.
         */
        fun verbose(business: String, tag: String, content: String) = log(
            0,
            business,
            tag,
            content
        )

        fun debug(business: String, tag: String, content: String) = log(
            1,
            business,
            tag,
            content
        )

        fun info(business: String, tag: String, content: String) = log(
            2,
            business,
            tag,
            content
        )

        fun warn(business: String, tag: String, content: String) = log(
            3,
            business,
            tag,
            content
        )

        fun error(business: String, tag: String, content: String) = log(
            4,
            business,
            tag,
            content
        )

        /**
         * The tag joins business and tag with a hyphen: for example, "net" and "Http" give
         * "net-Http". Warn and error go through SentryLogcatAdapter, and any unknown level is
         * logged as debug.
         */
        private fun logToLogcat(logLevel: Int, business: String, tag: String, content: String) {
            when (logLevel) {
                2 -> Log.i("$business-$tag", content)
                1 -> Log.d("$business-$tag", content)
                4 -> SentryLogcatAdapter.e("$business-$tag", content)
                3 -> SentryLogcatAdapter.w("$business-$tag", content)
                0 -> Log.v("$business-$tag", content)
                else -> Log.d("$business-$tag", content)
            }
        }

        private fun log(logLevel: Int, business: String, tag: String, content: String) {
            if (!isReady()) {
                logToLogcat(logLevel, business, tag, content)
                return
            }

            // tid and tname are read here on the calling thread. Inside the runnable they would
            // return the writer thread's own id and name.
            val tid = try {
                Process.myTid().toString()
            } catch (e: Exception) {
                e.printStackTrace()
                // 异常时设置一个不常用的值
                "666"
            }

            val tname = Thread.currentThread().name ?: ""
            // Posted without wait: the caller returns at once, and the entry is written later in
            // queue order.
            post(Runnable {
                writeLogEntry(
                    tid,
                    tname,
                    logLevel,
                    business,
                    tag,
                    content
                )
            })

        }

        /**
         * Both conditions are needed: start sets state to 2 only when it is enabled, and a later
         * start with isEnabled false switches logging back to Logcat.
         */
        fun isReady() = isEnabled && state.get() == 2

    }

}
