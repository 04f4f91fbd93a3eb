package app.res

import com.briravio.REDcity.redcity.R

/** Layout resources of the media viewer. */
object LayoutRes {
    @JvmField val dialog_media_deleted = R.layout.media_dialog_deleted
}
