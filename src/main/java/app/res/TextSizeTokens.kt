package app.res

import com.briravio.REDcity.redcity.R

/**
 * The app's dimension resources (insets, text sizes) under the names the code reads.
 */
object TextSizeTokens {
    @JvmField val outerInsetStart = R.dimen.outer_inset_start
    @JvmField val outerInsetEnd = R.dimen.outer_inset_end
    @JvmField val innerInsetStart = R.dimen.inner_inset_start
    @JvmField val innerInsetEnd = R.dimen.inner_inset_end
    @JvmField val chipInset = R.dimen.chip_inset
    @JvmField val reactionTextSize = R.dimen.reaction_text_size
    @JvmField val textSizeNormal = R.dimen.text_size_normal
    @JvmField val textSizeHint = R.dimen.text_size_hint
    @JvmField val textSizeSmall = R.dimen.text_size_small
}
