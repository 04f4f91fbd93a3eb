/*
 * Decides which vendor push channels the current device can use and describes its OS for logging.
 * It builds on DeviceTypeJudge brand checks and on raw system properties read through
 * SystemPropertyUtil. The push services call the isSupport methods from their
 * fetchPushServiceOrNull gates, and isSystemManufacturePush combines several vendor checks.
 * getDeviceOSInfo returns the manufacturer followed by a ROM version string. Of all the checks,
 * only OPPO support depends on the PushConfig.supportRealMe flag.
 */
package com.lorvodex.batman.utils

import android.os.Build
import com.lorvodex.batman.BatmanLog
import com.lorvodex.batman.PushConfig
import device.DeviceTypeJudge
import net.zalrorix.SystemPropertiesAccess as SystemPropertyUtil

object PushDeviceUtil {

    /**
     * True if any listed vendor matches. Meizu is tested only through isFlymeOs and vivo only
     * through isVivo, while isSupportMeizuPush and isSupportVivoPush also accept the other check.
     */
    fun isSystemManufacturePush(): Boolean {
        return DeviceTypeJudge.isHuaweiOrHonorOs()
                || DeviceTypeJudge.isFlymeOs()
                || isSupportOppoPush()
                || DeviceTypeJudge.isXiaomi()
                || DeviceTypeJudge.isVivo()
    }

    fun isSupportHuaweiPush(): Boolean {
        return DeviceTypeJudge.isHuawei() || DeviceTypeJudge.isHuaweiOrHonorOs()
    }

    fun isSupportXiaomiPush(): Boolean {
        return DeviceTypeJudge.isXiaomi() || DeviceTypeJudge.isMiuiOs()
    }

    fun isSupportOppoPush(): Boolean {
        // With supportRealMe off, a Realme or OPPO sub-brand device reports false unless isOppo
        // also matches.
        return if (PushConfig.supportRealMe) {
            DeviceTypeJudge.isOppo() || DeviceTypeJudge.isRealme() || DeviceTypeJudge.isOppoSubBrand()
        } else {
            DeviceTypeJudge.isOppo()
        }
    }

    fun isSupportVivoPush(): Boolean {
        return DeviceTypeJudge.isVivo() || DeviceTypeJudge.isVivoOs()
    }

    fun isSupportMeizuPush(): Boolean {
        return DeviceTypeJudge.isMeizu() || DeviceTypeJudge.isFlymeOs()
    }

    fun isSupportHonorPush(): Boolean {
        return DeviceTypeJudge.isHonor()
    }

    fun logDeviceInfo() {
        BatmanLog.d(TAG_DEVICE_INFO, "DeviceInfo OS : ${
            when {
                DeviceTypeJudge.isHuaweiOrHonorOs() -> "HuaWeiOrHonorOS "
                DeviceTypeJudge.isFlymeOs() -> "MeizuFlymeOS"
                DeviceTypeJudge.isVivoOs() -> "VivoOs"
                DeviceTypeJudge.isMiuiOs() -> "XiaomiMiuiOS"
                DeviceTypeJudge.isColorOs() -> "OppoOs"
                else -> "unknow os"
            }
        }, MANUFACTURER : ${android.os.Build.MANUFACTURER}, BRAND : ${
            android.os.Build.BRAND
        }")
    }

    fun getDeviceOSInfo(): String {
        var resultOS: String
        StringBuilder().apply {
            append(Build.MANUFACTURER).append(" ")
            // Properties are tried in the order EMUI, MIUI, vivo, OPPO, Flyme, and each is read
            // twice: once to test for blank and once to append. For example, MANUFACTURER "Xiaomi"
            // with only the MIUI key set to "V12" gives "Xiaomi V12". With no key set, the result
            // is "Xiaomi unknown".
            append(when {
                !SystemPropertyUtil.getProperty(KEY_EMUI_VERSION, "").isNullOrBlank() -> {
                    SystemPropertyUtil.getProperty(KEY_EMUI_VERSION, "")
                }
                !SystemPropertyUtil.getProperty(KEY_MIUI_VERSION_NAME, "").isNullOrBlank() -> {
                    SystemPropertyUtil.getProperty(KEY_MIUI_VERSION_NAME, "")
                }
                !SystemPropertyUtil.getProperty(KEY_VIVO_VERSION, "").isNullOrBlank() -> {
                    "${SystemPropertyUtil.getProperty(KEY_VIVO_NAME, "")} ${SystemPropertyUtil.getProperty(KEY_VIVO_VERSION, "")}"
                }
                !SystemPropertyUtil.getProperty(KEY_OPPO_VERSION, "").isNullOrBlank() -> {
                    SystemPropertyUtil.getProperty(KEY_OPPO_VERSION, "")
                }
                !SystemPropertyUtil.getProperty(KEY_MEIZU_FLYME_OS, "").isNullOrBlank() -> {
                    SystemPropertyUtil.getProperty(KEY_MEIZU_FLYME_OS, "")
                }
                else -> {
                    "unknown"
                }
            })
            resultOS = toString()
        }

        BatmanLog.d("resultOS : $resultOS")
        return resultOS
    }

    private const val KEY_EMUI_VERSION = "ro.build.version.emui"
    private const val KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name"
    private const val KEY_VIVO_VERSION = "ro.vivo.os.version"
    private const val KEY_VIVO_NAME = "ro.vivo.os.name"
    private const val KEY_MEIZU_FLYME_OS = "ro.build.display.id"
    /**
     * Chosen once, when the object is initialised: Android 12 (API S) and newer read the oplusrom
     * key, and older releases read the opporom key.
     */
    private val KEY_OPPO_VERSION =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) "ro.build.version.oplusrom" else "ro.build.version.opporom"
    private const val TAG_DEVICE_INFO = "push_device_info"


}
