package chat.input.items

import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.InputPanelBinding
import app.ui.resource.R
import app.util.Logger
import com.briravio.REDcity.redcity.route.RouteUtils

class ImportGuideViewHolder(private val binding: InputPanelBinding, itemClickListener: OperationListener?): RecyclerView.ViewHolder(binding.root) {

    init {
        binding.inputItems.setItemClickListener(itemClickListener)
        val importQwGuideLayout = binding.importQwGuideLayout
        // Each view keeps its own last-click time in its listener, so a tap on one does not
        // suppress a tap on the other.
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
        val importQwGuideView = binding.importQwGuideView
        var viewLastClickTime = 0L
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

    fun updateEmptyState(items: List<ChatInputItem>?) {
        // The two empty views are switched as a pair, so exactly one is visible.
        if (!items.isNullOrEmpty()) {
            binding.tvRecommendedEmptyView.visibility = View.GONE
            binding.tvPtEmptyView.visibility = View.VISIBLE
            binding.inputItems.setItems(items)
            val rv = binding.inputItems.findViewById<RecyclerView>(R.id.list)
            // Keeps the empty views in step when the adapter changes later, for example when items
            // drop to zero.
            rv.adapter?.let { adapter ->
                adapter.S(object : RecyclerView.AdapterDataObserver() {
                    override fun f(positionStart: Int, itemCount: Int) {
                        if (adapter.itemCount == 0) {
                            binding.tvRecommendedEmptyView.visibility = View.VISIBLE
                            binding.tvPtEmptyView.visibility = View.GONE
                        } else {
                            binding.tvRecommendedEmptyView.visibility = View.GONE
                            binding.tvPtEmptyView.visibility = View.VISIBLE
                        }
                    }
                })
            }
            return
        }
        // A null or empty list leaves the shown items as they were and only swaps the empty views.
        binding.tvRecommendedEmptyView.visibility = View.VISIBLE
        binding.tvPtEmptyView.visibility = View.GONE
    }

    fun bindPack(packId: String, items: List<ChatInputItem>?) {
        // Tags the root view with the pack id so the bound pack can be read back from the view.
        itemView.setTag(R.id.content_pack_id, packId)
        updateEmptyState(items)
    }
}
