package com.lorvodex.batman.app

import android.app.Application
import android.content.pm.PackageManager

/**
 * The application the push module runs in, and the values read from it.
 */
object AppContext {
    lateinit var sApplication: Application

    /** The project the server files tokens under; logs read it before [initApp]. */
    var mProjectId: String = "redcity"

    var mPackageName: String = ""

    var mSmallIcon: Int = 0

    fun initApp(application: Application) {
        sApplication = application
        mPackageName = application.packageName
        mSmallIcon = application.applicationInfo.icon
    }

    /** A meta-data value of the application's manifest entry, "" when absent. */
    fun getStringMetaDataInApp(key: String): String {
        val info = sApplication.packageManager.getApplicationInfo(sApplication.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.get(key)?.toString() ?: ""
    }
}
