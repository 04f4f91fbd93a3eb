package app.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** The system settings page of this app (where the user grants permissions). */
object AppSettings {
    fun open(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
