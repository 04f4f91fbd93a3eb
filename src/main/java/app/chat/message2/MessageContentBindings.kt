/*
 * Binds one chat message's content view into a shared message frame, with one subclass per content
 * kind: text, file, voice, emoji, forward, video, rich text, card, sticker, image and placeholder.
 * Each subclass owns a generated view binding. attachContent must run first: it stores the
 * ContentClickListener and adds the binding's root to the content container. bindFrameStyle then
 * runs for each model, checks the model's type, fills the views and wires clicks back to the
 * stored listener. Some views carry state between binds: tags on views record the previous model
 * so unchanged content is not rebuilt, and the voice section is inflated lazily.
 */
package app.chat.message2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.audio.AudioModel
import app.card.CardWidget
import app.card3.Card
import app.chat.MessageActionType
import app.chat.MessageItemCtxMenu
import app.chat.MessageViewsWithCreator
import app.chat.adapter.EmojiData
import app.chat.message.MessageModel
import app.chat.message.isSelfMessage
import app.chat.message.toCodeNameString
import app.chat.message.toFileString
import logging.ExceptionFormatter
import app.ext.gone
import app.ext.visible
import common.MediaFileUtils
import app.richtext.ContentListener
import app.richtext.LinkListener
import app.richtext.OverlayView
import app.media.model.MediaFile
import app.ui.binding.AnimatedLabelBinding
import app.ui.binding.DetailRowBinding2
import app.ui.binding.DraweeFrameBinding
import app.ui.binding.DraweeOverlayBinding
import app.ui.binding.DualTextBinding
import app.ui.binding.ImageTextItemBinding
import app.ui.binding.ImageTitleBinding
import app.ui.binding.InputPanelFrameBinding
import app.ui.binding.LithoFrameBinding
import app.ui.binding.LithoPanelBinding
import app.ui.binding.LottieCardBinding
import app.ui.binding.LottieRowBinding
import app.ui.binding.SectionBinding
import app.ui.binding.TextPairBinding
import app.util.Logger
import app.util.dpToPx
import app.util.fitRectInBounds
import app.util.formatByteSize
import app.util.scaleRectToWidth
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.briravio.REDcity.redcity.chat.view.LinearLayoutHasLitho

/**
 * Subclasses are bound to one view binding for their lifetime. A model of the wrong subtype is
 * logged and ignored rather than thrown on, so a wrong pairing shows stale or empty content.
 */
abstract class MessageContentBindings {

    companion object {}

    /**
     * Stays null until attachContent runs. Every handler calls it with ?., so clicks or playback
     * requests made before attach do nothing.
     */
    open var clickListener: ContentClickListener? = null

    /**
     * Subclasses call this first and then add their own root view, so the listener is already in
     * place when any click handler set during binding fires.
     */
    open fun attachContent(viewsWithCreator: MessageViewsWithCreator, clickListener: ContentClickListener) {
        this.clickListener = clickListener
    }

    /**
     * Styles the outer bubble and container only for the image, video, emoji, file, sticker and
     * card models; all others are left as they are. For example, a self ImageModel with a non-null
     * status gets the self bubble, vertical bubble padding of text_size_1 and horizontal container
     * padding of text_size_7. A CardModel with neither widget nor status gets the card background
     * and zero padding.
     */
    open fun bindFrameStyle(msgModel: MessageModel, viewsWithCreator: MessageViewsWithCreator) {
        when (msgModel) {
            is MessageModel.ImageModel,
            is MessageModel.VideoModel,
            is MessageModel.EmojiModel,
            is MessageModel.FileModel,
            is MessageModel.StickerModel,
            is MessageModel.CardModel -> {
                val widget = msgModel.widget
                val status = msgModel.status
                // A widget or a non-null status both count as extra decoration. Either one
                // switches the content from a bare view to a framed bubble.
                val isWidgetOrReaction = widget != null || status != null

                if (isWidgetOrReaction) {
                    // getDimension returns pixels as a float. It is truncated to Int here, and the
                    // values are read from the litho view's context each time this runs.
                    val bubblePadding = viewsWithCreator.litho.context.resources.getDimension(R.dimen.text_size_1).toInt()
                    val paddingH = viewsWithCreator.litho.context.resources.getDimension(R.dimen.text_size_7).toInt()

                    val isSelf = msgModel.messageUIType.isSelfMessage
                    // Cards always use the card frame background, whatever the sender side. Only
                    // non-card models pick between the self and other bubble.
                    val bgRes = if (msgModel is MessageModel.CardModel) {
                        R.drawable.card_frame_item_bg
                    } else if (isSelf) R.drawable.message_bubble_background_self
                    else R.drawable.message_bubble_background_other

                    viewsWithCreator.bubbleView.setBackgroundResource(bgRes)

                    // Cards keep zero padding on both the bubble and the container, so their
                    // content reaches the frame edges even when decorated.
                    if (msgModel is MessageModel.CardModel) {
                        viewsWithCreator.bubbleView.setPadding(0, 0, 0, 0)
                    } else {
                        viewsWithCreator.bubbleView.setPadding(0, bubblePadding, 0, bubblePadding)
                    }
                    if (msgModel is MessageModel.CardModel) {
                        viewsWithCreator.contentContainer.setPadding(0, 0, 0, 0)
                    } else {
                        viewsWithCreator.contentContainer.setPadding(paddingH, 0, paddingH, 0)
                    }
                } else {
                    // Without decoration, a card still keeps its frame background, while every
                    // other model loses its background entirely.
                    if (msgModel is MessageModel.CardModel) {
                        viewsWithCreator.bubbleView.setPadding(0, 0, 0, 0)
                        viewsWithCreator.bubbleView.setBackgroundResource(R.drawable.card_frame_item_bg)
                    }
                    else {
                        viewsWithCreator.bubbleView.setPadding(0, 0, 0, 0)
                        viewsWithCreator.bubbleView.background = null
                    }
                    // Every branch sets padding and background explicitly, so values left on the
                    // same views by an earlier bind are always overwritten.
                    viewsWithCreator.contentContainer.setPadding(0, 0, 0, 0)
                }
            }

            else -> Unit
        }
    }

