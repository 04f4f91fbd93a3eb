package com.briravio.REDcity.redcity.chat

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.arcview.VoiceRecordOverlay
import app.cache.MediaActivityLauncher
import app.chat.adapter.ChatMessageAdapter2
import app.chat.message.AppMenu
import app.chat.message.MessageModel
import app.chat.message.PinInfo
import app.chat2.ChatLoadEvent
import app.chat2.ChatViewModel
import app.media.model.MediaFile
import app.proto.MessageProto
import app.richtext.PinMessageClickListener
import app.ui.binding.ChatPanelBinding
import app.util.Logger
import app.util.setTouchInvokeListener
import app.widget.AnchoredPopupWindow
import chat.input.items.ChatInputItem
import chat.input.items.ChatInputItemsViewModel
import chat.input.items.MemePayloadSticker
import chat.input.items.OperationListener
import chat.input.items.OperationType
import com.briravio.REDcity.redcity.R
import com.briravio.REDcity.redcity.route.RouteFlutterActivity
import conversation.ConversationProto
import improto.ImMemeProto
import kotlinx.coroutines.launch
import mention.MentionProtos
import org.koin.core.parameter.parametersOf
import kotlin.jvm.internal.Ref
import richtext.EditorListener

/**
 * The chat screen of one conversation: the message list of its ChatViewModel, paged at both ends,
 * the input bar, and the selection bar (forward one by one, forward merged, add to task).
 */
class ChatFragment : Fragment() {

    private var binding: ChatPanelBinding? = null

    private val conversationId: String by lazy { requireArguments().getString("conversation_id").orEmpty() }

    private val dstSeq: String? by lazy { arguments?.getString("dstSeq") }

    private val presenter: ChatViewModel by lazy(
        ChatViewModelLazyNoExtras(this, null, FragmentProvider(this), null) { parametersOf(conversationId) }
    )

    private lateinit var adapter: ChatMessageAdapter2

    private val loader = Loader()

