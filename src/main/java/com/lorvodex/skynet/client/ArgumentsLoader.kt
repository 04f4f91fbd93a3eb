/*
 * Supplies the common request parameters as a table from parameter key to a function that yields
 * the value. Plain string settings are wrapped in lambdas that read the property each time they
 * are invoked, so later assignments are seen. Provider properties are put in the table as the
 * function object they hold when getParameterTable runs.
 */
package com.lorvodex.skynet.client

import com.lorvodex.skynet.args.ApiCommonParametersProvider

class ArgumentsLoader : ApiCommonParametersProvider {
    private val PLATFORM = "platform"
    private val DEVICE_ID = "deviceId"
    private val DEVICE_FINGERPRINT = "device_fingerprint"
    private val DEVICE_FINGERPRINT1 = "device_fingerprint1"
    private val VERSION_NAME = "versionName"
    private val CHANNEL = "channel"
    private val SID = "sid"
    private val LANG = "lang"
    private val T = "t"
    private val FID = "fid"
    private val UIS = "uis"
    private val IDENTIFY_FLAG = "identifier_flag"

    /**
     * These providers yield an empty string until a caller assigns a real one.
     */
    var sessionIdProvider: () -> String = { "" }
    var timestampProvider: () -> String = { "" }
    var deviceFingerPrint: () -> String = { "" }
    var deviceFingerPrint1: () -> String = { "" }
    var platform:String = "android"
    var versionName:String = ""
    var channel:String = ""
    var languageCode:String = ""
    var deviceId:String = ""
    var fid:String = ""
    var skinModel: () -> String = { "light" }
    var identifierFlag: () -> String = { "0" }

    /**
     * Builds a new map on each call. For example, if sessionIdProvider is replaced after this
     * returns, that table still calls the old provider, while a new versionName is seen because
     * its entry reads the property.
     */
    override fun getParameterTable(): HashMap<String, () -> String> = hashMapOf(
            PLATFORM to { platform },
            VERSION_NAME to { versionName },
            CHANNEL to { channel },
            LANG to { languageCode },
            DEVICE_ID to { deviceId },
            FID to { fid },
            SID to sessionIdProvider,
            DEVICE_FINGERPRINT to deviceFingerPrint,
            DEVICE_FINGERPRINT1 to deviceFingerPrint1,
            T to timestampProvider,
            UIS to skinModel,
            IDENTIFY_FLAG to identifierFlag
    )
}
