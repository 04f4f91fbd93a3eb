package res

import com.briravio.REDcity.redcity.R

/** View ids under the names the bindings and screens read. */
object IdRes {
    @JvmField val avatar = R.id.avatar
    @JvmField val bar_input_items = R.id.bar_input_items
    @JvmField val chat_avatar = R.id.chat_avatar
    @JvmField val chat_bubble = R.id.chat_bubble
    @JvmField val chat_content = R.id.chat_content
    @JvmField val chat_divider = R.id.chat_divider
    @JvmField val chat_divider1 = R.id.chat_divider1
    @JvmField val chat_divider2 = R.id.chat_divider2
    @JvmField val chat_extra_frame = R.id.chat_extra_frame
    @JvmField val chat_footer = R.id.chat_footer
    @JvmField val chat_frame1 = R.id.chat_frame1
    @JvmField val chat_frame2 = R.id.chat_frame2
    @JvmField val chat_frame3 = R.id.chat_frame3
    @JvmField val chat_header_row = R.id.chat_header_row
    @JvmField val chat_image1 = R.id.chat_image1
    @JvmField val chat_image2 = R.id.chat_image2
    @JvmField val chat_image3 = R.id.chat_image3
    @JvmField val chat_items_pack_view = R.id.chat_items_pack_view
    @JvmField val chat_items_view = R.id.chat_items_view
    @JvmField val chat_layout1 = R.id.chat_layout1
    @JvmField val chat_layout2 = R.id.chat_layout2
    @JvmField val chat_layout3 = R.id.chat_layout3
    @JvmField val chat_layout4 = R.id.chat_layout4
    @JvmField val chat_layout5 = R.id.chat_layout5
    @JvmField val chat_layout6 = R.id.chat_layout6
    @JvmField val chat_name = R.id.chat_name
    @JvmField val chat_reply_frame = R.id.chat_reply_frame
    @JvmField val chat_rich_editor = R.id.chat_rich_editor
    @JvmField val chat_select_box = R.id.chat_select_box
    @JvmField val chat_send_text = R.id.chat_send_text
    @JvmField val chat_status = R.id.chat_status
    @JvmField val chat_stub = R.id.chat_stub
    @JvmField val chat_talsabex_content = R.id.chat_talsabex_content
    @JvmField val chat_talsabex_footer = R.id.chat_talsabex_footer
    @JvmField val chat_time = R.id.chat_time
    @JvmField val columns_center_layout = R.id.columns_center_layout
    @JvmField val columns_left_layout = R.id.columns_left_layout
    @JvmField val columns_right_layout = R.id.columns_right_layout
    @JvmField val container = R.id.container
    @JvmField val emptyText = R.id.emptyText
    @JvmField val emptyView = R.id.emptyView
    @JvmField val footer = R.id.footer
    @JvmField val frame_first = R.id.frame_first
    @JvmField val frame_fourth = R.id.frame_fourth
    @JvmField val frame_input_items = R.id.frame_input_items
    @JvmField val frame_second = R.id.frame_second
    @JvmField val frame_third = R.id.frame_third
    @JvmField val grid_caption_text = R.id.grid_caption_text
    @JvmField val grid_content_layout = R.id.grid_content_layout
    @JvmField val grid_image1 = R.id.grid_image1
    @JvmField val grid_image2 = R.id.grid_image2
    @JvmField val grid_image3 = R.id.grid_image3
    @JvmField val grid_image4 = R.id.grid_image4
    @JvmField val grid_title_text = R.id.grid_title_text
    @JvmField val header = R.id.header
    @JvmField val icon = R.id.icon
    @JvmField val input = R.id.input
    @JvmField val input_pager = R.id.input_pager
    @JvmField val list = R.id.list
    @JvmField val longPressTag = R.id.longPressTag
    @JvmField val menu = R.id.menu
    @JvmField val messageTag = R.id.messageTag
    @JvmField val overlay = R.id.overlay
    @JvmField val packTag = R.id.packTag
    @JvmField val pager_input_items = R.id.pager_input_items
    @JvmField val panel_first = R.id.panel_first
    @JvmField val panel_fourth = R.id.panel_fourth
    @JvmField val panel_input_items = R.id.panel_input_items
    @JvmField val panel_second = R.id.panel_second
    @JvmField val panel_third = R.id.panel_third
    @JvmField val pinList = R.id.pinList
    @JvmField val row_icon = R.id.row_icon
    @JvmField val row_input_items = R.id.row_input_items
    @JvmField val row_label = R.id.row_label
    @JvmField val row_title = R.id.row_title
    @JvmField val timeView = R.id.timeView
    @JvmField val titleIcon = R.id.titleIcon
    @JvmField val titleText = R.id.titleText
    @JvmField val toolbar = R.id.toolbar
    // The pack tag is written under this name and read as packTag: one id.
    @JvmField val packIdTag = R.id.packTag
}