    // The media picker answers with the picked items under "mediaBeans"; they go out as images/videos.
    private val pickMedia = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val beans = result.data?.getParcelableArrayListExtra<MediaFile>("mediaBeans")
        if (result.resultCode == Activity.RESULT_OK && !beans.isNullOrEmpty()) lifecycleScope.launch { presenter.sendImages(requireContext(), beans) }
    }

    // The group-at page answers with the id under which ChatActivity keeps the picked people; each
    // becomes a mention in the editor, the first in place of the typed "@".
    private val pickMention = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val id = result.data?.getStringExtra("chat_mention_list_cache_id") ?: return@registerForActivityResult
        val editor = binding?.input?.richEditor ?: return@registerForActivityResult
        ChatActivity.getChatters(id)?.filterIsInstance<MentionProtos.ChatMention>()?.forEach {
            editor.insertContent(presenter.buildContactSpan(requireContext(), it.contactId, it.name))
        }
    }

    // The emoji and sticker packs of the input panel, shared with the panel's views through the activity.
    private val inputItems: ChatInputItemsViewModel by lazy { ViewModelProvider(requireActivity())[ChatInputItemsViewModel::class.java] }

    // Clicks of the screen's buttons share one throttle window.
    private val lastClickTime = Ref.LongRef()

    private var loaded = false

    fun getChatPresenter(): ChatViewModel = presenter

    fun getBinding(): ChatPanelBinding = binding!!

    fun getLoader(): Loader = loader

    /** Loads the conversation again, at the sequence the screen was opened on, then the mentions of me in it. */
    inner class Loader {
        fun reload() {
            lifecycleScope.launch {
                presenter.loadConversation(requireContext(), dstSeq)
                presenter.loadMentionRecords(true)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val panel = ChatPanelBinding.inflate(inflater, container, false)
        binding = panel
        return panel.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.logDebug("ChatFragment", "open conversation:$conversationId dstSeq:$dstSeq")
        val panel = getBinding()
        adapter = ChatMessageAdapter2(requireContext(), presenter, this)
        panel.messageList.layoutManager = LinearLayoutManager(requireContext())
        panel.messageList.adapter = adapter
        panel.messageList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE || !loaded) return
                // Older messages above the top, newer ones below the bottom.
                if (!recyclerView.canScrollVertically(-1)) {
                    lifecycleScope.launch { setLoadingTrueSuspend(this@ChatFragment) }
                } else if (!recyclerView.canScrollVertically(1)) {
                    lifecycleScope.launch { setLoadingFalseSuspend(this@ChatFragment) }
                }
            }

            // Also called after each layout that changes the rows in sight.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                onRowsShown()
            }
        })

        val editor = panel.input.richEditor
        panel.input.sendText.setOnClickListener {
            val editable = takeEditorText() ?: return@setOnClickListener
            lifecycleScope.launch(block = InputTextSendCoroutine(this, editable))
        }
        panel.input.image3.setOnClickListener { MediaActivityLauncher.launchMediaPicker(requireActivity(), pickMedia) }
        // The emoji button opens the panel of emoji and sticker packs, and closes it again.
        panel.input.image2.setOnClickListener {
            val open = panel.input.frame1.visibility != View.VISIBLE
            panel.input.frame1.visibility = if (open) View.VISIBLE else View.GONE
            if (open) {
                inputItems.loadMemePacks()
                inputItems.loadEmojiPacks()
            }
        }
        panel.input.itemsPackView.operationListener = object : OperationListener {
            override fun onItemClick(item: ChatInputItem, index: Int) {
                when (val payload = item.payload) {
                    // An emoji goes into the editor and counts as recently used; a sticker goes out at once.
                    is MessageProto.Emoji -> {
                        editor.insertContent(presenter.buildEmojiSpan(requireContext(), payload, null))
                        lifecycleScope.launch(block = SendCodeCoroutine(this@ChatFragment, payload))
                    }
                    is MemePayloadSticker -> lifecycleScope.launch(block = SendPairCoroutine(this@ChatFragment, payload))
                }
            }

            override fun onOperation(type: OperationType) {
                when (type) {
                    OperationType.ActionSend -> takeEditorText()?.let { lifecycleScope.launch { sendEditableSuspend(this@ChatFragment, it) } }
                    OperationType.ActionDelete -> editor.sendBackspace()
                }
            }
        }
        editor.editorListener = object : EditorListener {
            // A typed "@" opens the group-at page to pick whom to mention.
            override fun onMention(start: Int, count: Int) {
                pickMention.launch(RouteFlutterActivity.createGroupAtIntent(requireActivity(), conversationId, "/group/at", true))
            }

            override fun onContentChanged(hasContent: Boolean) {
                panel.input.itemsPackView.enableInputAction.value = hasContent
            }

            // Links pasted into the editor are resolved ahead, for the link cards of the message.
            override fun onNewUrls(urls: List<String>) {
                lifecycleScope.launch { sendListSuspend(this@ChatFragment, urls) }
            }
        }
        // Holding the voice button records under the overlay; letting go sends, transcribes or drops it.
        val voiceOverlay = VoiceRecordOverlay(requireActivity(), lifecycleScope, presenter)
        panel.input.image1.setTouchInvokeListener { voiceOverlay }
        panel.footer.leftLayout.setOnClickListener(ForwardSingleClickListener(lastClickTime, CLICK_INTERVAL, this))
        panel.footer.centerLayout.setOnClickListener(ForwardGroupClickListener(lastClickTime, CLICK_INTERVAL, this))
        panel.footer.rightLayout.setOnClickListener(ShareSelectedClickListener(lastClickTime, CLICK_INTERVAL, this))
        panel.icon.setOnClickListener(ToggleOffClickListener(lastClickTime, CLICK_INTERVAL, this))
        panel.emptyView.setOnClickListener(SafeClickReloadListener(lastClickTime, CLICK_INTERVAL, this))
        // A failed load reloads; the chips over the list go back to the latest messages (dropping the window
        // when new ones came in while reading older ones) or to a mention of me; while selecting, the bar
        // above the list selects from the top row shown down to the newest.
        panel.overlay.findViewById<View>(R.id.chat_load_failed).setOnClickListener(ReloadClickListener(Ref.LongRef(), CLICK_INTERVAL, this))
        panel.overlay.findViewById<View>(R.id.chat_back_latest).setOnClickListener(BackClickListener(Ref.LongRef(), CLICK_INTERVAL, this))
        panel.overlay.findViewById<View>(R.id.chat_new_messages).setOnClickListener(ClearHistoryClickListener(Ref.LongRef(), CLICK_INTERVAL, this))
        panel.overlay.findViewById<View>(R.id.chat_mentions).setOnClickListener {
            presenter.getUnreadLiveData().value?.firstOrNull()?.let { presenter.scrollToMessage(it.messageId, it.seqText.toLong()) }
        }
        panel.header.titleText.setOnClickListener(ScrollToVisibleClickListener(Ref.LongRef(), CLICK_INTERVAL, this))
        panel.toolbar.findViewById<View>(R.id.chat_settings).setOnClickListener { openSettings() }

        presenter.messageList3.observe(viewLifecycleOwner) { update ->
            val atBottom = !panel.messageList.canScrollVertically(1)
            val first = !loaded
            loaded = true
            val jump = update.first == ChatLoadEvent.OnLoadDstSequence
            // A copy: the view model posts the same list again after changing it in place.
            adapter.submitList(update.second.toList()) {
                // The first page, the last page loaded again and the pages loaded while reading the latest
                // messages keep the newest message in sight; a window loaded around a message shows that message.
                refreshList(!jump && (first || atBottom || update.first == ChatLoadEvent.OnLoadLastPage))
                if (jump) {
                    update.second.firstOrNull { it.chatMessage.seq == presenter.pendingSeq.get() && it !is MessageModel.InvisibleModel }
                        ?.let { presenter.scrollToMessage(it.chatMessage.id, it.chatMessage.seq) }
                }
                if (update.first == ChatLoadEvent.OnMessagePushAdd || update.first == ChatLoadEvent.OnMessagePushBeyondWindow) onMessagesPushed(atBottom && update.first == ChatLoadEvent.OnMessagePushAdd)
            }
        }
        presenter.scrollPosition.observe(viewLifecycleOwner) { (panel.messageList.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(it, 0) }
        presenter.getUnreadLiveData().observe(viewLifecycleOwner) {
            panel.overlay.findViewById<View>(R.id.chat_mentions).visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        // A re-edited recalled message (or a picked mention) becomes the editor's text.
        presenter.inputContent.observe(viewLifecycleOwner) { panel.input.richEditor.setText(it); panel.input.richEditor.setSelection(it.length) }
        presenter.loadingState.observe(viewLifecycleOwner) { refreshControls() }
        // The quoted message shows above the editor until it is sent or dropped by its close control.
        val quote = panel.input.rootView.findViewById<View>(R.id.chat_quote)
        presenter.getQuotePreview().observe(viewLifecycleOwner) { quote.visibility = if (it == null) View.GONE else View.VISIBLE; quote.findViewById<android.widget.TextView>(R.id.chat_quote_text).text = it?.second }
        quote.findViewById<View>(R.id.chat_quote_close).setOnClickListener { presenter.setQuotePreview(requireContext(), null, false) }
        // The draft saved when the chat was left comes back into the empty editor, with its mentions and emojis.
        presenter.chatLiveData.observe(viewLifecycleOwner) { chat ->
            if (chat == null || chat.draft.isEmpty() || !editor.text.isNullOrEmpty()) return@observe
            presenter.readDraft(requireContext(), chat.draft)?.let { editor.setText(it); editor.setSelection(it.length) }
        }
        // A pin card goes to its message; its sponsor line opens who pinned it; its action unpins (one's own after asking).
        panel.pinList.setPinMessageItemClickListener(object : PinMessageClickListener {
            override fun onItemClick(pinInfo: PinInfo) {
                pinInfo.message?.let { presenter.scrollToMessage(it.id, it.seq) }
            }

            override fun onSponsorClick(pinInfo: PinInfo) {
                startActivity(RouteFlutterActivity.createProfileIntent(requireActivity(), pinInfo.creatorId))
            }

            override fun onActionClick(pinInfo: PinInfo) {
                if (presenter.isSelfMessage(pinInfo.messageId)) showPinMessageDialog(pinInfo) else presenter.unpinMessage(requireContext(), pinInfo)
            }
        })
        presenter.messageList4Data.observe(viewLifecycleOwner) { panel.pinList.setPinnedMessages(it) }
        presenter.getMessageListError().observe(viewLifecycleOwner) { refreshContent() }

        // New, changed and synced messages of the SDK refresh the list while the screen shows.
        presenter.registerSdkPush()
        if (savedInstanceState == null || !loaded) {
            loader.reload()
        }
        refreshControls()
        presenter.getChatLiveData().observe(viewLifecycleOwner) { showAppMenus(); showChatInfo(it) }
    }

    /** The toolbar shows the chat's name and avatar; both open the other side's profile (a single chat's). */
    private fun showChatInfo(chat: ConversationProto.Conversation?) {
        val panel = binding ?: return
        chat ?: return
        val contact = chat.contactInfo
        panel.titleText.text = chat.name.ifEmpty { contact.displayName }.ifEmpty { chat.recipientId }
        if (contact.avatar.isNotEmpty()) panel.avatar.setImageURI(contact.avatar)
        val open = RouteOpenClickListener(Ref.LongRef(), CLICK_INTERVAL, this, chat).takeIf { chat.hasContactInfo() }
        panel.avatar.setOnClickListener(open)
        panel.titleText.setOnClickListener(open)
    }

    /** The chat's settings page: a group's, or a single chat's. */
    private fun openSettings() {
        val chat = presenter.getChatLiveData().value ?: return
        if (chat.chatType == ConversationProto.ChatType.ChatTypeGroup) RouteFlutterActivity.openGroupSetting(requireActivity(), conversationId)
        else startActivity(RouteFlutterActivity.createChatSettingIntent(requireActivity(), conversationId))
    }

    /**
     * The rows in sight changed: the newest message shown is read (with all before it, and the mentions up to
     * it); the chips to the latest messages show while those are out of sight.
     */
    private fun onRowsShown() {
        val panel = binding ?: return
        val last = (panel.messageList.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        val atBottom = !panel.messageList.canScrollVertically(1)
        panel.overlay.findViewById<View>(R.id.chat_back_latest).visibility = if (atBottom) View.GONE else View.VISIBLE
        if (atBottom) panel.overlay.findViewById<View>(R.id.chat_new_messages).visibility = View.GONE
        val seen = adapter.currentList.take(last + 1).lastOrNull { it.chatMessage.seq > 0 && it !is MessageModel.InvisibleModel }?.chatMessage ?: return
        markMessageReadSuspend(this, messageItem(seen.id, seen.seq))
        presenter.markMentionsRead(seen.seq)
    }

    /** New messages came in: seen at once while the newest are in sight, else announced by a chip. */
    private fun onMessagesPushed(atBottom: Boolean) {
        val panel = binding ?: return
        lifecycleScope.launch { presenter.loadMentionRecords(false) }
        val newest = adapter.currentList.lastOrNull { it.chatMessage.seq > 0 }?.chatMessage ?: return
        if (atBottom) ackMessageSuspend(this, messageItem(newest.id, newest.seq))
        else panel.overlay.findViewById<View>(R.id.chat_new_messages).visibility = View.VISIBLE
    }

    private fun messageItem(id: String, seq: Long) = ImMemeProto.MessageItem.newBuilder().setMessageId(id).setChatId(conversationId).setSeq(seq).build()

    /** An application chat's menus (loaded with its conversation): one button per menu in the bar, the floating ones above it. */
    private fun showAppMenus() {
        val input = binding?.input ?: return
        listOf(input.layout5 to presenter.getMessageList(), input.layout6 to presenter.appMenusLiveData.value.orEmpty()).forEach { (bar, menus) ->
            bar.removeAllViews()
            menus.forEach { menu ->
                val button = LinearLayout(requireContext()).apply { gravity = Gravity.CENTER }
                button.addView(android.widget.TextView(requireContext()).apply { text = menu.menuLabel; setPadding(24, 16, 24, 16) })
                button.setOnClickListener(if (menu.menuChildren.isNullOrEmpty()) SafeClickListener2(lastClickTime, CLICK_INTERVAL, this, menu)
                    else SafeClickListener(lastClickTime, CLICK_INTERVAL, this, button, menu.menuChildren))
                bar.addView(button, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            }
            bar.visibility = if (menus.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.unregisterSdkPush()
        // What is left in the editor is kept as the chat's draft (an empty editor clears it), also after the screen is gone.
        val draft = SpannableStringBuilder(getBinding().input.richEditor.text ?: "")
        ProcessLifecycleOwner.get().lifecycleScope.launch { presenter.saveDraftMessage(draft) }
        binding = null
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 3 is the recent-share page the forward buttons open.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            val chatIds: List<Any> = data?.getStringArrayListExtra("chat_ids").orEmpty()
            if (chatIds.isEmpty()) return
            lifecycleScope.launch {
                sendForwardCoroutine(this@ChatFragment, chatIds)
                presenter.setForwardMode(false)
            }
        }
        // A share page left without a pick forwards nothing: a long-press forward's message is dropped (a
        // selection made in forward mode stays for another try).
        if (requestCode == 3 && resultCode != Activity.RESULT_OK && presenter.forwardMode.value != true) presenter.pendingMessageIds.clear()
        // Request 4 is the contacts page of a card's "add users"; the card reads the choice from the activity's view model.
        if (requestCode == 4 && resultCode == Activity.RESULT_OK && data != null) {
            androidx.lifecycle.ViewModelProvider(requireActivity())[app.card.SelectedUsersViewModel::class.java]
                .postSelectedUsers(data.getStringExtra("eventId").orEmpty(), data.getStringArrayListExtra("selectedUserIds").orEmpty())
        }
    }

    /** The editor's text to send, and an empty editor; null when there is nothing to send. */
    private fun takeEditorText(): SpannableStringBuilder? {
        val editor = binding?.input?.richEditor ?: return null
        val text = editor.text ?: return null
        if (text.isBlank()) return null
        val editable = SpannableStringBuilder(text)
        editor.setText("")
        return editable
    }

    /** Shows the list after an update: the empty view when there is nothing, else the list. */
    fun refreshList(scrollToBottom: Boolean) {
        val panel = binding ?: return
        if (scrollToBottom && adapter.itemCount > 0) {
            panel.messageList.scrollToPosition(adapter.itemCount - 1)
        }
        // While selecting, the rows' checks follow the selection.
        if (presenter.loadingState.value == true) adapter.notifyItemRangeChanged(0, adapter.itemCount)
        refreshContent()
    }

    /** The empty view stands for an empty conversation, the failed-load notice for a load that failed (tap to reload). */
    fun refreshContent() {
        val panel = binding ?: return
        val failed = presenter.getMessageListError().value == true
        panel.emptyView.visibility = if (!failed && loaded && adapter.itemCount == 0) View.VISIBLE else View.GONE
        panel.overlay.findViewById<View>(R.id.chat_load_failed).visibility = if (failed) View.VISIBLE else View.GONE
    }

    /** Selecting messages swaps the input bar for the selection bar. */
    fun refreshControls() {
        val panel = binding ?: return
        val selecting = presenter.loadingState.value == true
        panel.footer.root.visibility = if (selecting) View.VISIBLE else View.GONE
        panel.input.root.visibility = if (selecting) View.GONE else View.VISIBLE
        panel.icon.visibility = if (selecting) View.VISIBLE else View.GONE
        panel.header.rootView.visibility = if (selecting) View.VISIBLE else View.GONE
    }

    fun onPageChanged(position: Int) {
        val panel = binding ?: return
        if (position in 0 until adapter.itemCount) {
            panel.messageList.scrollToPosition(position)
        }
    }

    /** After the action sheet closes, the selection ends. */
    fun onSheetReset() {
        presenter.setForwardMode(false)
    }

    fun prepareReload() {
        loaded = false
        refreshContent()
    }

    /** An app menu item: a link opens, a message is sent. */
    fun handleMessageUpdate(menu: AppMenu) {
        AppMenuClickListener(Ref.LongRef(), 0, menu, this).onClick(getBinding().root)
    }

    /** Unpinning one's own pin asks first. */
    fun showPinMessageDialog(pinInfo: PinInfo) {
        val context = requireContext()
        AlertDialog.Builder(context).setMessage("确定取消置顶该消息？")
            .setPositiveButton("确定") { _, _ -> presenter.unpinMessage(context, pinInfo) }
            .setNegativeButton("取消", null)
            .show()
    }

    /** With the pins full, pinning one more replaces the earliest pin once confirmed. */
    fun showPinMessageDialog(earliest: PinInfo, pinInfo: PinInfo) {
        val context = requireContext()
        AlertDialog.Builder(context).setMessage("置顶消息已达上限，是否替换最早的置顶消息？")
            .setPositiveButton("替换") { _, _ -> presenter.onMessageUpdated(context, earliest, pinInfo) }
            .setNegativeButton("取消", null)
            .show()
    }

    companion object {
        private const val CLICK_INTERVAL = 500

        fun getChatPresenter(fragment: ChatFragment): ChatViewModel = fragment.getChatPresenter()

        /** Back to the latest messages. */
        fun refreshMessages(fragment: ChatFragment) {
            fragment.lifecycleScope.launch {
                loadPendingSuspend(fragment)
                fragment.refreshList(true)
            }
        }

        /** Drops the loaded window and loads the last page again. */
        fun clearHistory(fragment: ChatFragment) {
            fragment.prepareReload()
            refreshMessages(fragment)
        }

        fun clearState(fragment: ChatFragment) {
            fragment.getChatPresenter().setForwardMode(false)
        }

        fun refreshState(fragment: ChatFragment) {
            fragment.refreshContent()
            fragment.refreshControls()
        }

        fun reload(fragment: ChatFragment) {
            fragment.prepareReload()
            fragment.getLoader().reload()
        }

        fun onPageChanged(fragment: ChatFragment, position: Int) = fragment.onPageChanged(position)

        fun handleMessageUpdate(fragment: ChatFragment, menu: AppMenu) = fragment.handleMessageUpdate(menu)

        /** A menu group opens its items in a popup above the group's button. */
        fun onAppMenuGroupClick(fragment: ChatFragment, layout: LinearLayout, list: List<*>) {
            val context = fragment.requireContext()
            val items = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            val popup = AnchoredPopupWindow(items, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            val lastClick = Ref.LongRef()
            list.filterIsInstance<AppMenu>().forEach { menu ->
                items.addView(android.widget.TextView(context).apply {
                    text = menu.menuLabel
                    setPadding(32, 24, 32, 24)
                    setOnClickListener(DialogConfirmClickListener(lastClick, CLICK_INTERVAL, popup, fragment, menu))
                })
            }
            items.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            val location = IntArray(2)
            layout.getLocationInWindow(location)
            popup.showAtLocation(layout, Gravity.NO_GRAVITY, location[0], location[1] - items.measuredHeight)
        }
    }
}
