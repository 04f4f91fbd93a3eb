package app.res

import com.briravio.REDcity.redcity.R

/** The app's drawable resources under the names the code reads. */
object DrawableRes {
    @JvmField val linkIconPlaceholder = R.drawable.link_icon_placeholder
}
