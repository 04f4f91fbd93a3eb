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
     * Fetched from KeyValueStore on every access rather than cached.
     */
    private val defaultKV: KeyValueStore
        get() = KeyValueStore.getDefault()

    val pushRegisteredVersionCode: Int
        get() = defaultKV.getInt2(PUSH_REGISTER_VERSION_CODE, 0)

    /**
     * Tokens are stored per type under type plus "Token", so type "xyz" reads "xyzToken"; an empty
     * string is returned when unset.
     */
    fun getPushToken(pushType : String) : String {
        BatmanLog.d("GetPushToken get type: $pushType" + "Token")
        return defaultKV.getString2(pushType + "Token", "")
    }

    fun setVIVOPushStrategy(strategy : Int) {
        defaultKV.putInt2(VIVO_PUSH_STRATEGY, strategy)
    }

    fun setPushRegisteredVersionCode(versionCode: Int) {
        defaultKV.putInt2(PUSH_REGISTER_VERSION_CODE, versionCode)
    }

    /**
     * Stores the latest type and token globally, then the per-type copy that getPushToken reads.
     */
    fun saveToken(registerType: String, registerToken: String) {
        defaultKV.putString3(PUSH_REGISTER_TOKEN, registerToken)
        defaultKV.putString3(PUSH_REGISTER_TYPE, registerType)
        setPushToken(registerType, registerToken)
    }

    fun isNotificationEnabled(): Boolean {
        return defaultKV.getBoolean2(NOTIFICATION_ENABLE, false)
    }

    fun setNotificationEnabled(enabled: Boolean) {
        defaultKV.putBoolean2(NOTIFICATION_ENABLE, enabled)
    }

    /**
     * Status uses the same scheme, so type "xyz" writes "xyzStatus".
     */
    fun setPushStatus(pushType : String, status : Boolean) {
        defaultKV.putBoolean2(pushType + "Status", status)
    }

    fun setPushToken(pushType : String, token : String) {
        BatmanLog.d(" SetPushToken type: $pushType" + "Token   value: " + token)
        defaultKV.putString3(pushType + "Token", token)
    }

    fun isBind(): Boolean {
        return defaultKV.getBoolean2(BIND_FLAG, false)
    }

    fun setBind(flag: Boolean) {
        defaultKV.putBoolean2(BIND_FLAG, flag)
    }

    /**
     * Returns an empty string, not null, when no token was saved.
     */
    fun getOriginalToken(): String? {
        return defaultKV.getString2(PUSH_REGISTER_TOKEN, "")
    }

    fun getVIVOPushStrategy(): Int {
        // -2 is returned when no strategy has been stored.
        return defaultKV.getInt2(VIVO_PUSH_STRATEGY, -2)
    }
}
