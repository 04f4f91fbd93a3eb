/*
 * Binds one page of the input panel. It forwards item clicks to binding.inputItems and makes both
 * binding.first and binding.second open the same guide URI through RouteUtils. It also swaps
 * binding.third and binding.fourth depending on whether the page has items. Each click listener
 * keeps its own last-click time in a captured local, so the two debounce separately. bindPack tags
 * the view and calls updateEmptyState, which also watches the list adapter for removals.
 */
package chat.input.items

import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.InputPanelBinding
import com.briravio.REDcity.redcity.R
import res.IdRes
import app.util.Logger
import com.briravio.REDcity.redcity.route.RouteUtils

class ImportGuideViewHolder(private val binding: InputPanelBinding, itemClickListener: OperationListener?): RecyclerView.ViewHolder(binding.root) {

    init {
        binding.inputItems.setItemClickListener(itemClickListener)
        val importQwGuideLayout = binding.first
        // Starts at 0, so the first click always passes the check.
        var layoutLastClickTime = 0L
        importQwGuideLayout.setOnClickListener {
            Logger.logDebug("OnSafeClick", (System.currentTimeMillis() - layoutLastClickTime).toString())
            val currentTimeMillis = System.currentTimeMillis()
            // 500ms 内的重复点击忽略
            if (currentTimeMillis <= layoutLastClickTime + 500) {
                layoutLastClickTime = System.currentTimeMillis()
                return@setOnClickListener
            }
            layoutLastClickTime = System.currentTimeMillis()
            val uri = Uri.parse("https://docs.example/doc/import-guide")
            RouteUtils.dispatchUri(itemView.context, uri)
        }
        val importQwGuideView = binding.second
        var viewLastClickTime = 0L
        // Same debounce as the listener above, with its own timestamp.
        importQwGuideView.setOnClickListener {
            Logger.logDebug("OnSafeClick", (System.currentTimeMillis() - viewLastClickTime).toString())
            val currentTimeMillis = System.currentTimeMillis()
            // 500ms 内的重复点击忽略
            if (currentTimeMillis <= viewLastClickTime + 500) {
                viewLastClickTime = System.currentTimeMillis()
                return@setOnClickListener
            }
            viewLastClickTime = System.currentTimeMillis()
            val uri = Uri.parse("https://docs.example/doc/import-guide")
            RouteUtils.dispatchUri(itemView.context, uri)
        }
    }

    /**
     * Non-empty items show binding.fourth with the list and hide binding.third; null or empty
     * items do the reverse.
     */
    fun updateEmptyState(items: List<ChatInputItem>?) {
        if (!items.isNullOrEmpty()) {
            binding.third.visibility = View.GONE
            binding.fourth.visibility = View.VISIBLE
            binding.inputItems.setItems(items)
            val rv = binding.inputItems.findViewById<RecyclerView>(R.id.list_recycler)
            // Only removals are watched: when a removal leaves the adapter empty the empty view
            // returns, while inserts and changes do not toggle visibility here. If no
            // list_recycler view is found, no observer is registered.
            rv?.adapter?.let { adapter ->
                adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                        if (adapter.itemCount == 0) {
                            binding.third.visibility = View.VISIBLE
                            binding.fourth.visibility = View.GONE
                        } else {
                            binding.third.visibility = View.GONE
                            binding.fourth.visibility = View.VISIBLE
                        }
                    }
                })
            }
            return
        }
        binding.third.visibility = View.VISIBLE
        binding.fourth.visibility = View.GONE
    }

    fun bindPack(packId: String, items: List<ChatInputItem>?) {
        // Tags the root view with the pack id, under the tag EmojiPackAdapter reads it back by.
        itemView.setTag(IdRes.packTag, packId)
        updateEmptyState(items)
    }
}
