package app.chat.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.audio.AudioModeManager
import app.audio.AudioModel
import app.cache.MediaActivityLauncher
import app.chat.ContentViewHolder
import app.chat.RevokeViewHolder
import app.chat.MessageActionType
import app.chat.message.MessageModel
import app.chat.message.PinInfo
import app.chat2.ChatViewModel
import app.media.model.MediaFile
import app.proto.MessageProto
import app.res.ColorRes
import app.ui.UIUtil
import app.util.Logger
import app.util.dpToPx
import app.voice.VoiceFileHelper
import com.briravio.REDcity.redcity.chat.ChatFragment
import com.briravio.REDcity.redcity.route.RouteFlutterActivity
import dialog.DialogBuilder
import kotlinx.coroutines.launch

class ChatMessageAdapter2(
    context: Context,
    private val chatViewModel: ChatViewModel,
    private val fragment: ChatFragment
) : ChatMessageAdapter(context,fragment) {

    /**
     * Mirrors chatViewModel.loadingState and stays false until the observer in init delivers a
     * value; most overrides read it to ignore taps while selecting.
     */
    private var selectMode: Boolean = false

    /**
     * Kept as a function value so the same instance can be assigned as every RevokeViewHolder's
     * clickListener; it passes the revoked text to the view model for editing unless selection is
     * on.
     */
    private val sendContent = fun(x: CharSequence) {
        if (selectMode) {
            return
        }
        chatViewModel.editRevokedContent(x)
    }

    /**
     * Invoked only by dispatchSelection outside select mode; while it is null, selection requests
     * are dropped.
     */
    var selectionCallback: ((MessageModel) -> Unit)? = null

    init {
        // Observed with the adapter's owner, so updates stop with that lifecycle; each change
        // rebinds every row, e.g. with itemCount 40 it calls notifyItemRangeChanged(0, 40).
        chatViewModel.loadingState.observe(owner) {
            selectMode = it
            // The rows show or hide their checkboxes.
            notifyItemRangeChanged(0, itemCount)
        }
    }

    /**
     * Lets the base class bind the row first, then adjusts only the checkbox of content rows.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is ContentViewHolder) {
            val item = getItem(position)
            item as MessageModel
            val itemView = holder.contentView
            val checkbox = itemView.selectView
            if (selectMode) {
                Logger.logDebug(
                    "RSChatMessageAdapter",
                    "showSelect " + item.chatMessage.seq
                )
                // The checked state is read from the view model's id collection, not from the
                // view, so a recycled row gets the right state on each bind.
                checkbox.isChecked = chatViewModel.pendingMessageIds.contains(item.chatMessage.id)
                checkbox.visibility = android.view.View.VISIBLE
            } else {
                checkbox.visibility = android.view.View.GONE
            }
        }
        // Logs for every holder type, not only content rows.
        Logger.logDebug(
            "WillDraw",
            "bound pos:$position seq:" + (getItem(position) as MessageModel).chatMessage.seq
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Listeners are attached once per created holder rather than per bind, so they act on the
        // MessageModel passed in at call time.
        val holder = super.onCreateViewHolder(parent, viewType)
        if (holder is ContentViewHolder) {
            holder.menuListener = (
                fun(actionType: MessageActionType, mm: MessageModel, payload: String?) {
                    // While selecting, each context-menu action is only logged and ignored.
                    if (selectMode) {
                        Logger.logInfo(
                            "RSChatMessageAdapter",
                            "onContextMenuListener return actionType:$actionType mm:$mm"
                        )
                        return
                    }
                    when(actionType){
                        MessageActionType.PIN ->{
                            // With pending ids present, pinning goes through the fragment's dialog
                            // with the earliest pending message and a PinInfo built from the
                            // current account; an account that isn't loaded gives an empty id and
                            // name. With no pending ids, the message is pinned directly.
                            if (chatViewModel.hasPendingMessages()) {
                                val pinInfo = PinInfo(
                                    chatViewModel.accountLiveData.value?.accountId ?:"",
                                    mm.chatMessage.id,
                                    System.currentTimeMillis(),
                                    false
                                ).apply {
                                    extra = chatViewModel.accountLiveData.value?.name ?: ""
                                    message = mm.chatMessage
                                }
                                val earliestMessage = chatViewModel.findEarliestPendingMessage()!!
                                fragment.showPinMessageDialog(earliestMessage,pinInfo)
                            } else {
                                chatViewModel.pinChatMessage(context,mm.chatMessage)
                            }
                        }
                        MessageActionType.Select ->{
                            // Seeds the pending ids with this message and turns forward mode on.
                            chatViewModel.pendingMessageIds.add(mm.chatMessage.id)
                            chatViewModel.setForwardMode(true)
                        }
                        MessageActionType.Reference ->{
                            chatViewModel.setQuotePreview(context,mm.chatMessage,false)
                        }
                        MessageActionType.Revoke ->{
                            chatViewModel.revokeMessage(context, mm.chatMessage)
                        }
                        MessageActionType.Copy ->{
                            // The stored content bytes are parsed back into a protobuf Content
                            // before copying.
                            val content = MessageProto.Content.parseFrom(mm.chatMessage.content)
                            ChatViewModel.copyMessage(context,content)
                        }
                        MessageActionType.Forward ->{
                            chatViewModel.pendingMessageIds.add(mm.chatMessage.id)
                            val intent = RouteFlutterActivity.createRecentShareIntent(context)
                            // The id stays pending while the share picker is open; request code 3
                            // is what the fragment receives with the result.
                            fragment.startActivityForResult(intent,3)
                        }
                        MessageActionType.MemeAdd ->{
                            chatViewModel.addMemeToChat(context,mm,payload)
                        }
                        MessageActionType.ToDo ->{
                            // Cleared first so the task is built from this message alone, not from
                            // earlier picks.
                            chatViewModel.pendingMessageIds.clear()
                            chatViewModel.pendingMessageIds.add(mm.chatMessage.id)
                            chatViewModel.addToTask(context)
                            // The task has its message: none stays picked for a later forward.
                            chatViewModel.pendingMessageIds.clear()
                        }
                        MessageActionType.UNPIN ->{
                            // Returns without action when no pin record matches the id.
                            val pinInfo = chatViewModel.findMessageById(mm.chatMessage.id) ?: return
                            // When isSelfMessage is true, the fragment's pin dialog is shown with
                            // the record; otherwise the unpin runs at once.
                            if (chatViewModel.isSelfMessage(mm.chatMessage.id)) {
                                fragment.showPinMessageDialog(pinInfo)
                            } else {
                                chatViewModel.unpinMessage(context,pinInfo)
                            }
                        }
                        MessageActionType.Asr ->{
                            // Only voice models are transcribed; other models are ignored.
                            if (mm is MessageModel.VoiceModel) {
                                chatViewModel.convertVoiceToText(mm)
                            }
                        }
                        MessageActionType.CloseAsr ->{
                            Logger.logDebug(
                                "RSChatMessageAdapter",
                                "click voice asr close result. " + mm
                            )
                            if (mm is MessageModel.VoiceModel) {
                                // Runs in the owner's lifecycle scope and hands the handler a
                                // copy() of the model rather than the bound instance.
                                owner.lifecycleScope.launch {
                                    chatViewModel.handleVoiceAsrResult("asr_result_close","1",mm.copy())
                                }
                            }
                        }
                        else -> {}
                    }
                }
            )
            holder.emojiListener = (fun(mm:MessageModel, emoji:String){
                chatViewModel.applyEmojiReaction(mm,emoji)
            })
            // Seeded with the current chat value, then refreshed by an observer that each created
            // holder registers against owner.
            holder.chatInfo = chatViewModel.chatLiveData.value
            chatViewModel.chatLiveData.observe(owner){
                holder.chatInfo = chatViewModel.chatLiveData.value
            }
        }
        if(holder is RevokeViewHolder){
            // Every revoke row shares the single sendContent function.
            holder.clickListener = sendContent
        }
        return holder
    }

    override fun previewMessage(currBean: MediaFile) {
        // Opens the preview over all media files the view model holds, in the map's value order,
        // starting at currBean; the adapter's context is cast to Activity for this.
        MediaActivityLauncher.startMediaPreview(context as Activity, ArrayList(chatViewModel.mediaFiles.map{it.value}), currBean)
    }

    override fun onMessageAction(
        msgId: String,
        mm: MessageModel.VoiceModel
    ) {
    }

    override fun onRefClick(mm: MessageModel) {
        if (selectMode) return
        val ref = mm.chatMessage.refMessage
        if (ref != null) {
            // Passes both id and seq of the referenced message: the list moves to it (loading the
            // window around it when it isn't loaded). A message with no reference is only logged.
            chatViewModel.scrollToMessage(ref.id,ref.seq)
        } else {
            Logger.logVerbose("RSChatMessageAdapter", "clickRef failed mm:$mm")
        }
    }

    override fun onElementClick(
        elementId: String,
        message: MessageModel.RichTextModel
    ) {
        if (selectMode) return
        super.onElementClick(elementId,message)
    }

    /**
     * The base class gets its chat id from the view model's conversationId.
     */
    override fun getChatId(): String = chatViewModel.conversationId


    override fun onCardAction(cardModel: MessageModel.CardModel) {
        // Hands card loading to the view model; unlike most taps, this does not check select mode.
        chatViewModel.startCardAsyncLoad(cardModel)
    }

    override fun onTextAction(mm: MessageModel.RichTextModel) {
        // Starts the view model's async link-card loading for this rich text message.
        chatViewModel.tryLinkCardsAsyncLoad(mm)
    }

    override fun showMemeGotoButton(): Boolean {
        // Returns false for every message.
        return false
    }

    override fun onVideoClick(
        msgId: String,
        mm: MessageModel.VideoModel
    ) {
        if (selectMode) return
        super.onVideoClick(msgId,mm)
    }

    override fun onMediaClick(msgId: String, mm: MessageModel.ImageModel) {
        if (selectMode) return
        super.onMediaClick(msgId, mm)
    }

    override fun onResendRequested(mm: MessageModel) {
        if (selectMode) return
        // Shows this adapter's resend dialog instead of calling the base implementation.
        showResendDialog(mm)
    }

    override fun onForwardClick(forward: MessageProto.ForwardMessage) {
        if (selectMode) return
        super.onForwardClick(forward)
    }

    override fun onVideoPlay(
        msgId: String,
        mm: MessageModel.VoiceModel,
        playerListener: AudioModel.PlaybackListener
    ) {

        if (selectMode) return
        Logger.logDebug("RSChatMessageAdapter", "click voice msg. content:" + mm.voiceBean)
        val localPath: String
        // When the file is not downloaded yet, a download starts and playback is attempted from
        // voiceBean.url in the meantime.
        if (VoiceFileHelper.isDownloaded(mm.voiceBean)) {
            localPath = VoiceFileHelper.localPath(mm.voiceBean)
        } else {
            Logger.logDebug("RSChatMessageAdapter", "voice file not ready, try download")
            VoiceFileHelper.download(owner.lifecycleScope,mm.voiceBean)
            localPath = mm.voiceBean.url
        }
        // The speakerphone is toggled on every tap, before the code decides between stopping and
        // playing.
        AudioModeManager.toggleSpeakerphone()
        // A tap on the file already playing stops it and returns, which also skips the base call
        // below; any other tap starts this file.
        if (AudioModel.instance.isPlaying && VoiceFileHelper.isSameFile(mm.voiceBean, AudioModel.instance.playingPath)) {
            AudioModel.instance.stop()
            return
        } else {
            // Wraps the caller's listener: onStart also reports the message as played, and the
            // other callbacks are logged and passed through.
            AudioModel.instance.play(localPath, object : AudioModel.PlaybackListener {
                override fun onStart() {
                    markVoiceReadAsync(mm)
                    playerListener.onStart()
                }

                override fun onComplete() {
                    Logger.logDebug("RSChatMessageAdapter", "播放完成")
                    playerListener.onComplete()
                }

                override fun onError(error: String) {
                    Logger.logWarning("RSChatMessageAdapter", "播放错误: $error")
                    playerListener.onError(error)
                }

                override fun onStop() {
                    Logger.logDebug("RSChatMessageAdapter", "播放中断")
                    playerListener.onStop()
                }
            })
        }
        // The base class also handles the request, after AudioModel has been asked to play.
        super.onVideoPlay(msgId, mm,playerListener)
    }

    private fun markVoiceReadAsync(m: MessageModel.VoiceModel) {
        // Launched in the owner's lifecycle scope, so the report is cancelled with that lifecycle.
        owner.lifecycleScope.launch {
            chatViewModel.reportVoiceMessagePlayed(m)
        }
    }

    override fun onAsrResult(
        msgId: String,
        mm: MessageModel.VoiceModel,
        result: String
    ) {
        if (selectMode) return
        super.onAsrResult(msgId,mm,result)
        // After the base handling, the transcription is also copied to the clipboard.
        ChatViewModel.copyToClipboard(context, SpannableStringBuilder(result),null)
    }

    override fun downloadFile(msgId: String, mm: MessageModel.FileModel) {
        if (selectMode) return
        super.downloadFile(msgId,mm)
    }

    override fun isMultiSelect(): Boolean {
        return  selectMode
    }

    /**
     * Only updates the shared id collection; bind reads that collection to set each checkbox.
     */
    override fun setMessageSelected(mm: MessageModel, bool: Boolean) {
        if (bool) {
            chatViewModel.pendingMessageIds.add(mm.chatMessage.id)
        } else {
            chatViewModel.pendingMessageIds.remove(mm.chatMessage.id)
        }
    }

    override fun dispatchSelection(mm: MessageModel) {
        if (this.selectMode) return
        // The message is passed on only outside select mode.
        this.selectionCallback?.invoke(mm)
    }

    override fun canSelectMore(): Boolean {
        // Allows more picks while fewer than 100 ids are pending: at 99 one more may be picked, at
        // 100 none.
        return chatViewModel.pendingMessageIds.size < 100
    }

    fun showResendDialog(e: MessageModel) {
        // Hides the keyboard first; the resend button calls openMessage for this message, and the
        // cancel button's handler is empty.
        UIUtil.hideKeyboard(fragment.requireActivity())
        DialogBuilder(context)
            .setMessage("发送失败，重发该消息？")
            .setBackgroundColor(-1)
            .setCornerRadius(12.0f)
            .addButton("重发", ColorRes.confirmText, createDividerView(context)) {
                chatViewModel.openMessage(context,e)
            }
            .addButton("取消",ColorRes.cancelText){}
            .show()
    }

    /**
     * Builds an 8dp, full-width, light grey strip that is passed along with the resend button.
     */
    private fun createDividerView(context: Context): View {
        return View(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                context.dpToPx(8f).toInt()
            )
            setBackgroundColor(Color.parseColor("#FFF5F5F5"))
        }
    }

    override fun showTextContent(content: String) {
        // Launched in the view model's scope rather than the adapter owner's, so the send is tied
        // to the view model's lifetime.
        chatViewModel.viewModelScope.launch {
            chatViewModel.sendEditorMessage(SpannableString(content))
        }
    }

    override fun openContactProfile(contactId: String) {
        if (selectMode) return
        super.openContactProfile(contactId)
    }

    /** A long press on a sender's avatar @-mentions the sender at the end of the input. */
    override fun onAvatarLongClick(mm: MessageModel) {
        if (selectMode) return
        val sender = mm.chatMessage.sender
        val mention = chatViewModel.buildContactSpan(context, sender.contactId, sender.displayName)
        // A null input starts from an empty builder, and the mention span is appended after the
        // current text.
        chatViewModel.updateInputContent(SpannableStringBuilder(chatViewModel.inputContent.value ?: "").append(mention))
    }

}
