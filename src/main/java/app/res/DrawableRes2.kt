package app.res

import com.briravio.REDcity.redcity.R

/**
 * The app's placeholder drawables under the names the code reads.
 */
object DrawableRes2 {
    @JvmField val emojiPlaceholder = R.drawable.card_emoji_placeholder
    @JvmField val avatarPlaceholder = R.drawable.card_avatar_placeholder
    @JvmField val imgPlaceholder = R.drawable.card_avatar_placeholder
    @JvmField val defaultImage = R.drawable.card_avatar_placeholder
}
