/*
 * Reports whether an activity is currently shown in multi-window mode.
 */
package ui.display

import android.app.Activity

object MultiWindowChecker {

    fun isInMultiWindow(activity: Activity): Boolean {
        return activity.isInMultiWindowMode
    }
}
