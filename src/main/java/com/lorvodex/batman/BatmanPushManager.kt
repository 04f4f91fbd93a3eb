/*
 * Picks one device-maker push service and any third-party push SDKs that are turned on, then sends
 * their tokens to the server when a set of triggers says it is needed. initPush must run first,
 * since it sets the callback, Retrofit client and application context that everything else reads.
 * Registration goes registerToken, then a posted task, execTokenChecker, isReadyToRegisterPushInfo
 * and registerPushInfo. The object's fields and the PushSettings flags (isBind,
 * isNotificationEnabled, the version code, the VIVO strategy) are state shared between the
 * decision step and the async success and error handlers.
 */
package com.lorvodex.batman

import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import X9.BaseTask
import T9.ThreadHelper
import V9.AppContext2
import Y9.AppVersionHelper
import android.annotation.SuppressLint
import android.app.Application
import storage.kv.KeyValueStore
import com.lorvodex.batman.api.IBatmanPushCallback
import com.lorvodex.batman.api.IPushService
import com.lorvodex.batman.app.AppContext
import com.lorvodex.batman.bean.BatmanAccountInfo
import com.lorvodex.batman.bean.PushType
import com.lorvodex.batman.bean.pushList
import com.lorvodex.batman.honor.HonorPushService
import com.lorvodex.batman.huawei.HuaweiPushService
import com.lorvodex.batman.monitor.PowerConnectionReceiver
import com.lorvodex.batman.monitor.ScreenReceiver
import com.lorvodex.batman.net.BatmanApi
import com.lorvodex.batman.net.PushModel
import com.lorvodex.batman.oppo.OppoPushService
import com.lorvodex.batman.utils.PushDeviceUtil
import com.lorvodex.batman.vivo.VivoPushService
import com.lorvodex.batman.xiaomi.MiPushService
import androidx.core.app.NotificationManagerCompat as NotificationHelper
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * A singleton object, so the selected services and cached token last for the whole process.
 */
@SuppressLint("StaticFieldLeak")
object BatmanPushManager {

    private var mFCMPushService: IPushService? = null
    private var mGetuiService: IPushService? = null
    private var mJPushService: IPushService? = null
    /**
     * Set by initPush; any method that reaches it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mChannelCreateCallback: IBatmanPushCallback
    /**
     * Preference key holding the wall-clock millis of the last registration attempt.
     */
    private const val LAST_REG_TIME = "last_reg_time"

    @Volatile
    internal var mFactoryPushService: IPushService? = null
    /**
     * Refreshed by each isReadyToRegisterPushInfo call, then read by genTokenJson and by the
     * registration success handler.
     */
    internal var mFactoryToken: String? = null

    @JvmStatic
    fun initPush(context: Application, channelCreateCallback: IBatmanPushCallback) {
        AppContext.initApp(context)
        mChannelCreateCallback = channelCreateCallback
        // The network layer takes its Retrofit client from the callback, so this must happen
        // before any token upload.
        BatmanApi.mClientRetrofit = mChannelCreateCallback.retrofit
        mChannelCreateCallback.getAccountInfo("")

        // Service selection, channel creation and receiver registration are handed to runTask
        // under the name "initPush".
        AppContext2.runTask("initPush") {
            BatmanLog.d("InitPush form : ${AppContext.mProjectId}")
            initFactoryPushService()
            initThirdPartyPush()
            initReceiver()
            PushDeviceUtil.logDeviceInfo()
        }
    }

    internal fun initFactoryPushService() {
        // The selection is made once; later calls reuse the chosen service and only run initPush
        // on it again.
        if (mFactoryPushService == null) {
            mFactoryPushService = getFactoryPushService()
        }
        mFactoryPushService?.initPush()
        // A channel is requested even when no device-maker service matched, using PushType.UNKNOW.
        mChannelCreateCallback.createPushChannel(AppContext.sApplication, mFactoryPushService?.serviceType ?: PushType.UNKNOW)
        BatmanLog.d("Init Factory Push Service : ${mFactoryPushService?.serviceType ?: PushType.UNKNOW}")
    }

