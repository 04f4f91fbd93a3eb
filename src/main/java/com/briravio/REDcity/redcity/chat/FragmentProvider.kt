/*
 * Wraps a fragment as a function that returns that same fragment on every call.
 */
package com.briravio.REDcity.redcity.chat

import androidx.fragment.app.Fragment

internal class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override operator fun invoke(): Fragment = fragment
}
