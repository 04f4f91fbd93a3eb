package app.resources

import com.briravio.REDcity.redcity.R

/** Drawables of the media viewer. */
object DrawableRes2 {
    @JvmField val loadFailed = R.drawable.media_load_failed
}
