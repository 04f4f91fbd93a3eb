/*
 * Logs each RecyclerView adapter change notification under its own tag and then runs
 * changeCallback, if one is set. Every change kind, including payload updates, inserts, moves and
 * removals, triggers the same callback, and no details are passed to it.
 */
package app.chat2

import androidx.recyclerview.widget.RecyclerView
import app.util.Logger

internal class MessageAdapterDataObserver : RecyclerView.AdapterDataObserver() {
    /**
     * Set by the owner; while it is null, changes are only logged.
     */
    var changeCallback: Runnable? = null

    override fun onChanged() {
        super.onChanged()
        Logger.logInfo(TAG, "recyclerview onChanged")
        changeCallback?.run()
    }


    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        super.onItemRangeChanged(positionStart, itemCount)
        Logger.logInfo(TAG, "recyclerview onItemRangeChanged $positionStart $itemCount")
        changeCallback?.run()
    }

    /**
     * The payload form also runs the callback, so partial updates count as changes too.
     */
    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
        super.onItemRangeChanged(positionStart, itemCount, payload)
        Logger.logInfo(TAG, "recyclerview onItemRangeChanged $positionStart $itemCount")
        changeCallback?.run()
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        super.onItemRangeInserted(positionStart, itemCount)
        Logger.logInfo(TAG, "recyclerview onItemRangeInserted $positionStart $itemCount")
        changeCallback?.run()
    }

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
        super.onItemRangeMoved(fromPosition, toPosition, itemCount)
        Logger.logInfo(TAG, "recyclerview onItemRangeMoved $fromPosition $toPosition $itemCount")
        changeCallback?.run()
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        super.onItemRangeRemoved(positionStart, itemCount)
        Logger.logInfo(TAG, "recyclerview onItemRangeRemoved $positionStart $itemCount")
        changeCallback?.run()
    }

    companion object {
        /**
         * Tag for this observer's logs, separate from the view model's.
         */
        private const val TAG = "MessageWindowAdapterDataObserver"
    }
}
