/*
 * Bridges a native network-quality estimator to Kotlin. Native code calls the annotated static
 * callbacks with results, and Kotlin calls the external functions to start, pause, feed and query
 * it. onNQEResult and nqeDetailResultCallback store the newest data under the shared lock, so
 * other threads see consistent values in latestResult and detailResult only if they also
 * synchronize on lock. sendNegativeFeedBack drops all feedback until the first onNQEResult call.
 * Each list in observers keeps a sliding window of recent results that all share one network
 * level.
 */
package com.lorvodex.rednqe

import android.util.Log
import androidx.annotation.Keep
import com.lorvodex.android.apm_core.ApmCore
import com.lorvodex.android.apm_core.TrackerEventDetail
import com.lorvodex.android.apm_core.TrackerManager
import java.io.UnsupportedEncodingException
import kotlin.math.pow

object RedNQEUtils {

    /**
     * Volatile because onNQEResult writes it on the callback thread while sendNegativeFeedBack may
     * read it on another thread; it is set to true there and never set back to false in this
     * object.
     */
    @Volatile
    private var enabled: Boolean = false

    // 初始化NQE的配置项
    private val windowConfig = WindowConfig()

    //<指标, List<NQEResult>>
    private var observers = HashMap<String, ArrayList<NQEResult>>()

    // NQEResult
    var latestResult: NQEResult = NQEResult()

    // DetailResult
    var detailResult: NQEDetailResult = NQEDetailResult()

    /**
     * Guards latestResult, detailResult and the observer lists; code that reads these fields must
     * hold it too.
     */
    val lock = Object()

    // JNI交互相关不允许修改方法名
    @Keep
    @JvmStatic
    fun nqeDetailResultCallback(result: NQEDetailResult) {
        // Copies field by field into the existing detailResult instead of replacing it, so callers
        // holding that reference see the new values; a reader that also holds lock never sees a
        // mix of old and new fields.
        synchronized(lock){
            detailResult.let {
                it.level = result.level
                it.signalStrength = result.signalStrength
                it.bandwidth = result.bandwidth
                it.score = result.score
                it.applicationRtt = result.applicationRtt
                it.transportRtt = result.transportRtt
            }
        }
    }

