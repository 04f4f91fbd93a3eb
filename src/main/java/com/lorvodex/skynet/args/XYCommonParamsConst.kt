/*
 * Holds fixed string keys such as deviceId, channel and lang as read-only properties.
 */
package com.lorvodex.skynet.args

/**
 * Properties are lateinit with private setters, so code outside this object can read them but
 * never reassign them.
 */
object XYCommonParamsConst {
    lateinit var APP_ID: String
        private set

    lateinit var BUILD: String
        private set

    lateinit var PROJECT_ID: String
        private set

    lateinit var PLATFORM: String
        private set

    lateinit var LAUNCH_ID: String
        private set

    lateinit var T: String
        private set

    lateinit var CHANNEL: String
        private set

    lateinit var SID: String
        private set

    lateinit var UIS: String
        private set

    lateinit var VERSION_NAME: String
        private set

    lateinit var DEVICE_ID: String
        private set

    lateinit var DEVICE_FINGERPRINT: String
        private set

    lateinit var DEVICE_FINGERPRINT1: String
        private set

    lateinit var LANG: String
        private set

    lateinit var FID: String
        private set

    /**
     * Assigns all fifteen keys when the object is first accessed, so reading any property never
     * meets an uninitialised lateinit value.
     */
    init {
        PLATFORM = "platform"
        DEVICE_ID = "deviceId"
        DEVICE_FINGERPRINT = "device_fingerprint"
        DEVICE_FINGERPRINT1 = "device_fingerprint1"
        VERSION_NAME = "versionName"
        CHANNEL = "channel"
        SID = "sid"
        LANG = "lang"
        T = "t"
        FID = "fid"
        UIS = "uis"
        PROJECT_ID = "project_id"
        APP_ID = "app_id"
        BUILD = "build"
        LAUNCH_ID = "launch_id"
    }
}
