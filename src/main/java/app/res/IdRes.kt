package app.res

import com.briravio.REDcity.redcity.R

/**
 * The app's id resources under the names the code reads.
 */
object IdRes {
    @JvmField val dialog_confirm = R.id.dialog_confirm
    @JvmField val rotation_animator = R.id.card_rotation_animator
}
