/*
 * Maps code-side placeholder names to R.drawable ids for Java and Kotlin callers.
 */
package app.res

import com.briravio.REDcity.redcity.R

/**
 * The app's placeholder drawables under the names the code reads.
 */
object DrawableRes2 {
    @JvmField val emojiPlaceholder = R.drawable.card_emoji_placeholder
    @JvmField val avatarPlaceholder = R.drawable.card_avatar_placeholder
    /**
     * imgPlaceholder and defaultImage are the same id as avatarPlaceholder, so replacing that
     * drawable changes all three.
     */
    @JvmField val imgPlaceholder = R.drawable.card_avatar_placeholder
    @JvmField val defaultImage = R.drawable.card_avatar_placeholder
    @JvmField val ic_video = R.drawable.richtext_ic_video
    @JvmField val ic_video_play = R.drawable.richtext_ic_video_play
    @JvmField val img_placeholder = R.drawable.chat_placeholder
}
