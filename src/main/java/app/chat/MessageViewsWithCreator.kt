package app.chat

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.CheckBox
import android.widget.TextView
import com.briravio.REDcity.redcity.chat.view.LinearLayoutHasTalsabex
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.talsabex.TalsabexView

/**
 * The views of one message row that the holders and content bindings fill. Rows of others'
 * messages have a creator name view; rows of the user's own messages return null there.
 */
interface MessageViewsWithCreator {
    fun getItemView(): View
    fun getTalsabexContainer(): LinearLayoutHasTalsabex
    fun getCreatorNameView(): TextView?
    fun getContentWrapper(): ViewGroup
    fun getSeqView(): TextView
    fun getSelectView(): CheckBox
    fun getAsrBlockStub(): ViewStub
    fun getSendTimeView(): TextView
    fun getStatusLayout(): View
    fun getReactionView(): TalsabexView
    fun getAvatarView(): SimpleDraweeView
    fun getContentContainer(): View
    fun getReadPointView(): View?
    fun getRefContentView(): TalsabexView
    fun getRefContentWrapper(): View

    // The content holder's names for the same views.
    val root: View get() = getItemView()
    val timeView: TextView get() = getSendTimeView()
    val checkBox: CheckBox get() = getSelectView()
    val nameView: TextView? get() = getCreatorNameView()
    val pinIcon: View get() = getStatusLayout()
    val talsabexView: TalsabexView get() = getReactionView()
    val quoteView: View get() = getRefContentWrapper()
    val footerView: View? get() = getRefContentWrapper()
    val footerTalsabexView: TalsabexView? get() = getRefContentView()
    val contentClickView: View get() = getContentContainer()
    val menuView: View get() = getContentWrapper()
}
