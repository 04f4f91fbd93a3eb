/*
 * Static helpers for three jobs: finding an installation id by reflection, handing a downloaded
 * APK to the system installer, and guessing whether the device is a tablet. The tablet check tries
 * three tests in order: the configuration's screen-layout size first, then an integer
 * height-to-width ratio, then the physical diagonal in inches.
 */
package com.briravio.REDcity.redcity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Environment
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.core.content.FileProvider
import java.io.File
import kotlin.math.pow
import kotlin.math.sqrt
import app.util.Logger

class AppUtils {
    companion object {
        /**
         * Any failure, such as a missing class, a missing method or a non-String result, is
         * printed and turned into null, so callers must handle null; the context, even a null one,
         * is passed straight to the reflected method.
         */
        fun getInstallationId(context: Context?): String? {
            return try {
                val c = Class.forName("io.sentry.android.core.Installation")
                val m = c.getMethod("id", Context::class.java)
                // Installation is package-private: its public method needs access made first.
                m.isAccessible = true
                // invoke is given a null receiver, so the target is called as a static method.
                return  m.invoke(null, context ) as String
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        fun installApk(path: String, context: Context) {

            try {
                Logger.logDebug("updateAPP", "installAPK $path")
                // Only the file name after the last '/' is kept, and it is looked up in the app's
                // external Downloads directory: "/any/dir/app.apk" becomes "app.apk" there,
                // whatever the original directory was.
                val apkFile = path.substring(path.lastIndexOf('/') + 1)
                val intent = Intent(Intent.ACTION_VIEW)

                // getUriForFile throws if the authority or the file location is not covered by the
                // app's FileProvider configuration; that exception lands in the catch below and is
                // only logged.
                val uri = FileProvider.getUriForFile(
                    context,
                    "com.briravio.REDcity.redcity.fileprovider",
                    File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), apkFile)
                )
                // The read grant lets the installer open the content URI; NEW_TASK is needed
                // because the context may not be an Activity.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.setDataAndType(uri, "application/vnd.android.package-archive")
                context.startActivity(intent)

            } catch (e: Exception) {
                Logger.logWarning("updateAPP", "installAPKerr ${e.message}")
            }
        }

        fun isPadScreen(context: Context): Boolean {
            val config = context.resources.configuration

// 检查屏幕布局尺寸
            if (config.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >=
                Configuration.SCREENLAYOUT_SIZE_LARGE) {
                Logger.logDebug("screen", "isPadConfig")
                return true
            }

            // 屏幕宽高比验证
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = windowManager.defaultDisplay
            val metrics = DisplayMetrics()
            display.getMetrics(metrics)

            val screenHeight = metrics.heightPixels
            val screenWidth = metrics.widthPixels
            // This is integer division, so it truncates: 2400/1080 gives 2 and stays below the
            // cutoff, 3300/1080 gives 3 and counts as a phone, and in landscape the ratio is 0.
            val ratio = screenHeight / screenWidth

            // 整数宽高比大于2认为不是平板
            if (ratio > 2) {
                Logger.logDebug("screen", "is手机宽高比")
                return false
            }

            // 使用英寸计算屏幕尺寸
            val xInches = (metrics.widthPixels / metrics.xdpi).toDouble()
            val yInches = (metrics.heightPixels / metrics.ydpi).toDouble()

            val screenInch = computeDiagonal(xInches, yInches)

            Logger.logDebug("screen", "screenInch:$screenInch")

// 设置阈值：平板通常 ≥ 7英寸，手机通常 < 7英寸
            return screenInch >= 7.0
        }

        /**
         * Diagonal by Pythagoras from the two side lengths.
         */
        fun computeDiagonal(a: Double, b:Double):Double
        {
            return sqrt(a.pow(2) + b.pow(2));
        }
    }
}