    internal fun initThirdPartyPush() {

        if (PushConfig.isJPushEnable) {
            BatmanLog.d("Init JPush Push Service")
            // 通过反射加载
            try {

                // Loaded by class name, so a missing or broken class only logs an error and leaves
                // the field null. The null-safe calls below then skip it, but its channel is still
                // created.
                mJPushService = Class.forName("com.lorvodex.batman.jpush.JPushService").newInstance() as IPushService
            } catch (e: Exception) {
                BatmanLog.e("JPushService Class.forName err: $e")
            }
            mJPushService?.fetchPushServiceOrNull()
            mJPushService?.initPush()
            mChannelCreateCallback.createPushChannel(AppContext.sApplication, PushType.JPUSH)

        }
        if (PushConfig.isGeTuiEnable) {
            BatmanLog.d("Init GeTui Push Service")
            try {
                mGetuiService = Class.forName("com.lorvodex.batman.getui.GetuiPushService").newInstance() as IPushService
            } catch (e: Exception) {
                BatmanLog.e("GetuiPushService Class.forName err: $e")
            }
            mGetuiService?.fetchPushServiceOrNull()
            mGetuiService?.initPush()
            mChannelCreateCallback.createPushChannel(AppContext.sApplication, PushType.GETUI)

        }
    }

    internal fun initReceiver() {
        PowerConnectionReceiver.registerReceiver(AppContext.sApplication)
        ScreenReceiver.registerReceiver(AppContext.sApplication)
    }

    /**
     * 判断是否需要执行上报Token的操作
     */
    @SuppressLint("AppUtilsSuggestion")
    private fun isReadyToRegisterPushInfo(isUserChange: Boolean, isTokenUpdate: Boolean): Boolean {

        // The token is read again on every check, so a token that arrived after init is picked up
        // here.
        mFactoryToken = getFactoryToken()

        // check Notification enable

        if (!NotificationHelper.from(AppContext.sApplication).areNotificationsEnabled()) {
            BatmanLog.d("Notifications is disabled")
            PushSettings.isNotificationEnabled = false
            return false
        }

        // 是否版本发生变化
        val isPushRegisterVersionCodeModified = versionChange()
        // 是否已经过期
        val isTokenExpired = System.currentTimeMillis() - KeyValueStore.getDefault().getLong(
            LAST_REG_TIME, 0L
        ) >= PushConfig.mTokenRegisterInterval * 1000 * 60 * 60 * 24

        // This is true only when the stored flag says disabled but the system now reports enabled,
        // which means the user turned notifications back on.
        val isNotificationOpenThisTime = !PushSettings.isNotificationEnabled && NotificationHelper
            .from(AppContext.sApplication)
            .areNotificationsEnabled()

        // 是否VIVO推送策略变化
        val isVIVOStrategyChange =
            if (mFactoryPushService?.serviceType == PushType.VIVO) mFactoryPushService?.newControlStrategies() != PushSettings.VIVOPushStrategy else false
        // One non-empty token from any source is enough to allow an upload.
        val isTokenLegal =
                !(mFCMPushService?.pushToken.isNullOrEmpty()) ||
                !(mFactoryToken.isNullOrEmpty()) ||
                !(mJPushService?.pushToken.isNullOrEmpty()) ||
                !(mGetuiService?.pushToken.isNullOrEmpty())

        // Any single trigger is enough. A device that has never been bound always registers, as
        // long as it has a token.
        val needRegister = !PushSettings.isBind
                || isPushRegisterVersionCodeModified
                || isUserChange
                || isTokenUpdate
                || isTokenExpired
                || isVIVOStrategyChange
                || isNotificationOpenThisTime

        BatmanLog.d("Current Factory Service is null :${mFactoryPushService == null}, \nCurrent Service type: ${mFactoryPushService?.serviceType
            ?: PushType.UNKNOW}, \nFactoryToken: $mFactoryToken, \nJpushToken: ${mJPushService?.pushToken}, \nGetuiToken: ${mGetuiService?.pushToken}, \nFCMToken: ${mFCMPushService?.pushToken}, \nIsTokenLegal: $isTokenLegal, \nNeedRegister: $needRegister.")
        BatmanLog.d("IsPushRegisterVersionCodeModified :$isPushRegisterVersionCodeModified, " +
                "\nIsUserChange: $isUserChange, " +
                "\nIsTokenUpdate: $isTokenUpdate, " +
                "\nIsTokenExpired: $isTokenExpired, " +
                "\nIsVIVOStrategyChange: $isVIVOStrategyChange, " +
                "\nIsNotificationOpenThisTime: $isNotificationOpenThisTime, " +
                "\nIsBind: ${PushSettings.isBind}, " +
                "\nIsLogin: ${BatmanAccountInfo.getAccountInfo("log").isLogin}.")

        // The stored flag is set true when a registration happens and is otherwise left as is,
        // so an opening not yet uploaded still counts on the next check.
        if (needRegister && isTokenLegal) PushSettings.isNotificationEnabled = true
        return needRegister && isTokenLegal
    }

