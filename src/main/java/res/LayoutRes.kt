package res

import com.briravio.REDcity.redcity.R

/** Layout resources under the names the bindings read. */
object LayoutRes {
    @JvmField val chatPanel = R.layout.chat_panel
    @JvmField val icon_text_row = R.layout.chat_icon_text_row
    @JvmField val input_bar = R.layout.chat_input_bar
    @JvmField val input_panel = R.layout.chat_input_panel
    @JvmField val input_panel_frame = R.layout.chat_input_panel_frame
    @JvmField val listPanel = R.layout.chat_list_panel
    @JvmField val pager_input = R.layout.chat_pager_input
    @JvmField val simple_text = R.layout.chat_simple_text
}
