/*
 * Persists push registration state in the default KeyValueStore. Per-channel tokens and statuses
 * use keys built from the channel type plus Token or Status. saveToken also records the latest
 * token and type under fixed keys, and originalToken reads that token back. Every getter supplies
 * its own default when the key is absent.
 */
package com.lorvodex.batman

import storage.kv.KeyValueStore

internal object PushSettings {
    private const val PUSH_REGISTER_TYPE = "PUSH_REGISTER_TYPE"
    private const val PUSH_REGISTER_TOKEN = "PUSH_REGISTER_TOKEN"
    private const val PUSH_REGISTER_VERSION_CODE = "PUSH_REGISTER_VERSION_CODE"
    private const val NOTIFICATION_ENABLE = "push_notification_enabled"
    private const val BIND_FLAG = "bindFlagNew"
    private const val VIVO_PUSH_STRATEGY = "vivo_push_strategy"

    /**
     * Fetched on every access rather than cached, so each read and write goes to
     * KeyValueStore.getDefault().
     */
    private val defaultKV: KeyValueStore
        get() = KeyValueStore.getDefault()

    var pushRegisteredVersionCode: Int
        get() = defaultKV.getInt(PUSH_REGISTER_VERSION_CODE, 0)
        set(versionCode) = defaultKV.putInt(PUSH_REGISTER_VERSION_CODE, versionCode)

    fun getPushToken(pushType : String) : String {
        BatmanLog.d("GetPushToken get type: $pushType" + "Token")
        // For type abc the key is abcToken. An empty string is returned when nothing has been
        // stored for it.
        return defaultKV.getString(pushType + "Token", "")
    }


    fun saveToken(registerType: String, registerToken: String) {
        defaultKV.putString(PUSH_REGISTER_TOKEN, registerToken)
        defaultKV.putString(PUSH_REGISTER_TYPE, registerType)
        // Writing through setPushToken as well makes the same token readable through
        // getPushToken(registerType).
        setPushToken(registerType, registerToken)
    }

    var isNotificationEnabled: Boolean
        get() = defaultKV.getBoolean(NOTIFICATION_ENABLE, false)
        set(enabled) = defaultKV.putBoolean(NOTIFICATION_ENABLE, enabled)

    fun setPushStatus(pushType : String, status : Boolean) {
        defaultKV.putBoolean(pushType + "Status", status)
    }

    fun setPushToken(pushType : String, token : String) {
        BatmanLog.d(" SetPushToken type: $pushType" + "Token   value: " + token)
        defaultKV.putString(pushType + "Token", token)
    }

    var isBind: Boolean
        get() = defaultKV.getBoolean(BIND_FLAG, false)
        set(flag) = defaultKV.putBoolean(BIND_FLAG, flag)

    val originalToken: String?
        get() = defaultKV.getString(PUSH_REGISTER_TOKEN, "")

    var VIVOPushStrategy: Int
        get() = defaultKV.getInt(VIVO_PUSH_STRATEGY, -2)
        set(strategy) = defaultKV.putInt(VIVO_PUSH_STRATEGY, strategy)
}