    /**
     * 注册
     */
    @SuppressLint("AppUtilsSuggestion")
    private fun registerPushInfo() {
        BatmanLog.d("registerPushInfo")
            // The subscription uses the UNBOUND scope, so it is not tied to any lifecycle and runs
            // until the request finishes.
            PushModel().registerToken(AppContext.sApplication, genTokenJson())
            .`as`(
                AutoDispose.autoDisposable(
                    ScopeProvider.UNBOUND
                )
            ).subscribe(
                { registerTokenResult ->
                    BatmanLog.d("registerPushInfo success")
                    // Saving the current version code makes versionChange false on the next check.
                    PushSettings.pushRegisteredVersionCode =
                        AppVersionHelper.getVersionCode(AppContext.sApplication)
                    if (mFactoryPushService?.serviceType ?: null == PushType.VIVO) {
                        mFactoryPushService?.let {
                            PushSettings.VIVOPushStrategy = it.newControlStrategies()
                        }
                    }
                    // A device that uses maker push but has no selected service stays unbound.
                    // Otherwise it is bound unless it is on OPPO with an empty token, so for
                    // example OPPO with a null token keeps isBind false and the next check
                    // registers again.
                    PushSettings.isBind = if (mFactoryPushService == null && PushDeviceUtil.isSystemManufacturePush()) false else
                        (mFactoryPushService?.serviceType
                            ?: null) != PushType.OPPO || !mFactoryToken.isNullOrEmpty()
                },
                { e -> BatmanLog.d("registerPushInfo error: $e") })
    }

    private fun execTokenChecker(isUserChange: Boolean, isNewToken: Boolean = false) {
        if (isReadyToRegisterPushInfo(isUserChange, isNewToken)) {
            // The timestamp is written before the request completes, so a failed upload also
            // restarts the expiry interval.
            KeyValueStore.getDefault().putLong(LAST_REG_TIME, System.currentTimeMillis())
            registerPushInfo()
        }
        // This runs after the registration decision. A device that is bound but now has
        // notifications blocked is unregistered from the server.
        if (!NotificationHelper
                .from(AppContext.sApplication)
                .areNotificationsEnabled() && PushSettings.isBind) {
            unregisterPushInfo()
            BatmanLog.d("Notifications is disabled and push is isBind")
            PushSettings.isNotificationEnabled = false
        }
    }

    /**
     * 注册Token
     */
    @JvmStatic
    fun registerToken(isUserChange: Boolean, isNewToken: Boolean = false) {

        // Calls from other threads are dropped with only a log line and are never retried.
        if (!ThreadHelper.instance.isMainThread()) {
            BatmanLog.d("Not in main thread")
            return
        }
        // With tokenUploadOpt on, the upload is skipped until a factory or FCM service exists.
        if (PushConfig.tokenUploadOpt && mFactoryPushService == null && mFCMPushService == null) {
            BatmanLog.d("Try to upload token while mFactoryPushService & mFCMPushService are both null!!!")
            return
        }

        val task : BaseTask = object : BaseTask("regToken"){
            override fun execute() {
                // Exceptions inside the task are logged so that the posted task does not propagate
                // them.
                try {
                    execTokenChecker(isUserChange, isNewToken)
                } catch (e: Exception) {
                    BatmanLog.logError(e)
                }
            }

        }
        AppContext2.postTask(task)
    }

    /**
     * 反注册
     */
    private fun unregisterPushInfo() {
        // The local SDK token is removed first. isBind is cleared only if the server request
        // succeeds, so after a failure the device still counts as bound.
        mFactoryPushService?.unregisterToken()
        BatmanLog.d("UnregisterPushInfo is login : ${BatmanAccountInfo.getAccountInfo("unReg").isLogin}")
        PushModel().unregisterToken().`as`(
            AutoDispose.autoDisposable(
                ScopeProvider.UNBOUND
            )
        ).subscribe({ v ->
            PushSettings.isBind = false
            BatmanLog.d("DeleteToken")
        },
            { e -> BatmanLog.d("DeleteToken error: ${e.message}") })
    }