    @Keep
    @JvmStatic
    fun onNativeLog(level: Int, logContent: ByteArray) {
        try {
            // 日志内容按UTF-8解码
            String(logContent, Charsets.UTF_8)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
    }

    // JNI交互相关不允许修改方法名
    @Keep
    @JvmStatic
    fun onNQEResult(result: NQEResult) {
        // Replaces the reference rather than copying, so an object read earlier from latestResult
        // keeps its old values.
        synchronized(lock) {
            latestResult = result
        }
        // A result shows the native side runs, so negative feedback may go to it from now on.
        enabled = true
        run {
            Log.i("onNQEResult", "rednqe result = (${result}),infra result = (${null})")
        }
        // Updates every observer window. A level change empties the window first, so a window only
        // ever holds consecutive results of one level.
        synchronized(lock) {
            val it = observers.entries.iterator()
            while (it.hasNext()) {
                val entry = it.next()
                if (entry.value.isNotEmpty()) {
                    // 通知的等级与上次不一致
                    if (entry.value.first().level != result.level) {
                        entry.value.clear()
                    }
                    entry.value.add(result)
                    // Example with maxSamples 10: ten GOOD results plus another GOOD makes 11, and
                    // removeAt(0) drops the oldest to get back to 10; a WEAK result instead clears
                    // the window to just that WEAK result.
                    if (entry.value.size > windowConfig.maxSamples) {
                        entry.value.removeAt(0)
                    }
                } else {
                    // 获取新值
                    entry.value.add(result)
                    Log.i("onNQEResult", "${"observer.value.size = " + entry.value.size}")
                    // 添加新值后判断队列长度, 如果队列长度大于10, 则剔除第一个值, 否则保留此值
                    if (entry.value.size > windowConfig.maxSamples) {
                        // Population standard deviation of the scores, divided by maxSamples,
                        // which equals the list size after the trim. Example: five scores of 60
                        // and five of 80 give a mean of 70 and squared deviations summing to 1000;
                        // 1000 / 10 is 100, and its root is 10. The value is only logged.
                        entry.value.removeAt(0)
                        // 标准差 STDEV (Sum((x – xMid)^2) / n)^0.5, xMid 为平均值
                        // 求标准差
                        var standardDeviation = 0.0
                        var sum = 0.0

                        entry.value.forEach {
                            sum += it.score.toDouble()
                        }

                        val xMid = sum / entry.value.size

                        entry.value.forEach {
                            standardDeviation += (it.score - xMid).pow(2.0)
                        }

                        standardDeviation = Math.sqrt((standardDeviation / windowConfig.maxSamples))
                        Log.i("onNQEResult", "${"standardDeviation = " + standardDeviation}")
                    }
                }
            }
        }
    }


    @Keep
    @JvmStatic
    fun apmCallback(event: ApmEvent) {
        // Makes sure ApmCore is initialized before TrackerManager is used, then tracks a
        // red_nqe_metric event with a 0.25 sample rate.
        ApmCore.ensureInitialized()
        TrackerManager.getInstance().track(TrackerEventDetail.Builder.newBuilder().eventName("red_nqe_metric").sampleRate(0.25))
    }

    /**
     * The external functions are implemented in native code; the library holding them must be
     * loaded before any of them is called, or the call throws UnsatisfiedLinkError.
     */
    external fun initNQEJni(): Int

    external fun resumeNQEJni(): Int

    external fun pauseNQEJni(): Int

    external fun updateCurrentNetworkSignalJni(
        netType: String,
        subNetType: String,
        signalStrength: Int,
        totalSignalStrength: Int
    ): Int

    /**
     * On the Kotlin side this query leaves latestResult and the observer lists unchanged.
     */
    external fun getNQEResultInsideTimeWindowJni(timeWindow: Long): NQEResult

    external fun addSampleJni(tag: SampleTag, metric: SampleMetric)

    @JvmStatic
    external fun negativeFeedBackJni(feedBack: FeedBack)

    external fun getRequestSuccessRateJni(dimension: NQEDimension): Double

    external fun getRTTJni(dimension: NQEDimension): Int

    external fun getBandwidthJni(dimension: NQEDimension): Int

    external fun setLogLevelJni(level: Int)

    @JvmStatic
    fun sendNegativeFeedBack(feedBack: FeedBack) {
        // Nothing reaches native code until the first NQE result has arrived.
        if (!enabled) return
        RedNQEUtils.negativeFeedBackJni(feedBack)
    }

    /**
     * maxSamples caps the size of each observer window in onNQEResult.
     */
    class WindowConfig(
        var minSamples: Int = 5,
        var maxSamples: Int = 10,
        var threshold: Int = 4
    )

    // 时间
    class TimeRecord {
        // 操作开始时间
        var startTime: Long = 0
        // 操作结束时间
        var endTime: Long = 0
        // 上报时间
        var reportTime: Long = 0
        override fun toString(): String {
            return "startTime: ${startTime}, endTime: ${endTime}, reportTime: ${reportTime}"
        }
    }

    abstract class SampleTag

    abstract class SampleMetric

    abstract class ApmEvent

    abstract class NQEDimension

    /**
     * The codes run from 0 to 8 in declaration order, so each constant's ordinal equals its code.
     */
    enum class FeedBackType(private val value: Int) {
        UNKNOWN(0),
        // 播放相关
        PLAYER_OPENERROR(1), // 播放器打开报错
        PLAYER_OPENDELAY(2), // 播放器打开时间过长
        PLAYER_BUFFERING(3), // 网络不佳导致的转圈

        // 首页预览图相关
        PICTURE_LOADDELAY(4), // 预览图加载时间过长
        PICTURE_LOADERROR(5), // 预览图加载失败

        // API请求相关
        API_REQUESTDELAY(6), // api请求时间过长
        API_REQUESTERROR(7), // api请求失败

        // 业务请求排队
        REQUEST_QUEUING(8);
    }

    // 负反馈的时机及说明
    class FeedBack {
        /**
         * Defaults to UNKNOWN with a zeroed TimeRecord, so an unfilled FeedBack still has every
         * field set.
         */
        var type: FeedBackType = RedNQEUtils.FeedBackType.UNKNOWN

        // 操作时间
        var timing: TimeRecord = TimeRecord()

        // 负反馈说明
        var description: String = ""
    }

    // NQE结果
    class NQEResult {
        // 网络探测质量等级
        var level: NetworkLevel = RedNQEUtils.NetworkLevel.UNKNOWN

        // 网络质量评分 0 - 100
        var score: Int = 0

        // 端网络类型
        var networkType: String = "unknown"

        // 时间窗时长（秒）
        var timeWindow: Int = 0

        // 时间窗内样本数
        var sampleCount: Int = 0

        // 带宽
        var bandwidth: Double = -1.0

        override fun toString(): String {
            return "NQEResult(level=${level}, score=${score}, networkType='${networkType}', timeWindow=${timeWindow}, sampleCount=${sampleCount})" +
                    ", bandwidth=${bandwidth}"
        }
    }

    /**
     * Filled by nqeDetailResultCallback from a native result. Here level and signalStrength are
     * strings, unlike NQEResult, whose level is the NetworkLevel enum.
     */
    class NQEDetailResult {
        // 网络探测质量等级
        var level: String = ""

        // 网络质量评分 0 - 100
        var score: Int = 0

        // RTT
        var applicationRtt : Int = 0

        // 近似带宽
        var bandwidth : Int = 0

        // RTT
        var transportRtt : Int = 0

        // 网络信号强度
        var signalStrength: String = ""

        override fun toString(): String {
            return "NQEDetailResult(level=${level}, score=${score}, applicationRtt='${applicationRtt}', bandwitdth=${bandwidth}," +
                    " transportRtt=${transportRtt}), signalStrength=${signalStrength}"
        }
    }

    /**
     * The codes rise from 0 to 5 with network quality, and each constant's ordinal equals its
     * code.
     */
    enum class NetworkLevel(private val value: Int) {
        UNKNOWN(0),
        OFFLINE(1), // 没有网
        WEAK(2), // 网络差
        ACCEPTABLE(3), // 网络一般
        GOOD(4), // 网络良好
        EXCELENT(5); // 网络优秀
    }
}
