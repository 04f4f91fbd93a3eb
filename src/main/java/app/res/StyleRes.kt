package app.res

import com.briravio.REDcity.redcity.R

/** Styles of the media viewer. */
object StyleRes {
    @JvmField val media_dialog = R.style.MediaDeletedDialog
    @JvmField val reactionDialog = R.style.ReactionDialog
}
