package app.res

import com.briravio.REDcity.redcity.R

/** View ids of the media viewer's dialog. */
object IdRes {
    @JvmField val dialog_confirm = R.id.dialog_confirm
}
