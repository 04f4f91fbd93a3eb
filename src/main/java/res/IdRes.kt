package res

import com.briravio.REDcity.redcity.R

/** View ids under the names the bindings and screens read. */
object IdRes {
    @JvmField val headerTitle = R.id.headerTitle
    @JvmField val icon = R.id.icon
    @JvmField val threadCount = R.id.threadCount
    @JvmField val threadList = R.id.threadList
    @JvmField val leftPane = R.id.leftPane
    @JvmField val rightPane = R.id.rightPane
    @JvmField val statusText = R.id.statusText
    @JvmField val footerBar = R.id.footerBar
    @JvmField val background = R.id.background
    @JvmField val selectionOverlay = R.id.selectionOverlay
    @JvmField val checkBox = R.id.checkBox
    @JvmField val checkContainer = R.id.checkContainer
    @JvmField val selectableImage = R.id.selectableImage
    @JvmField val selectableTitle = R.id.selectableTitle
    @JvmField val selectableSubtitle = R.id.selectableSubtitle
    @JvmField val big_image_view = R.id.big_image_view
    @JvmField val picker_container = R.id.picker_container
    @JvmField val fragment_container = R.id.fragment_container
    @JvmField val closeButton = R.id.closeButton
    @JvmField val divider = R.id.divider
    @JvmField val actionButton = R.id.actionButton
    @JvmField val actionIcon = R.id.actionIcon
    @JvmField val actionTitle = R.id.actionTitle
    @JvmField val actionSubtitle = R.id.actionSubtitle
    @JvmField val descText = R.id.descText
    @JvmField val emptyText = R.id.emptyText
    @JvmField val pager = R.id.pager
    @JvmField val pager_icon_image = R.id.pager_icon_image
    @JvmField val pager_badge_image = R.id.pager_badge_image
    @JvmField val pager_name_text = R.id.pager_name_text
    @JvmField val pager_view_pager = R.id.pager_view_pager
    @JvmField val pager_count_text = R.id.pager_count_text
    @JvmField val video_control_layout = R.id.video_control_layout
    @JvmField val video_seek_bar = R.id.video_seek_bar
    @JvmField val video_progress_bar = R.id.video_progress_bar
    @JvmField val video_player_view = R.id.video_player_view
    @JvmField val video_play_button = R.id.video_play_button
    @JvmField val video_current_time_text = R.id.video_current_time_text
    @JvmField val video_total_time_text = R.id.video_total_time_text
    @JvmField val detail_header_layout = R.id.detail_header_layout
    @JvmField val detail_title = R.id.detail_title
    @JvmField val detail_frame = R.id.detail_frame
    @JvmField val detail_subtitle = R.id.detail_subtitle
    @JvmField val detail_footer = R.id.detail_footer
}
