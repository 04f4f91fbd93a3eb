package utils

import android.content.Context
import Y9.AppVersionHelper

/** The installed app's version name and code. */
object AppInfoUtils {
    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    fun getVersionCode(context: Context): Int = AppVersionHelper.getVersionCode(context)
}
