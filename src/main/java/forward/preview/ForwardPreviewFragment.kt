/*
 * Shows the messages of one forwarded group in a list. onCreate reads the group id and title from
 * the arguments and finishes the host activity when the id is empty. onCreateView builds a
 * ForwardCardAdapter, observes the view model's message LiveData and starts loading the messages.
 * The view model is activity-scoped and is built with the group id, so it is shared with other
 * users of the same activity.
 */
package forward.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.adapter.SpacingItemDecoration
import app.forward.ForwardPreviewViewModel
import app.res.TextSizeTokens
import app.ui.binding.ListPanelBinding
import app.util.Logger
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.parameter.parametersOf
import java.util.LinkedList

/**
 * 转发会话预览的 Fragment。
 *
 * - 参数：`forward_group_id`、`forward_title` 分别表示转发组的唯一标识和标题
 * - 列表：复用 `ChatMessageAdapter`，仅展示消息
 *
 * Fragment 的主要职责：
 * 1. 解析参数并兜底校验，空 ID 直接关闭页面避免进入错误状态
 * 2. 注册图标点击以关闭页面
 * 3. 将 ViewModel 与列表适配器绑定，并通过 `RecyclerView` 展示会话消息
 */
class ForwardPreviewFragment : Fragment() {

    private lateinit var forwardGroupId: String
    private lateinit var title: String
    private lateinit var binding: ListPanelBinding
    /**
     * The view model is resolved lazily on first access, and parametersOf reads forwardGroupId at
     * that moment. The field must therefore be assigned in onCreate before onCreateView first
     * touches viewModel.
     */
    private val viewModel: ForwardPreviewViewModel by activityViewModel {
        parametersOf(forwardGroupId)
    }

    /**
     * 解析 Fragment 参数。
     *
     * - `forward_group_id`：转发组标识，必须存在
     * - `forward_title`：标题，可为空
     * 如果 `forward_group_id` 为空则直接关闭 Activity，避免后续流程异常
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When there are no arguments, both lateinit fields stay unassigned.
        val args = arguments ?: return
        // A missing id becomes an empty string, so it takes the same finish path as an explicitly
        // empty id.
        forwardGroupId = args.getString("forward_group_id") ?: ""
        title = args.getString("forward_title") ?: ""
        if (forwardGroupId.isEmpty()) {
            Logger.logWarning(TAG, "forwardGroupId is empty")
            requireActivity().finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ListPanelBinding.inflate(inflater, container, false)
        // The title is written into the panel's emptyText view.
        binding.emptyText.text = title
        binding.icon.setOnClickListener { activity?.finish() }
        // 初始化 ViewModel 与 Adapter
        val adapter = ForwardCardAdapter(requireContext(), viewModel, viewLifecycleOwner)
        // Each spacing falls back to 0 pixels when the fragment has no context.
        binding.list.addItemDecoration(
            SpacingItemDecoration(
                context?.resources?.getDimensionPixelSize(TextSizeTokens.spacingTop) ?: 0,
                context?.resources?.getDimensionPixelSize(TextSizeTokens.spacingBottom) ?: 0
            )
        )
        binding.list.adapter = adapter
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        // Every emission is copied into a new LinkedList, so the adapter never holds the
        // LiveData's own list instance.
        viewModel.messageListLiveData.observe(viewLifecycleOwner) { messages ->
            adapter.submitList(LinkedList(messages))
        }
        // This uses the fragment's lifecycleScope rather than the view's, so each onCreateView
        // launches another load that can outlive the destroyed view.
        lifecycleScope.launch {
            viewModel.loadForwardGroupMessages()
        }

        return binding.root
    }

    companion object {
        private const val TAG = "ForwardPreviewFragment"
    }
}
