/*
 * Maps the arc labels to R.string ids. It shares its simple name with app.res.StringRes, so
 * callers pick one by its package.
 */
package app.resources

import com.briravio.REDcity.redcity.R

/** Labels of the hold-to-talk overlay's arc buttons. */
object StringRes {
    @JvmField val bottomArcPrimary = R.string.voice_arc_bottom_primary
    @JvmField val bottomArcSecondary = R.string.voice_arc_bottom_secondary
    @JvmField val sideArcLeftTop = R.string.voice_arc_left_top
    @JvmField val sideArcLeftBottom = R.string.voice_arc_left_bottom
    @JvmField val sideArcRightTop = R.string.voice_arc_right_top
    @JvmField val sideArcRightBottom = R.string.voice_arc_right_bottom
}
