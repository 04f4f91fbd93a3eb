/*
 * Holds the push log tag and a login check: a user counts as logged in when Flutter's stored
 * "sessionEdithUser" string is non-empty.
 */
package com.briravio.REDcity.redcity

import android.content.Context

class PushLog {
    companion object {
        const val TAG = "redcityPush"

        fun isLoggedIn(): Boolean {
            val sharedPreferences = RedCityApplication.instance.getSharedPreferences(
                "FlutterSharedPreferences",
                Context.MODE_PRIVATE
            )
            return (sharedPreferences.getString("flutter.sessionEdithUser", "")!!.isNotEmpty())
        }
    }
}
