/*
 * Static helpers on an Android context: the app's version name (empty when it has none), a short
 * toast, and a check that a package is installed.
 */
package utils

import android.content.Context
import android.content.pm.PackageManager
import android.widget.Toast

object AppUtils {
    @JvmStatic
    fun getAppVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    @JvmStatic
    fun showToast(context: Context, msg: String?) = Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()

    @JvmStatic
    fun isAppInstalled(context: Context, packageName: String): Boolean = try {
        // getPackageInfo throws NameNotFoundException for an absent package, so reaching the next
        // line means it is installed; any other exception still propagates.
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
