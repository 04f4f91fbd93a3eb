package app.skin

import com.briravio.REDcity.redcity.R

/** View tag keys of the skin engine. */
object IdRes {
    @JvmField val skinTag = R.id.skin_tag
    @JvmField val tagSkinState = R.id.skin_tag_state
    @JvmField val tagStyle = R.id.skin_tag_style
    @JvmField val tagSkinName = R.id.skin_tag_name
}