    /**
     * 反注册Token
     */
    @JvmStatic
    fun unregisterToken() {
        // This posts the same unregister step without the main-thread check and without the
        // try/catch that registerToken uses. Its task name is also "regToken".
        val task : BaseTask = object : BaseTask("regToken"){
            override fun execute() {
                unregisterPushInfo()
            }

        }
        AppContext2.postTask(task)
    }

    /**
     * 版本是否变化
     */
    private fun versionChange(): Boolean {
        // Any difference counts, including a downgrade.
        return PushSettings.pushRegisteredVersionCode != AppVersionHelper.getVersionCode(
            AppContext.sApplication
        )
    }

    /**
     * 填充Token参数，"[{"token_type":"",token:""},{"token_type":"", token:""}]
     */
    private fun genTokenJson(): JSONArray {
        // A service that exists is always added. If its pushToken is null, org.json's put removes
        // the "token" key, leaving only token_type.
        fun fillJsonElement(token: JSONArray, service: IPushService?) {
            service?.let {
                val jsonObject = JSONObject()
                jsonObject.put("token_type", service.serviceType.typeNum)
                jsonObject.put("token", service.pushToken)
                token.put(jsonObject)
            }
        }

        val token = JSONArray()
        try {
            // An empty string is still sent. Type 0 is used when the token came from the stored
            // fallback and no service exists.
            if (mFactoryToken != null) {
                val jsonObject = JSONObject()
                jsonObject.put("token_type", mFactoryPushService?.serviceType?.typeNum ?: 0)
                jsonObject.put("token", mFactoryToken)
                token.put(jsonObject)
            }
            fillJsonElement(token, mJPushService)
            fillJsonElement(token, mGetuiService)
            fillJsonElement(token, mFCMPushService)
        } catch (e: JSONException) {
            BatmanLog.logError(e)
        }

        return token
    }

    /**
     * 获取当前推送服务的Token
     *
     * @return String Token
     */
    private fun getFactoryToken(): String? {
        // When no maker service could be selected on a maker-push device, the previously stored
        // token stands in.
        if (mFactoryPushService == null && PushDeviceUtil.isSystemManufacturePush() && !PushSettings.originalToken.isNullOrEmpty()) {
                return PushSettings.originalToken
        }
        return mFactoryPushService?.pushToken
    }

    /**
     * 根据系统确定当前推送服务使用方
     *
     * @return mFactoryPushService
     */
    private fun getFactoryPushService(): IPushService? {
        // pushList order sets priority: the first type whose fetchPushServiceOrNull returns
        // non-null wins. The local val shadows the field, so the caller makes the assignment.
        for (factoryPushType in pushList) {
            val service = getPushService(factoryPushType)
            service?.let {
                val mFactoryPushService =
                    service.fetchPushServiceOrNull()
                if (mFactoryPushService != null) return mFactoryPushService
            }

        }
        return null
    }

    fun getCurrentPushToken(): String {
        // This returns "" when no factory token is known.
        return getFactoryToken() ?: ""
    }

    fun getPushService(
        pushType: PushType
    ): IPushService? {
        var service: IPushService? = null
        try {
            // Only the five device-maker types create an instance. Any other type, or a failed
            // instantiation, returns null.
            when (pushType) {
                PushType.HUAWEI -> service =
                    HuaweiPushService::class.java.newInstance() as IPushService
                PushType.XIAOMI -> service =
                    MiPushService::class.java.newInstance() as IPushService
                PushType.OPPO -> service =
                    OppoPushService::class.java.newInstance() as IPushService
                PushType.VIVO -> service =
                    VivoPushService::class.java.newInstance() as IPushService
                PushType.HONOR -> service =
                    HonorPushService::class.java.newInstance() as IPushService
                else -> {
                }
            }
        } catch (e: Exception) {
            BatmanLog.e("getFactoryPushService Class.forName err: $e")
        }
        return service
    }

    fun getPushServiceType(): PushType {
        // This returns UNKNOW until a factory service has been selected.
        return mFactoryPushService?.serviceType ?: PushType.UNKNOW
    }

    fun getPushToken(type: String): String {
        // The lookup is left entirely to PushSettings by the type string.
        return PushSettings.getPushToken(type)
    }
}
