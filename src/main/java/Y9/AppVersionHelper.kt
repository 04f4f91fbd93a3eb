package Y9

import android.content.Context

/** The installed app's version code. */
object AppVersionHelper {
    @Suppress("DEPRECATION")
    fun getVersionCode(context: Context): Int =
        context.packageManager.getPackageInfo(context.packageName, 0).versionCode
}
