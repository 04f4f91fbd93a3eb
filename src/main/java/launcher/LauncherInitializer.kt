/*
 * Starts the native IM SDK for the signed-in user and reports the outcome as a JSON string. It
 * takes the account from AccountService, falling back to the session saved in Flutter's shared
 * preferences. It maps the stored environment key to an environment name and a set of hosts. From
 * these it builds the storage, logging, app and request configs for the native init, then
 * initializes SdkClient and stores the contact id. Every return carries messageType
 * launcherMessageType, and failures add params.errMsg.
 */
package launcher

import accounts.AccountParser
import app.account.AccountService
import android.content.Context
import android.text.TextUtils
import app.config.AppInfo
import app.config.Endpoints
import app.config.LoggerConfig
import app.config.Platform
import app.config.ProxyConfig
import app.config.RequestConfig
import app.config.StorageConfig
import app.reminder.MeetingInviteReminder
import app.sdk.SdkClient
import app.util.Logger
import app.util.ServerEnvConfig
import contacts.ContactProto.ContactInfo
import com.google.gson.Gson
import events.EventNames
import inject.LazyResolver
import push.PushProto.PushCommand
import reporting.EventReporter
import rpc.RpcProto.CallMethod
import uniffi.sdk.initSdk as initSdkNative
import xcrash.XCrash
import java.io.File
import java.util.UUID

object LauncherInitializer {

