/*
 * Returns the fragment's host activity on every call via requireActivity, which throws if the
 * fragment is not attached.
 */
package com.briravio.REDcity.redcity.chat

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** 返回 fragment 所在的 Activity。 */
class ActivityProvider(private val fragment: Fragment) : Function0<FragmentActivity> {
    override fun invoke(): FragmentActivity = fragment.requireActivity()
}
