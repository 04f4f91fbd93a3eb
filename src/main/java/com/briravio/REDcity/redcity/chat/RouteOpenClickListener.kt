/*
 * Debounced click that opens the profile page for the conversation's contact through the host
 * activity.
 */
package com.briravio.REDcity.redcity.chat

import android.view.View
import com.briravio.REDcity.redcity.route.RouteFlutterActivity
import conversation.ConversationProto.Conversation
import kotlin.jvm.internal.Ref
import app.util.Logger

/**
 * 路由打开：非加载状态下，以 conversation 联系人的 contactId 打开对应路由页。
 */
class RouteOpenClickListener(
    private val lastClickTime: Ref.LongRef,
    private val interval: Int,
    private val fragment: ChatFragment,
    private val conversation: Conversation,
) : View.OnClickListener {

    override fun onClick(v: View) {
        Logger.logDebug("OnSafeClick", "${System.currentTimeMillis() - lastClickTime.element}")
        // Clicks within the interval are dropped, and each one also pushes the timestamp forward.
        if (System.currentTimeMillis() <= lastClickTime.element + interval) {
            lastClickTime.element = System.currentTimeMillis()
            return
        }
        lastClickTime.element = System.currentTimeMillis()

        // While the presenter's loading state is true, the click is swallowed after the debounce
        // timestamp has already been updated.
        if (fragment.getChatPresenter().loadingState.value == true) return
        // A null contactInfo or contactId ends the click without opening anything.
        val targetId = conversation.contactInfo?.contactId ?: return
        fragment.requireActivity().startActivity(
            RouteFlutterActivity.createProfileIntent(fragment.requireActivity(), targetId)
        )
    }
}
