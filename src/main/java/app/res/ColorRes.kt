package app.res

import com.briravio.REDcity.redcity.R

/** The app's colour resources under the names the code reads. */
object ColorRes {
    @JvmField val mentionSelfText = R.color.mention_self_text
    @JvmField val mentionSelfBackground = R.color.mention_self_background
}
