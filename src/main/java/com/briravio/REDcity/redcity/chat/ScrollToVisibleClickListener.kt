/*
 * Debounced click that scans the visible rows of the message list for the first chat-content
 * message whose content container starts at or below the top of emptyView. It then launches a
 * history-loading coroutine for that message in the fragment's lifecycle scope.
 * LoadHistoryCoroutine wraps the chosen model in an ObjectRef, the form loadHistoryCoroutine
 * takes. If no row qualifies, nothing is launched.
 */
package com.briravio.REDcity.redcity.chat

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.chat.message.MessageModel
import app.chat.message.isChatContent
import res.TagIds
import app.util.Logger
import app.chat.ContentViewHolder

/**
 * 点击后在可见范围内找出内容位于 emptyView 下方的第一条聊天消息，并为其启动加载协程。
 */
class ScrollToVisibleClickListener(
    private val lastClickTime: Ref.LongRef,
    private val interval: Int,
    private val fragment: ChatFragment,
) : View.OnClickListener {

    override fun onClick(v: View) {
        Logger.logDebug("OnSafeClick", "${System.currentTimeMillis() - lastClickTime.element}")
        if (System.currentTimeMillis() <= lastClickTime.element + interval) {
            lastClickTime.element = System.currentTimeMillis()
            return
        }
        lastClickTime.element = System.currentTimeMillis()

        // 记录 emptyView 在窗口中的位置，作为比较基准
        val emptyViewLocation = IntArray(2)
        // Window coordinates are used for both views, so their Y values can be compared even
        // though the views sit in different parents.
        fragment.getBinding().emptyView.getLocationInWindow(emptyViewLocation)

        // 依次检查可见位置上的 ContentViewHolder：
        // 第一条内容视图在窗口中的 Y 不小于 emptyView 的 Y 的聊天消息即为目标
        val topMessage: MessageModel? = run {
            // Any layout manager other than LinearLayoutManager ends the search with null.
            val lm = fragment.getBinding().messageList.layoutManager as? LinearLayoutManager ?: return@run null
            // On an empty list both positions are -1, so the loop below runs once, for position
            // -1.
            val firstPos = lm.findFirstVisibleItemPosition()
            val lastPos = lm.findLastVisibleItemPosition()
            var found: MessageModel? = null
            var pos = firstPos
            while (pos <= lastPos) {
                // A visible position may have no holder yet or may be a non-content row; either
                // case is skipped.
                val holder = fragment.getBinding().messageList.findViewHolderForAdapterPosition(pos)
                if (holder is ContentViewHolder) {
                    val model = holder.itemView.getTag(TagIds.messageModel) as? MessageModel
                    if (model != null && model.messageUIType.isChatContent) {
                        val bodyLoc = IntArray(2)
                        holder.contentView.contentContainer.getLocationInWindow(bodyLoc)
                        // Index 1 holds Y. For example, with emptyView at y=300, a row at 280 is
                        // passed over and a row at 300 is picked.
                        if (bodyLoc[1] >= emptyViewLocation[1]) {
                            found = model
                            break
                        }
                    }
                }
                pos++
            }
            // Stays null if the loop ends without a match.
            found
        }
        if (topMessage != null) {
            // The coroutine lives in the fragment's lifecycleScope, so it is cancelled when that
            // lifecycle is destroyed.
            fragment.lifecycleScope.launch(block = LoadHistoryCoroutine(fragment, topMessage))
        }
    }
}

/** 针对选出的消息执行的协程。 */
internal class LoadHistoryCoroutine(
    private val fragment: ChatFragment,
    private val item: MessageModel,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Each run creates a fresh ObjectRef holding the selected model.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        loadHistoryCoroutine(fragment, Ref.ObjectRef<MessageModel>().apply { element = item })
    }
}
