/*
 * Gives the bindings their layout IDs under names of their own; each value is read from the
 * generated R class when the object initialises. Because the fields are @JvmField vals, Java code
 * reads them as static fields. Many names differ from their resource names (card holds
 * chat_sticker_card), so find a resource through its field rather than by name.
 */
package res

import com.briravio.REDcity.redcity.R

/** Layout resources under the names the bindings read. */
object LayoutRes {
    /**
     * Up to video_player the targets are media_ layouts, apart from the three forward_ ones.
     * Retargeting a field changes every binding that inflates through it.
     */
    @JvmField val threadPanel = R.layout.media_thread_panel
    @JvmField val selectableCard = R.layout.media_selectable_card
    @JvmField val talsabex_frame = R.layout.forward_talsabex_frame
    @JvmField val talsabexPanel = R.layout.forward_talsabex_panel
    @JvmField val complexCard = R.layout.forward_complex_card
    @JvmField val big_image = R.layout.media_big_image
    @JvmField val wrapperFrame = R.layout.media_wrapper_frame
    @JvmField val containerFrame = R.layout.media_container_frame
    @JvmField val frame_root = R.layout.media_frame_root
    @JvmField val progressAction = R.layout.media_progress_action
    @JvmField val pagerPanel = R.layout.media_pager_panel
    @JvmField val pager = R.layout.media_pager
    @JvmField val video_player = R.layout.media_video_player
    /**
     * This one field points at a voice_ layout.
     */
    @JvmField val detail_header = R.layout.voice_detail_header
    /**
     * From here on the targets are chat_ layouts, except the last field, which points at an
     * adapters_ layout.
     */
    @JvmField val chatPanel = R.layout.chat_panel
    @JvmField val icon_text_row = R.layout.chat_icon_text_row
    @JvmField val input_bar = R.layout.chat_input_bar
    @JvmField val input_panel = R.layout.chat_input_panel
    @JvmField val input_panel_frame = R.layout.chat_input_panel_frame
    @JvmField val listPanel = R.layout.chat_list_panel
    @JvmField val pager_input = R.layout.chat_pager_input
    @JvmField val simple_text = R.layout.chat_simple_text
    @JvmField val textPair = R.layout.chat_text_pair
    @JvmField val avatar = R.layout.chat_avatar
    @JvmField val draweeFrame = R.layout.chat_drawee_frame
    @JvmField val draweeOverlay = R.layout.chat_drawee_overlay
    @JvmField val animated_label = R.layout.chat_animated_label
    @JvmField val constraint = R.layout.chat_constraint
    @JvmField val detailRow = R.layout.chat_detail_row
    @JvmField val forwardRows = R.layout.chat_forward_rows
    @JvmField val messageItem = R.layout.chat_message_item
    @JvmField val info_panel = R.layout.chat_info_panel
    @JvmField val profile_header = R.layout.chat_profile_header
    @JvmField val imageTextItem = R.layout.chat_image_text_item
    /**
     * card and chat_item are easy to confuse: card holds chat_sticker_card, while chat_item holds
     * chat_item.
     */
    @JvmField val card = R.layout.chat_sticker_card
    @JvmField val chat_item = R.layout.chat_item
    @JvmField val recycler_list = R.layout.adapters_recycler_list
}
