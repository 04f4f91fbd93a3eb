/*
 * Returns the Application stored in AppContext.sApplication, read again on each call.
 */
package com.lorvodex.utils

import android.app.Application
import com.lorvodex.batman.app.AppContext

/** The running application. */
object XYUtilsCenter {
    fun getApp(): Application = AppContext.sApplication
}