    /**
     * init the im sdk
     */
    suspend fun initSdk(context: Context): String {
        val gson = Gson()
        EventReporter.report(EventNames.create("initSdkBegin"))

        // AccountService is resolved from the Koin container, so a Koin context has to be started
        // before this runs.
        val accountService =
            LazyResolver.getKoinContext().koin.get<AccountService>(AccountService::class, null, null)
        val flutterSp = context.getSharedPreferences(
            "FlutterSharedPreferences",
            Context.MODE_PRIVATE
        )

        val accountStr = flutterSp.getString("flutter.sessionEdithUser", "")
        var account = accountService.getCurrentAccount()
        var userId: String? = account?.userId

        // Only when the current account has no usable userId is the saved session string parsed
        // and saved. The account is then read again so that later steps see it. A parse that
        // yields null leaves userId blank and leads to the failure result below.
        if (userId.isNullOrBlank() && !accountStr.isNullOrBlank()) {
            val parsedAccount = AccountParser.parse(accountStr)
            parsedAccount?.let {
                accountService.saveAccount(it)
            }
            account = accountService.getCurrentAccount()
            userId = account?.userId
        }

        val opEnvRadioKey = flutterSp.getLong("flutter.envRadioKey", 0L)
        // An unknown key gives null, which the blank check below turns into an error result. The
        // same key, as an Int, later indexes each service's host list.
        val serverEnvName = ServerEnvConfig.envNames[opEnvRadioKey]

        Logger.logDebug(
            "Launcher",
            "accountStr:${if (accountStr.isNullOrEmpty()) "" else "<redacted>"} userId:$userId serverEnvName:$serverEnvName"
        )

        // Both validation failures return before any directory is created or the SDK is touched.
        if (userId.isNullOrBlank()) {
            EventReporter.report(EventNames.create("initSdkFailed"))
            Logger.logVerbose("Launcher", "initSdk failed userId isNullOrBlank")

            val resultMap = mapOf(
                "messageType" to "launcherMessageType",
                "params" to mapOf("errMsg" to "account invalid accountStr:$accountStr")
            )
            return gson.toJson(resultMap)
        }

        if (serverEnvName.isNullOrBlank()) {
            EventReporter.report(EventNames.create("initSdkFailed"))
            Logger.logVerbose("Launcher", "initSdk failed serverEnvName isNullOrBlank")

            val resultMap = mapOf(
                "messageType" to "launcherMessageType",
                "params" to mapOf("errMsg" to "server env type invalid")
            )
            return gson.toJson(resultMap)
        }

        val deviceId = android.provider.Settings.Secure.getString(
            context.contentResolver, android.provider.Settings.Secure.ANDROID_ID
        )
        // The parent of a database file path is the app's databases folder, with a private
        // databases dir as the fallback. Each environment and user pair gets its own subfolder, so
        // env sit and user 42 give .../sit_42.
        val databasePath = context.getDatabasePath("placeholder.db")?.parentFile
        val databaseDir =
            (databasePath?.canonicalPath ?: context.getDir("databases", Context.MODE_PRIVATE).canonicalPath) + "/" + serverEnvName + "_" + userId

        val userDir = File(databaseDir).apply {
            if (!exists()) mkdirs()
        }

        val logDir = context.getDir("logs", Context.MODE_PRIVATE).canonicalPath
        val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        val verName = pInfo.versionName
        val uuid = UUID.randomUUID().toString()

        Logger.logDebug(
            "Launcher",
            "initSdk deviceId=$deviceId userDir=${userDir.canonicalPath} logDir=$logDir verName=$verName uuid=$uuid"
        )

        // From here on, any Throwable becomes an error JSON instead of propagating, including
        // failed null assertions and failed lookups.
        try {
            val envTypeHosts: Map<String, List<String>> = ServerEnvConfig.hostsByService
            val imHost = ServerEnvConfig.getHostUrl(context, "im")
            // Key 2 picks the third entry of each list. A missing service or a list that is too
            // short throws, and the catch handles it.
            val redCityHost = envTypeHosts["redcity"]!![opEnvRadioKey.toInt()]
            val rcopHost = envTypeHosts["rcop"]!![opEnvRadioKey.toInt()]
            val redcityCardHost =
                envTypeHosts["redcitycard"]!![opEnvRadioKey.toInt()]

            val endpoint = Endpoints(
                imHost,
                redCityHost,
                rcopHost,
                redcityCardHost
            )

            val accessToken = account?.accessToken ?: ""
            // The token travels as a cookie named after the environment, so env sit gives
            // common-internal-access-token-sit=<token>. An absent token leaves the value empty.
            val cookie =
                "common-internal-access-token-" + serverEnvName + "=" + accessToken

            val appProxySet: ProxyConfig? =
                if ("sit" == serverEnvName) {
                    val flutterSharedPreferences = context.getSharedPreferences(
                        "FlutterSharedPreferences",
                        Context.MODE_PRIVATE
                    )
                    val proxyHost = flutterSharedPreferences.getString("flutter.hostForSdk", "")
                    val proxyPort = flutterSharedPreferences.getString("flutter.portForSdk", "")

                    if (!TextUtils.isEmpty(proxyHost) && !TextUtils.isEmpty(proxyPort)) {
                        ProxyConfig(
                            proxyHost!!,
                            proxyPort!!.toInt()
                        )
                    } else {
                        null
                    }
                } else {
                    null
                }

            val requestConfig = RequestConfig(cookie, endpoint, appProxySet)
            val isDev = opEnvRadioKey == 2L
            val appInfo = AppInfo(verName!!, deviceId!!, Platform.ANDROID.value, null, null)
            // The native init needs the account email, so a null account or email throws here.
            initSdkNative(
                account?.email!!,
                StorageConfig(databaseDir, context.cacheDir.canonicalPath, context.filesDir.canonicalPath),
                appInfo,
                LoggerConfig(
                    uuid,
                    isDev,
                    logDir,
                    listOf(
                        context.getDir("xylog_v2", Context.MODE_PRIVATE).canonicalPath,
                        XCrash.getLogDir(),
                        context.getDir("flutter_log", Context.MODE_PRIVATE).canonicalPath
                    )
                ),
                requestConfig
            )

            val imService =
                LazyResolver.getKoinContext().koin.get<SdkClient>(SdkClient::class, null, null)
            imService.init()

            // The reply bytes are parsed as ContactInfo. If the call returns null, no contact id
            // is stored.
            imService.callMethod(CallMethod.CALL_METHOD_INIT_IM_SERVICE, null) { data: ByteArray ->
                ContactInfo.parseFrom(data)
            }?.let {
                accountService.setContactId(it.contactId)
            }

            Logger.logInfo("Launcher", "initSdk success")
            EventReporter.report(EventNames.create("initSdkSucceed"))

            // The meeting reminder is subscribed only after init succeeded, so a failed attempt
            // never registers it.
            imService.addPushListener(PushCommand.GLOBAL_INBOX_CONTROL_MESSAGE, MeetingInviteReminder)
        } catch (e: Throwable) {
            Logger.logWarning("Launcher", "initSdk failed " + e.message)
            EventReporter.report(EventNames.create("initSdkFailed"))

            val errorResultMap = mapOf(
                "messageType" to "launcherMessageType",
                "params" to mapOf("errMsg" to e.message.toString())
            )
            return gson.toJson(errorResultMap)
        }

        val successResultMap = mapOf("messageType" to "launcherMessageType")
        return gson.toJson(successResultMap)
    }
}
