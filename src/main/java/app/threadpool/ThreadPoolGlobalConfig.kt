/*
 * Global thread pool settings mapped from JSON by Gson: a thread-rename flag, a local-config flag,
 * long-task thresholds, report ratios, and per-pool SingleThreadPoolConfig entries keyed by name.
 * Property initializers give the defaults for keys that are absent, and only the long-task
 * threshold has a getter.
 */
package app.threadpool

import app.common.AppContext
import app.thread.ThreadConfigs
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

class ThreadPoolGlobalConfig {
    @SerializedName(value = "enable_thread_rename")
    private var enableThreadRename: Boolean = false

    @SerializedName(value = "local_config_enable")
    private var localConfigEnable: Boolean = false

    /**
     * Defaults to the running app's version code from AppContext.
     */
    @SerializedName(value = "config_version_code")
    private var configVersionCode: Int = AppContext.instance.versionCode()

    @SerializedName(value = "local_long_task_threshold_in_ms")
    private var localLongTaskThresholdInMs: Int = 200

    @SerializedName(value = "task_stack_report_ratio")
    private var taskStackReportRatio: Int = 0

    @SerializedName(value = "report_very_long_task_ratio")
    private var reportVeryLongTaskRatio:Int = 50

    @SerializedName(value = "min_runtime_for_report_very_long_task_to_sentry")
    private var minRuntimeForReportVeryLongTaskToSentry:Int = 10000

    @SerializedName(value = "report_very_long_task_ratio_for_longIO")
    private var reportVeryLongTaskRatioForLongIO:Int = 50

    @SerializedName(value = "min_runtime_for_report_very_long_task_to_sentry_for_longIO")
    private var minRuntimeForReportVeryLongTaskToSentryForLongIO:Int = 50000

    /**
     * Keys are pool names; values hold that pool's sizing and report settings.
     */
    @SerializedName(value = "thread_pool_config_map")
    private var threadPoolConfigMap: MutableMap<String, SingleThreadPoolConfig> = mutableMapOf()

    fun getLocalLongTaskThresholdInMs() : Int {
        return localLongTaskThresholdInMs
    }
    override fun toString(): String {
        // Prints the whole config as JSON through the shared builderConfig rather than listing
        // fields.
        return ThreadConfigs.builderConfig.toJson(this, object : TypeToken<ThreadPoolGlobalConfig>() {}.type)
    }
}
