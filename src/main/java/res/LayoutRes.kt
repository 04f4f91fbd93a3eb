package res

import com.briravio.REDcity.redcity.R

/** Layout resources under the names the bindings read. */
object LayoutRes {
    @JvmField val threadPanel = R.layout.media_thread_panel
    @JvmField val selectableCard = R.layout.media_selectable_card
    @JvmField val big_image = R.layout.media_big_image
    @JvmField val wrapperFrame = R.layout.media_wrapper_frame
    @JvmField val containerFrame = R.layout.media_container_frame
    @JvmField val frame_root = R.layout.media_frame_root
    @JvmField val progressAction = R.layout.media_progress_action
    @JvmField val pagerPanel = R.layout.media_pager_panel
    @JvmField val pager = R.layout.media_pager
    @JvmField val video_player = R.layout.media_video_player
    @JvmField val detail_header = R.layout.voice_detail_header
}
