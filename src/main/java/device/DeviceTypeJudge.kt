/*
 * Answers maker questions by comparing Build.MANUFACTURER and Build.BRAND. Answers ROM questions
 * by whether a system property is set, or for Flyme by whether Build.DISPLAY contains the ROM's
 * name.
 */
package device

import android.os.Build
import net.zalrorix.SystemPropertiesAccess

/** The device's maker and ROM, from Build and the ROMs' system properties. */
object DeviceTypeJudge {
    /**
     * This is a case-insensitive exact match against either field, so a device whose brand is
     * "Redmi" counts as Xiaomi even when the manufacturer field differs.
     */
    private fun maker(vararg names: String): Boolean =
        names.any { it.equals(Build.MANUFACTURER, true) || it.equals(Build.BRAND, true) }

    /**
     * A property counts as present only when its value is not blank, and the empty default makes a
     * missing key false.
     */
    private fun prop(key: String): Boolean = SystemPropertiesAccess.getProperty(key, "").isNotBlank()

    fun isHuawei(): Boolean = maker("huawei")
    fun isHonor(): Boolean = maker("honor")
    fun isHuaweiOrHonorOs(): Boolean = prop("ro.build.version.emui") || prop("ro.build.hw_emui_api_level")
    fun isMeizu(): Boolean = maker("meizu")
    fun isFlymeOs(): Boolean = Build.DISPLAY.contains("flyme", true)
    fun isXiaomi(): Boolean = maker("xiaomi", "redmi")
    fun isMiuiOs(): Boolean = prop("ro.miui.ui.version.name")
    fun isOppo(): Boolean = maker("oppo")
    fun isRealme(): Boolean = maker("realme")
    fun isOppoSubBrand(): Boolean = maker("oneplus")
    fun isColorOs(): Boolean = prop("ro.build.version.opporom") || prop("ro.build.version.oplusrom")
    fun isVivo(): Boolean = maker("vivo")
    fun isVivoOs(): Boolean = prop("ro.vivo.os.version")
}