    /**
     * Voice content works in two modes. Compact mode shows only a fixed label and returns early,
     * with no width, animation or click handler set. The full mode sizes the label by duration,
     * shows the static icon for the sender side and starts playback on click through
     * clickListener.onVoicePlay. The PlaybackListener handed over there drives the looping Lottie
     * animation from playback events.
     */
    fun bindVoice(timeTv: TextView, animView: LottieAnimationView, container: MessageViewsWithCreator,
                  msgModel: MessageModel.VoiceModel, isSelf: Boolean, compact: Boolean) {
        try {
            // The Gson dump exists only for the debug log. It is wrapped in try so that a
            // serialization failure is logged and binding continues.
            val json = Gson().toJson(msgModel.chatMessage.content)
            Logger.logDebug("VoiceBinding", json)
        } catch (e: Exception) {
            Logger.logException("VoiceBinding", e)
        }
        val unreadDot = container.unreadDot
        val voiceBean = msgModel.voiceBean
        // In compact mode the unread dot is always hidden, whatever the receipt.
        if (compact) {
            animView.visibility = View.GONE
            timeTv.visibility = View.VISIBLE
            timeTv.setText(R.string.message_voice)
            unreadDot?.visibility = View.GONE
            return
        }
        animView.visibility = View.VISIBLE
        timeTv.visibility = View.VISIBLE
        // The unread dot shows only when the receipt is exactly false, so null hides it.
        unreadDot?.visibility = if (msgModel.chatMessage.receipt == false) View.VISIBLE else View.GONE
        // bubble width in dp grows with the voice duration, capped at 140
        val widthDp = if (voiceBean.duration > 5) {
            // Worked values: up to 5 s gives 30 dp. From 6 to 10 s the width adds 12 dp per
            // second, so 6 s gives 42 and 10 s gives 90. Past 10 s it is duration plus 80, so 11 s
            // gives 91 and 60 s reaches the 140 cap.
            if (voiceBean.duration <= 10) 30 + (voiceBean.duration - 5) * 12 else Integer.min(voiceBean.duration + 80, 140)
        } else 30
        timeTv.text = timeTv.resources.getString(R.string.T_voice_duration, voiceBean.duration)
        // The width is in dp, so it is converted to pixels before setWidth.
        timeTv.setWidth(dpToPx(timeTv.context, widthDp.toFloat()).toInt())
        animView.setImageResource(if (isSelf) R.drawable.voice_static_right else R.drawable.voice_static_left)
        // Earlier listeners are cleared before one is added, so repeated binds of the same view
        // don't stack onAnimationEnd handlers.
        animView.removeAllAnimatorListeners()
        // When a run ends, the view returns to the static frame for its side.
        animView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                animView.setImageResource(if (isSelf) R.drawable.voice_static_right else R.drawable.voice_static_left)
            }
        })
        var isSafeWaiting = false
        container.contentContainer.setOnClickListener {
            if (isSafeWaiting) {
                return@setOnClickListener
            }
            try {
                // Any running animation is stopped before a new play request, so one view never
                // shows two overlapping runs.
                if (animView.isAnimating) {
                    animView.cancelAnimation()
                }
                // Animation state follows the callbacks only. The click itself only asks the
                // listener to play, and the animation starts when onStart is reported.
                clickListener?.onVoicePlay(msgModel.chatMessage.id, msgModel, object : AudioModel.PlaybackListener {
                    override fun onStart() {
                        animView.setAnimation(if (isSelf) "voice_motion_right.json" else "voice_motion_left.json")
                        // A repeat count of -1 is Lottie's infinite repeat. The motion keeps
                        // looping until one of the stop callbacks cancels it.
                        animView.repeatCount = -1
                        animView.playAnimation()
                    }

                    override fun onComplete() {
                        if (animView.isAnimating) {
                            animView.cancelAnimation()
                        }
                    }

                    override fun onError(error: String) {
                        if (animView.isAnimating) {
                            animView.cancelAnimation()
                        }
                    }

                    override fun onStop() {
                        if (animView.isAnimating) {
                            animView.cancelAnimation()
                        }
                    }
                })
            } catch (e: Exception) {
                Logger.logDebug("MessageItemContentViewBindings", "play voice msg error. e:" + ExceptionFormatter.format(e))
            }
        }
    }

    /**
     * Fills the asr section under a voice bubble. Precedence is: closed hides the section, then
     * the requesting flag shows loading, then the status string picks a branch. On success with
     * text, the text, done icon and a 6 dp status margin are shown. On success with empty text, a
     * warning icon and the empty hint are shown. On failure, the failed text and a warning are
     * shown. Any other status hides the section.
     */
    fun bindAsrResult(msgModel: MessageModel.VoiceModel, isSelf: Boolean, asrResultViewBinding: SectionBinding,
                      lifecycleOwner: LifecycleOwner) {
        val asrResult = msgModel.getAsrResult()
        val asrStatus = msgModel.getAsrStatus()
        // The flag is read from the model's extras. A missing key yields null, which counts as not
        // requesting, because only an exact true shows the loader.
        val isRequestingAsr = msgModel.extras["asr_requesting"] as Boolean?
        Logger.logDebug("MessageItemContentViewBindings", "asrResult:" + asrResult + " asrStatus:" + asrStatus + " isRequestingAsr:" + isRequestingAsr)
        // The click handler is set on every bind, before any early return, so even a closed
        // section keeps a current handler.
        asrResultViewBinding.root.setOnClickListener {
            clickListener?.onAsrResultClick(msgModel.chatMessage.id, msgModel)
        }
        // Becomes true only in the success-with-text branch. The long-click listener below reads
        // it, so the copy menu exists only when there is real text to copy.
        var resultValid = false
        // Closed wins over every other state, including a request in flight.
        if (msgModel.isAsrResultClosed()) {
            asrResultViewBinding.loading.gone()
            asrResultViewBinding.root.visibility = View.GONE
            return
        }
        asrResultViewBinding.root.visibility = View.VISIBLE
        // The section reuses the bubble background of the message's side, so it reads as part of
        // the same bubble.
        asrResultViewBinding.root.background = ResourcesCompat.getDrawable(asrResultViewBinding.root.resources,
            if (isSelf) R.drawable.message_bubble_background_self else R.drawable.message_bubble_background_other, null)
        // While a request is pending, text and status are hidden and only the loader shows,
        // whatever status string is stored.
        if (isRequestingAsr == true) {
            asrResultViewBinding.asrText.visibility = View.GONE
            asrResultViewBinding.asrStatus.visibility = View.GONE
            asrResultViewBinding.loading.visible()
        } else if ("asr_status_request_suc" == asrStatus) {
            asrResultViewBinding.loading.gone()
            if (TextUtils.isEmpty(asrResult)) {
                asrResultViewBinding.asrText.visibility = View.GONE
                asrResultViewBinding.asrStatus.visibility = View.VISIBLE
                // The cast requires asrStatus to sit in a LinearLayout. The top margin is 0 when
                // nothing is shown above it and 6 dp when asrText is visible.
                val params = asrResultViewBinding.asrStatus.layoutParams as LinearLayout.LayoutParams
                params.topMargin = 0
                asrResultViewBinding.asrStatus.layoutParams = params
                asrResultViewBinding.asrStatusIcon.visibility = View.VISIBLE
                asrResultViewBinding.asrStatusIcon.background = ResourcesCompat.getDrawable(asrResultViewBinding.root.resources, R.drawable.ic_asr_status_warning, null)
                asrResultViewBinding.asrStatusText.visibility = View.GONE
                asrResultViewBinding.emptyHint.visibility = View.VISIBLE
            } else {
                asrResultViewBinding.asrText.visibility = View.VISIBLE
                asrResultViewBinding.asrText.text = asrResult
                asrResultViewBinding.asrStatus.visibility = View.VISIBLE
                val params = asrResultViewBinding.asrStatus.layoutParams as LinearLayout.LayoutParams
                params.topMargin = dpToPx(asrResultViewBinding.asrStatus.context, 6f).toInt()
                asrResultViewBinding.asrStatus.layoutParams = params
                asrResultViewBinding.asrStatusIcon.visibility = View.VISIBLE
                asrResultViewBinding.asrStatusIcon.background = ResourcesCompat.getDrawable(asrResultViewBinding.root.resources, R.drawable.ic_asr_status_done, null)
                asrResultViewBinding.asrStatusText.visibility = View.VISIBLE
                asrResultViewBinding.asrStatusText.text = asrResultViewBinding.root.resources.getString(R.string.T_asr_status_done)
                asrResultViewBinding.emptyHint.visibility = View.GONE
                resultValid = true
            }
        } else if ("asr_status_request_fail" == asrStatus) {
            asrResultViewBinding.loading.gone()
            asrResultViewBinding.asrText.visibility = View.VISIBLE
            asrResultViewBinding.asrText.text = asrResultViewBinding.root.resources.getString(R.string.T_asr_failed)
            asrResultViewBinding.asrStatus.visibility = View.VISIBLE
            val params = asrResultViewBinding.asrStatus.layoutParams as LinearLayout.LayoutParams
            params.topMargin = 0
            asrResultViewBinding.asrStatus.layoutParams = params
            asrResultViewBinding.asrStatusIcon.visibility = View.VISIBLE
            asrResultViewBinding.asrStatusIcon.background = ResourcesCompat.getDrawable(asrResultViewBinding.root.resources, R.drawable.ic_asr_status_warning, null)
            asrResultViewBinding.asrStatusText.visibility = View.VISIBLE
            asrResultViewBinding.asrStatusText.text = asrResultViewBinding.root.resources.getString(R.string.T_asr_status_failed)
            asrResultViewBinding.emptyHint.visibility = View.GONE
        } else {
            // An unknown or null status hides the whole section and logs a warning. The loader's
            // visibility is left unchanged here.
            asrResultViewBinding.asrStatusIcon.gone()
            asrResultViewBinding.root.visibility = View.GONE
            Logger.logWarning("MessageItemContentViewBindings", "unknown status")
        }
        // The listener returns true only when it opened the menu. Returning false leaves the long
        // press unconsumed.
        asrResultViewBinding.root.setOnLongClickListener {
            if (resultValid) {
                showMessageActionCtxMenu(asrResultViewBinding.root.context, asrResultViewBinding.root, msgModel, lifecycleOwner, clickListener)
                true
            } else {
                false
            }
        }
    }

    /**
     * Builds a popup menu with a single Copy action inside an OverlayView that closes on outside
     * touches. Copy dismisses the popup and passes the current asr text to the listener, or an
     * empty string when it is null. The popup is shown only if an enclosing RecyclerView is found.
     */
    fun showMessageActionCtxMenu(context: Context, view: View, msgModel: MessageModel.VoiceModel,
                                 lifecycleOwner: LifecycleOwner, listener: ContentClickListener?) {
        val menuBinding = InputPanelFrameBinding.inflate(LayoutInflater.from(context))
        val ctxMenu = MessageItemCtxMenu(context, menuBinding, lifecycleOwner)
        val actions = ArrayList<MessageActionType>()
        actions.add(MessageActionType.Copy)
        val menuView = ctxMenu.getContextMenuView(actions)
        val popup = OverlayView(context)
        popup.setContentView(menuView)
        popup.setOutsideTouchable(true)
        // The callback is set before the popup is shown. It reads getAsrResult at click time, not
        // when the menu was built.
        ctxMenu.menuClickCallback = { actionType ->
            when (actionType) {
                MessageActionType.Copy -> {
                    popup.dismiss()
                    val text = msgModel.getAsrResult()
                    listener?.onAsrResultCopy(msgModel.chatMessage.id, msgModel, text ?: "")
                }
                else -> Logger.logVerbose("MessageItemContentViewBindings", "showVoiceAsrResultActionCtxMenu unknown action " + actionType)
            }
        }
        // the menu is positioned relative to the enclosing RecyclerView
        var parent: ViewParent? = view.parent
        var recyclerView: RecyclerView? = null
        // Walks up the parents until the first RecyclerView ancestor is found. After a match,
        // continue re-checks the condition, which now ends the loop.
        while (parent != null && recyclerView == null) {
            if (parent is RecyclerView) {
                recyclerView = parent
                continue
            }
            parent = parent.parent
        }
        // Without a RecyclerView ancestor the method logs and returns, and the menu is never
        // shown.
        if (recyclerView == null) {
            Logger.logWarning("MessageItemContentViewBindings", "showMessageActionCtxMenu break rv null")
            return
        }
        recyclerView.getLocationInWindow(IntArray(2))
        view.getLocationInWindow(IntArray(2))
        // positionRelativeTo returns an x, y pair that is passed straight to show, anchored on the
        // long-pressed view.
        val position = popup.positionRelativeTo(view, recyclerView)
        popup.show(view, position.first, position.second)
    }

    /**
     * Switches the voice row between two looks. With setting true it gets its own fixed 42 dp
     * pill, 12 dp side padding and the end-bubble background for its side. With setting false it
     * wraps its content with 3 dp side padding and no background. Both branches cast the layout
     * params to FrameLayout.LayoutParams, so the row must be a direct child of a FrameLayout.
     */
    fun setVoiceLayoutInParent(setting: Boolean, layout: LinearLayout, self: Boolean) {
        if (setting) {
            (layout.layoutParams as FrameLayout.LayoutParams).let { params ->
                params.height = dpToPx(layout.context, 42f).toInt()
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                layout.layoutParams = params
            }
            val padding = dpToPx(layout.context, 12f).toInt()
            layout.setPadding(padding, 0, padding, 0)
            layout.background = ResourcesCompat.getDrawable(layout.resources, if (self) R.drawable.message_voice_bubble_end_background_self else R.drawable.message_voice_bubble_end_background_other, null)
        } else {
            (layout.layoutParams as FrameLayout.LayoutParams).let { params ->
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                layout.layoutParams = params
            }
            val padding = dpToPx(layout.context, 3f).toInt()
            layout.setPadding(padding, 0, padding, 0)
            layout.background = null
        }
    }

    /**
     * Plain text content. bindFrameStyle doesn't call super, which for a TextModel would not match
     * any branch anyway. Only the text is set.
     */
    class TextContentBinding(private val binding: TextPairBinding) :
        MessageContentBindings() {

        companion object {}

        override fun attachContent(viewsWithCreator: MessageViewsWithCreator, clickListener: ContentClickListener) {
            super.attachContent(viewsWithCreator, clickListener)
            viewsWithCreator.contentContainer.addView(binding.root)
        }

        override fun bindFrameStyle(msgModel: MessageModel, viewsWithCreator: MessageViewsWithCreator) {
            // A non-text model is logged at verbose level and the view keeps its previous text.
            if (msgModel !is MessageModel.TextModel) {
                Logger.logVerbose("TextContentViewBinding", "bind invalid model")
                return
            }

            binding.text.text = msgModel.content
        }
    }

    /**
     * Adds its layout and binds nothing, so the view shows whatever the layout defines for every
     * model.
     */
    class PlaceholderContentBinding(private val binding: DualTextBinding) :
        MessageContentBindings() {

        override fun attachContent(viewsWithCreator: MessageViewsWithCreator, clickListener: ContentClickListener) {
            super.attachContent(viewsWithCreator, clickListener)
            viewsWithCreator.contentContainer.addView(binding.root)
        }

        override fun bindFrameStyle(msgModel: MessageModel, viewsWithCreator: MessageViewsWithCreator) {
        }
    }

    /**
     * File content fills the available width. The bubble and container are stretched when
     * attached, and each bind shows an icon chosen by extension, the file name and a formatted
     * size, and opens the file on click.
     */
    class FileContentBinding(private val binding: ImageTextItemBinding) :
        MessageContentBindings() {

        companion object {}

        override fun attachContent(viewsWithCreator: MessageViewsWithCreator, clickListener: ContentClickListener) {
            super.attachContent(viewsWithCreator, clickListener)
            // The width change is applied only under ConstraintLayout params. A
            // matchConstraintDefaultWidth of 0 is ConstraintLayout's spread behavior, so a
            // MATCH_CONSTRAINT width fills the space between the constraints.
            if (viewsWithCreator.bubbleView.layoutParams is ConstraintLayout.LayoutParams) {
                val params = viewsWithCreator.bubbleView.layoutParams as ConstraintLayout.LayoutParams
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.matchConstraintDefaultWidth = 0
            }
            viewsWithCreator.contentContainer.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            viewsWithCreator.contentContainer.addView(binding.root)
        }

        override fun bindFrameStyle(msgModel: MessageModel, viewsWithCreator: MessageViewsWithCreator) {
            // The base frame styling runs before the model type check, so it applies even when
            // this binding then rejects the model.
            super.bindFrameStyle(msgModel, viewsWithCreator)
            if (msgModel !is MessageModel.FileModel) {
                Logger.logVerbose("FileContentViewBinding", "bind invalid model")
                return
            }
            Logger.logInfo("FileContentViewBinding", "bind mm:" + msgModel + " file:{" + msgModel.file.toFileString() + "}")
            // ftIconMap is keyed by extension. An extension not in it falls back to the generic
            // file icon.
            binding.image.setImageResource(MediaFileUtils.ftIconMap[msgModel.file.ext] ?: R.drawable.media_file_default)
            binding.title.text = msgModel.file.name
            binding.subtitle.text = formatByteSize(msgModel.file.size.toInt())

            // The click handler is replaced on each bind, so a recycled container always opens the
            // currently bound file.
            viewsWithCreator.contentContainer.setOnClickListener {
                clickListener?.onFileOpen(msgModel.chatMessage.id, msgModel)
            }
        }
    }

    /**
     * Voice content for the other side, passing false as isSelf to the shared helpers. The asr
     * section is built from asrStub the first time it is needed and cached in asrBinding, so later
     * binds reuse the same views instead of inflating again.
     */
    class VoiceContentBinding(private val binding: LottieRowBinding,
                              private val compact: Boolean,
                              private val lifecycleOwner: LifecycleOwner) :
        MessageContentBindings() {

        companion object {}

        private var asrBinding: SectionBinding? = null

        override fun attachContent(viewsWithCreator: MessageViewsWithCreator, clickListener: ContentClickListener) {
            super.attachContent(viewsWithCreator, clickListener)
            viewsWithCreator.contentContainer.addView(binding.root)
        }

        override fun bindFrameStyle(msgModel: MessageModel, viewsWithCreator: MessageViewsWithCreator) {
            super.bindFrameStyle(msgModel, viewsWithCreator)
            if (msgModel !is MessageModel.VoiceModel) {
                Logger.logVerbose("VoiceContentViewBinding", "bind invalid model")
                return
            }

            val voiceBubble = binding.titleView
            val animView = binding.animationView

            bindVoice(voiceBubble, animView, viewsWithCreator, msgModel, false, compact)

            // The asr section is bound only in full mode and while it is not closed. Otherwise an
            // already inflated section is hidden, and a never-inflated one stays uninflated.
            if (!compact && !msgModel.isAsrResultClosed()) {
                if (asrBinding == null) {
                    val asrView = viewsWithCreator.asrStub.inflate()
                    asrBinding = SectionBinding.bind(asrView as LinearLayout)
                }
                bindAsrResult(msgModel, false, asrBinding!!, lifecycleOwner)
            } else {
                asrBinding?.root?.visibility = View.GONE
            }

            val msgContainer = viewsWithCreator.bubbleView
            val container = viewsWithCreator.contentContainer
            // This runs after layout, so real sizes are compared. If the bubble is larger than the
            // content plus its padding in either direction, the voice row gets its own pill
            // background. Example: bubble width 200, content 150 and padding 8 + 8 give 50 > 16,
            // so the pill is used.
            msgContainer.post {
                val anyWidthStretch = ((msgContainer.width - container.width) > (msgContainer.paddingLeft + msgContainer.paddingRight))
                val anyHeightStretch = ((msgContainer.height - container.height) > (msgContainer.paddingTop + msgContainer.paddingBottom))
                setVoiceLayoutInParent(anyWidthStretch || anyHeightStretch, binding.root, false)
            }
        }
    }

    /**
     * Voice content for the self side: same flow as VoiceContentBinding, with isSelf true, a
     * different row binding and end alignment.
     */
    class VoiceMineContentBinding(private val binding: LottieCardBinding,
                                  private val compact: Boolean,
                                  private val lifecycleOwner: LifecycleOwner) :
        MessageContentBindings() {

        companion object {}

        private var asrBinding: SectionBinding? = null

        override fun attachContent(viewsWithCreator: MessageViewsWithCreator, clickListener: ContentClickListener) {
            super.attachContent(viewsWithCreator, clickListener)
            viewsWithCreator.contentContainer.let {
                // The cast requires the content container to sit in a LinearLayout. Gravity END
                // places this sender's voice row at the trailing edge.
                val params = it.layoutParams as LinearLayout.LayoutParams
                params.gravity = Gravity.END
                it.layoutParams = params

                it.addView(binding.rootView)
            }
        }

        override fun bindFrameStyle(msgModel: MessageModel, viewsWithCreator: MessageViewsWithCreator) {
            super.bindFrameStyle(msgModel, viewsWithCreator)
            if (msgModel !is MessageModel.VoiceModel) {
                Logger.logVerbose("VoiceContentViewMineBinding", "bind invalid model")
                return
            }

            val voiceBubble = binding.titleView
            val animView = binding.animationView

            // isSelf true selects the right-facing static icon and motion asset.
            bindVoice(voiceBubble, animView, viewsWithCreator, msgModel, true, compact)

            if (!compact && !msgModel.isAsrResultClosed()) {
                if (asrBinding == null) {
                    val asrView = viewsWithCreator.asrStub.inflate()
                    asrBinding = SectionBinding.bind(asrView as LinearLayout)
                }
                bindAsrResult(msgModel, true, asrBinding!!, lifecycleOwner)
            } else {
                asrBinding?.root?.visibility = View.GONE
            }

            val msgContainer = viewsWithCreator.bubbleView
            val container = viewsWithCreator.contentContainer
            // Same stretch check as the other-side voice binding, using rootView and the self pill
            // background.
            msgContainer.post {
                val anyWidthStretch = ((msgContainer.width - container.width) > (msgContainer.paddingLeft + msgContainer.paddingRight))
                val anyHeightStretch = ((msgContainer.height - container.height) > (msgContainer.paddingTop + msgContainer.paddingBottom))
                setVoiceLayoutInParent(anyWidthStretch || anyHeightStretch, binding.rootView, true)
            }
        }
    }

    /**
     * Emoji content. When the emoji key is in EmojiData.emojiLabels, it plays a looping Lottie
     * asset. Otherwise it falls back to a text label inside a side-colored bubble.
     */
    class EmojiContentBinding(private val binding: AnimatedLabelBinding) :
        MessageContentBindings() {

        /**
         * Read once from resources when the binding is created, then reused on every bind.
         */
        private val bubblePadding = binding.root.context.resources.getDimension(R.dimen.text_size_1).toInt()

        companion object {}

        override fun attachContent(viewsWithCreator: MessageViewsWithCreator, clickListener: ContentClickListener) {
            super.attachContent(viewsWithCreator, clickListener)
            viewsWithCreator.contentContainer.addView(binding.root)
        }

        override fun bindFrameStyle(msgModel: MessageModel, viewsWithCreator: MessageViewsWithCreator) {
            super.bindFrameStyle(msgModel, viewsWithCreator)
            if (msgModel !is MessageModel.EmojiModel) {
                Logger.logVerbose("EmojiContentViewBinding", "bind invalid model")
                return
            }

            val emojiInfo = msgModel.emoji.toCodeNameString()
            Logger.logInfo("EmojiContentViewBinding", "bind mm:" + msgModel + " emoji:{" + emojiInfo + "}")

            val isSelf = msgModel.messageUIType.isSelfMessage
            val bgRes = if (isSelf) R.drawable.message_bubble_background_self
            else R.drawable.message_bubble_background_other

            // Membership in the key set decides whether an animation asset is used. The label
            // values themselves are not read in this branch.
            val emojiLabels = EmojiData.emojiLabels

            if (emojiLabels.containsKey(msgModel.emoji.key)) {
                binding.label.visibility = View.GONE
                // The asset path is built from the key. For a key k, the file loaded is
                // emoji/k.json.
                binding.animation.setAnimation("emoji/${msgModel.emoji.key}.json")
                binding.animation.setRepeatCount(LottieDrawable.INFINITE)
                binding.animation.playAnimation()
                binding.animation.visibility = View.VISIBLE
            } else {
                binding.animation.visibility = View.GONE
                // This runs after super.bindFrameStyle, so it overrides the base styling for the
                // label case. The animated case keeps whatever the base set.
                viewsWithCreator.bubbleView.setBackgroundResource(bgRes)
                viewsWithCreator.bubbleView.setPadding(0, bubblePadding, 0, bubblePadding)
                binding.label.text = binding.root.context.getString(R.string.T_emoji_label, msgModel.emoji.label)
                binding.label.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Forwarded-message content: a title plus up to four digest lines, stretched to full width
     * like file content. bindFrameStyle doesn't call super.
     */
    class ForwardContentBinding(private val binding: DetailRowBinding2) :
        MessageContentBindings() {

        companion object {}

        override fun attachContent(viewsWithCreator: MessageViewsWithCreator, clickListener: ContentClickListener) {
            super.attachContent(viewsWithCreator, clickListener)
            viewsWithCreator.contentContainer.addView(binding.root)
            // This happens after the root is added, unlike FileContentBinding. Either order works,
            // because both only change layout params.
            if (viewsWithCreator.bubbleView.layoutParams is ConstraintLayout.LayoutParams) {
                val params = viewsWithCreator.bubbleView.layoutParams as ConstraintLayout.LayoutParams
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.matchConstraintDefaultWidth = 0
            }
            viewsWithCreator.contentContainer.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }

        override fun bindFrameStyle(msgModel: MessageModel, viewsWithCreator: MessageViewsWithCreator) {
            if (msgModel !is MessageModel.ForwardModel) {
                Logger.logVerbose("ForwardContentViewBinding", "bind invalid model")
                return
            }

            binding.fifth.text = msgModel.content.title
            // All four rows are hidden first, so a view that last showed more digests doesn't keep
            // lines left over from that bind.
            binding.first.visibility = View.GONE
            binding.second.visibility = View.GONE
            binding.third.visibility = View.GONE
            binding.fourth.visibility = View.GONE

            // Index 0 to 3 fill the four rows in order, and digests after the fourth are dropped.
            // Example: two digests show first and second, while third and fourth stay hidden.
            msgModel.content.digestsList.forEachIndexed { index, s ->
                when (index) {
                    0 -> {
                        binding.first.text = s
                        binding.first.visibility = View.VISIBLE
                    }
                    1 -> {
                        binding.second.text = s
                        binding.second.visibility = View.VISIBLE
                    }
                    2 -> {
                        binding.third.text = s
                        binding.third.visibility = View.VISIBLE
                    }
                    3 -> {
                        binding.fourth.text = s
                        binding.fourth.visibility = View.VISIBLE
                    }

                    else -> Unit
                }
            }

            viewsWithCreator.contentContainer.setOnClickListener {
                // Passes the forward content itself, not the message id.
                clickListener?.onForwardOpen(msgModel.content)
            }
        }
    }

    /**
     * Video thumbnail content. The view is sized inside the image_max_width and image_max_height
     * bounds, a thumbnail URL is requested at that size, an mm:ss duration is shown when known,
     * and the video opens on click.
     */
    class VideoContentBinding(private val binding: ImageTitleBinding) :
        MessageContentBindings() {

        companion object {}

        /**
         * These are maximum bounds for the thumbnail, used as the limits for fitRectInBounds.
         */
        private val paddingH = binding.root.context.resources.getDimension(R.dimen.image_max_width).toInt()
        private val paddingV = binding.root.context.resources.getDimension(R.dimen.image_max_height).toInt()

        override fun attachContent(viewsWithCreator: MessageViewsWithCreator, clickListener: ContentClickListener) {
            super.attachContent(viewsWithCreator, clickListener)

            viewsWithCreator.contentContainer.addView(binding.root)
        }

        override fun bindFrameStyle(msgModel: MessageModel, viewsWithCreator: MessageViewsWithCreator) {
            super.bindFrameStyle(msgModel, viewsWithCreator)
            if (msgModel !is MessageModel.VideoModel) {
                Logger.logVerbose("VideoContentViewBinding", "bind invalid model")
                return
            }
            // first() on the values throws when videoBeans is empty, so every VideoModel bound
            // here must carry at least one bean. Its value must also be a MediaFile.
            val imgBean = msgModel.videoBeans.values.first() as MediaFile
            val layoutRectOri = Rect(0, 0, imgBean.width, imgBean.height)
            val rect = fitRectInBounds(layoutRectOri, paddingH, paddingV)
            val imgWidth = imgBean.width
            val imgHeight = imgBean.height
            val layoutWidth = rect.width()
            val layoutHeight = rect.height()
            Logger.logInfo("VideoContentViewBinding", "bind mm:" + msgModel + " imgWidth:" + imgWidth + " imgHeight:" + imgHeight + " layoutWidth:" + layoutWidth + " layoutHeight:" + layoutHeight)

            binding.imageView.layoutParams.let {
                it.width = rect.width()
                it.height = rect.height()
                binding.imageView.layoutParams = it
            }
            // The thumbnail URL carries the computed width and height, so the server-side size
            // matches the view size set just above.
            val uri = binding.root.context.getString(
                R.string.avatar_thumbnail_url,
                imgBean.path, rect.width(), rect.height()
            )

            // Passing the old controller lets Fresco reuse it when the view is rebound.
            val controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setOldController(binding.imageView.controller)
                .build()

            binding.imageView.controller = controller

            val extras = imgBean.parseExtra()
            // Duration in seconds is split into zero-padded minutes and seconds. For example, 125
            // becomes 02:05 and 3600 becomes 60:00, since minutes are not wrapped into hours. When
            // there is no extra or duration, the title is not touched.
            extras?.videoDurationS?.toInt()?.let { duration ->
                binding.titleView.text = binding.root.context.getString(R.string.richtext_video_duration_format,
                    (duration / 60).toString().padStart(2, '0'),
                    (duration % 60).toString().padStart(2, '0'))
            }

            viewsWithCreator.contentContainer.setOnClickListener {
                clickListener?.onVideoOpen(msgModel.chatMessage.id, msgModel)
            }
        }
    }

    /**
     * Rich text content on four litho views. fourthLitho holds the main rich text widget. first,
     * second and third show up to three cards taken from the model's styleMap.
     */
    class RichTextContentBinding(private val binding: LithoPanelBinding,
                                 private val lifecycleScope: LifecycleCoroutineScope) :
        MessageContentBindings() {

        companion object {}

        override fun attachContent(viewsWithCreator: MessageViewsWithCreator, clickListener: ContentClickListener) {
            super.attachContent(viewsWithCreator, clickListener)
            viewsWithCreator.contentContainer.addView(binding.root)

            // The four views are registered with the litho container. fourthLitho is added first,
            // ahead of the three card views.
            viewsWithCreator.litho.addLithoView(binding.fourthLitho)
            viewsWithCreator.litho.addLithoView(binding.firstLitho)
            viewsWithCreator.litho.addLithoView(binding.secondLitho)
            viewsWithCreator.litho.addLithoView(binding.thirdLitho)
        }

        override fun bindFrameStyle(msgModel: MessageModel, viewsWithCreator: MessageViewsWithCreator) {
            if (msgModel !is MessageModel.RichTextModel) {
                Logger.logVerbose("RichTextContentViewBinding", "bind invalid model")
                return
            }

            Logger.logDebug("RichTextContentViewBinding", "bind mm:" + msgModel)

            // The model stored on the previous bind is compared by chatMessage. The rich text
            // component is rebuilt only when the message differs.
            val preMessage = binding.fourthLitho.getTag(R.id.tag_msg_model)
            if (preMessage is MessageModel.RichTextModel && preMessage.chatMessage == msgModel.chatMessage) {
                Logger.logInfo("RichTextContentViewBinding", "rich text equals true")
            } else {
                binding.fourthLitho.setComponent(msgModel.richTextWidget)
            }
            // The tag is written on every bind, so the next bind of this view compares against the
            // current model.
            binding.fourthLitho.setTag(R.id.tag_msg_model, msgModel)
            // The link click and long-press listeners are reassigned even when the component was
            // kept, so they always refer to the current model and listener.
            msgModel.richTextWidget.clickListener = {
                clickListener?.onLinkClick(it, msgModel)
            }
            viewsWithCreator.contentContainer.getTag(R.id.tag_content_listener).let {
                if (it is ContentListener) {
                    // A link long press is forwarded to the container's ContentListener as
                    // onLongClick with a null argument.
                    msgModel.richTextWidget.linkListener = LinkListener { _ -> it.onLongClick(null) }
                }
            }

            binding.root.measuredWidth

            val lithoList = listOf(binding.firstLitho, binding.secondLitho, binding.thirdLitho)

            msgModel.styleMap?.let { map ->
                if (map.isEmpty()) return@let
                // Cards are taken in the styleMap's iteration order and matched by index to first,
                // second and third. Example: two entries show two cards and hide the third view.
                // More than three entries show only the first three.
                val cardPool = map.values.toList()
                msgModel.richTextWidget.uniqueIds.addAll(map.keys)
                for (i in 0 until lithoList.size) {
                    val card = cardPool.getOrNull(i)
                    val litho = lithoList.get(i)
                    if (card == null) {
                        litho.visibility = View.GONE
                    } else {
                        litho.visibility = View.VISIBLE
                        // Link cards hide the divider row. The card message view builds its cards
                        // with hideDivider = false.
                        val cardWidget = CardWidget(card as Card, lifecycleScope, margin = 12f, R.drawable.card_anchor_icon, hideDivider = true, msgModel.status)
                        viewsWithCreator.contentContainer.getTag(R.id.tag_content_listener).let {
                            if (it is ContentListener) {
                                cardWidget.setContentListener(it)
                            }
                        }
                        cardWidget.setSendMessageCallback {
                            clickListener?.onContentText(it)
                        }
                        // The styleMap keys are passed both to the rich text widget's uniqueIds
                        // and to each card's whitelist.
                        cardWidget.getWhitelistUrls().addAll(map.keys)
                        litho.setComponent(cardWidget)
                    }
                }
                // Returning here skips hiding the card views and skips onRichTextBound. The
                // listener is told only when there are no cards to show.
                return
            }

            lithoList.forEach { it.visibility = View.GONE }

            // Reached when styleMap is null or empty. All card views are hidden first, then the
            // listener is notified with the model.
            clickListener?.onRichTextBound(msgModel)
        }
    }

    /**
     * Card content on a single litho view. Previous card and reaction hash are stored as view tags
     * and compared on each bind to skip rebuilds. When the card info is present, a CardWidget is
     * built whose actions can merge a JSON payload into the card data and re-render it.
     */
    class CardContentBinding(val binding: LithoFrameBinding,
                             private val lifecycleScope: LifecycleCoroutineScope) :
        MessageContentBindings() {

        companion object {}

        override fun attachContent(viewsWithCreator: MessageViewsWithCreator, clickListener: ContentClickListener) {
            super.attachContent(viewsWithCreator, clickListener)
            if (viewsWithCreator.bubbleView.layoutParams is ConstraintLayout.LayoutParams) {
                val params = viewsWithCreator.bubbleView.layoutParams as ConstraintLayout.LayoutParams
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.matchConstraintDefaultWidth = 0
            }
            viewsWithCreator.contentContainer.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            viewsWithCreator.contentContainer.addView(binding.root)

            viewsWithCreator.litho.addLithoView(binding.messageContent)
        }

        /**
         * Shows exactly one of three children. 1 shows messageContent, 0 shows second, and any
         * other value, such as the -1 used for missing meta, shows first.
         */
        fun setStatus(status: Int) {
            when (status) {
                1 -> {
                    binding.messageContent.visibility = View.VISIBLE
                    binding.second.visibility = View.GONE
                    binding.first.visibility = View.GONE
                }
                0 -> {
                    binding.messageContent.visibility = View.GONE
                    binding.second.visibility = View.VISIBLE
                    binding.first.visibility = View.GONE
                }
                else -> {
                    binding.messageContent.visibility = View.GONE
                    binding.second.visibility = View.GONE
                    binding.first.visibility = View.VISIBLE
                }
            }
        }

        override fun bindFrameStyle(msgModel: MessageModel, viewsWithCreator: MessageViewsWithCreator) {
            super.bindFrameStyle(msgModel, viewsWithCreator)
            if (msgModel !is MessageModel.CardModel) {
                Logger.logVerbose("CardContentViewBinding", "bind invalid model")
                return
            }

            Logger.logDebug("CardContentViewBinding", "bind mm:" + msgModel)

            val cardEntity = msgModel.cardMessageEntity
            val cardMeta = cardEntity.meta
            val card = msgModel.cardInfo
            // A null status hashes to 0, so a card with no reaction still compares consistently
            // across binds.
            val reactionHash = msgModel.status.hashCode()

            val lastCard = binding.messageContent.getTag(R.id.tag_msg_model)
            val lastReaction = binding.messageContent.getTag(R.id.tag_msg_reaction_hash)

            // The tags are written before the branches below, so even a failed or pending bind
            // records the current card for the next comparison.
            binding.messageContent.setTag(R.id.tag_msg_model, card)
            binding.messageContent.setTag(R.id.tag_msg_reaction_hash, reactionHash)

            Logger.logDebug("CardContentViewBinding", "bind pre==curr " + (lastCard == card) + " reaction:pre==curr " + (lastReaction == reactionHash))

            // Missing meta is checked before the card. A message without meta always shows the
            // first view, whether or not card info exists.
            if (cardMeta == null) {
                Logger.logWarning("CardContentViewBinding", "bind failed cardMeta null messageId:" + msgModel.chatMessage.id)
                setStatus(-1)
            } else if (card != null) {
                Logger.logInfo("CardContentViewBinding", "bind success messageId:" + msgModel.chatMessage.id + " schemaId:" + cardMeta.entitySchemaId + " entityId:" + cardMeta.entityId)

                binding.root.measuredWidth

                setStatus(1)
                // skip rebinding when both the card and its reaction are unchanged
                if (lastCard == card && lastReaction == reactionHash) {
                    Logger.logInfo("CardContentViewBinding", "bind end same card")
                    return
                }

                // A new widget is created only when the card or reaction changed. The divider is
                // shown, unlike rich text link cards.
                val cardWidget = CardWidget(card, lifecycleScope, margin = 12f, R.drawable.card_anchor_icon, hideDivider = false, msgModel.status)

                viewsWithCreator.contentContainer.getTag(R.id.tag_content_listener).let {
                    if (it is ContentListener) {
                        cardWidget.setContentListener(it)
                    }
                }

                cardWidget.setSendMessageCallback {
                    clickListener?.onContentText(it)
                }

                cardWidget.setActionCallback { bizPayload ->
                    if (card.dataStr != bizPayload) {
                        val gson = Gson()
                        val bindingMap = card.data
                        for (entry in gson.fromJson(bizPayload as String?, JsonObject::class.java).entrySet()) {
                            bindingMap?.add(entry.key, entry.value)
                        }

                        binding.messageContent.setComponent(
                            CardWidget(
                                card.copy(data = bindingMap),
                                lifecycleScope, margin = 12f,
                                R.drawable.card_anchor_icon, hideDivider = false, msgModel.status
                            ).apply {
                                setSendMessageCallback {
                                    clickListener?.onContentText(it)
                                }
                            }
                        )
                    }
                }

                // The widget is set after all callbacks are attached, so the first render already
                // has them.
                binding.messageContent.setComponent(cardWidget)
            } else {
                // Meta is present but the card info is not yet available. The second view is
                // shown, and the listener is notified so it can act on the model.
                setStatus(0)
                clickListener?.onCardBound(msgModel)
            }
        }
    }

    /**
     * Sticker content: the image is scaled to a fixed width, loaded with animation autoplay, and
     * given a border color chosen by decoration and side.
     */
    class StickerContentBinding(private val binding: DraweeOverlayBinding) :
        MessageContentBindings() {

        companion object {}

        /**
         * The fixed target width in pixels comes from a text dimension resource. It is passed to
         * scaleRectToWidth as the width to scale to.
         */
        private val paddingPx = binding.root.context.resources.getDimension(R.dimen.text_size_11).toInt()

        override fun attachContent(viewsWithCreator: MessageViewsWithCreator, clickListener: ContentClickListener) {
            super.attachContent(viewsWithCreator, clickListener)
            viewsWithCreator.contentContainer.addView(binding.root)
        }

        override fun bindFrameStyle(msgModel: MessageModel, viewsWithCreator: MessageViewsWithCreator) {
            super.bindFrameStyle(msgModel, viewsWithCreator)
            if (msgModel !is MessageModel.StickerModel) {
                Logger.logVerbose("StickerContentViewBinding", "bind invalid model")
                return
            }
            // Like video, imageBeans must be non-empty and its first value a MediaFile, or the
            // bind throws.
            val imgBean = msgModel.imageBeans.values.first() as MediaFile
            val layoutRectOri = Rect(0, 0, imgBean.width, imgBean.height)
            val rect = scaleRectToWidth(layoutRectOri, paddingPx)
            Logger.logInfo("StickerContentViewBinding", "bind mm:" + msgModel + " img:" + imgBean + " rect:" + rect)
            // Width and height are written into the existing params object without reassigning it
            // to the view.
            binding.image.layoutParams.let {
                it.width = rect.width()
                it.height = rect.height()
            }
            val uri = binding.root.context.getString(
                R.string.avatar_thumbnail_url,
                imgBean.path, rect.width(), rect.height()
            )
            val controller = Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true)
                .setOldController(binding.image.controller)
                .build()

            binding.image.controller = controller

            // Undecorated stickers take the background color as their border. Decorated ones take
            // the self or interact frame color by side. Border width is not changed here.
            val defaultBackground = (msgModel.widget == null && msgModel.status == null)

            (binding.image.hierarchy as GenericDraweeHierarchy).roundingParams?.let {
                // Only the color is set. The rounding params must be written back below for the
                // change to reach the hierarchy.
                if (defaultBackground) it.setBorderColor(binding.root.context.getColor(R.color.background_color))
                else if (msgModel.messageUIType.isSelfMessage) it.setBorderColor(binding.root.context.getColor(R.color.chat_self_frame_border))
                else it.setBorderColor(binding.root.context.getColor(R.color.chat_interact_frame_border))
                (binding.image.hierarchy as GenericDraweeHierarchy).roundingParams = it
            }
        }
    }
    /**
     * Image content: sized inside the image_max bounds, loaded from a sized thumbnail URL with
     * animation autoplay, given a border that depends on decoration, and opened through a
     * debounced click.
     */
    class ImageContentBinding(private val binding: DraweeFrameBinding) :
        MessageContentBindings() {

        companion object {}

        private val paddingH = binding.root.context.resources.getDimension(R.dimen.image_max_width).toInt()
        private val paddingV = binding.root.context.resources.getDimension(R.dimen.image_max_height).toInt()

        override fun attachContent(viewsWithCreator: MessageViewsWithCreator, clickListener: ContentClickListener) {
            super.attachContent(viewsWithCreator, clickListener)
            viewsWithCreator.contentContainer.addView(binding.root)
        }

        override fun bindFrameStyle(msgModel: MessageModel, viewsWithCreator: MessageViewsWithCreator) {
            super.bindFrameStyle(msgModel, viewsWithCreator)
            if (msgModel !is MessageModel.ImageModel) {
                Logger.logVerbose("ImageContentViewBinding", "bind invalid model")
                return
            }
            // Like video, imageBeans must be non-empty and its first value a MediaFile.
            val imgBean = msgModel.imageBeans.values.first() as MediaFile
            val layoutRectOri = Rect(0, 0, imgBean.width, imgBean.height)
            val rect = fitRectInBounds(layoutRectOri, paddingH, paddingV)
            Logger.logInfo("ImageContentViewBinding", "bind mm:" + msgModel + " img:" + imgBean + " rect:" + rect)

            binding.image.layoutParams.let {
                it.width = rect.width()
                it.height = rect.height()
                binding.image.layoutParams = it
            }
            val uri = binding.root.context.getString(
                R.string.avatar_thumbnail_url,
                imgBean.path, rect.width(), rect.height()
            )
            // The computed URL is written back onto the model's bean, so other code reading
            // thumbnailPath gets the URL of this displayed size.
            imgBean.thumbnailPath = uri
            val controller = Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true)
                .setOldController(binding.image.controller)
                .build()

            binding.image.controller = controller

            // thin border only when there is neither a widget nor a reaction
            val defaultBackground = (msgModel.widget == null && msgModel.status == null)

            (binding.image.hierarchy as GenericDraweeHierarchy).roundingParams?.let {
                if (defaultBackground) {
                    // With no decoration, a 0.5 dp border in the background color outlines the
                    // image. With decoration, the width drops to 0 and only the side color is set.
                    it.setBorderWidth(dpToPx(binding.root.context, 0.5f))
                    it.setBorderColor(binding.root.context.getColor(R.color.background_color))
                } else {
                    it.setBorderWidth(0f)

                    if (msgModel.messageUIType.isSelfMessage) it.setBorderColor(binding.root.context.getColor(R.color.chat_self_frame_border))
                    else it.setBorderColor(binding.root.context.getColor(R.color.chat_interact_frame_border))
                }
                (binding.image.hierarchy as GenericDraweeHierarchy).roundingParams = it
            }

            // clicks within 500 ms of the previous one are ignored
            var lastClickTime = 0L
            // lastClickTime is local to this bind, so each rebind starts a fresh window, and the
            // first click always passes. An ignored click also moves the window. Example: with
            // taps at 1000, 1400 and 1800 ms, the first opens the image, and the other two are
            // dropped because each lands within 500 ms of the one before it.
            viewsWithCreator.contentContainer.setOnClickListener() {
                Logger.logDebug("OnSafeClick", (System.currentTimeMillis() - lastClickTime).toString())
                val currentTime = System.currentTimeMillis()
                if (currentTime <= lastClickTime + 500) {
                    lastClickTime = System.currentTimeMillis()
                    return@setOnClickListener
                }
                lastClickTime = System.currentTimeMillis()

                clickListener?.onImageClick(msgModel.chatMessage.id, msgModel)
            }
        }
    }
}
