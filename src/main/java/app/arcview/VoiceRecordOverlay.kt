/*
 * Runs a full-screen hold-to-record voice panel over the activity's content frame.
 * showOverlayOrRequestPermission checks RECORD_AUDIO, then attaches a scrim holding a bottom arc,
 * side arcs, a bubble and a footer, and starts AudioRecorder plus a once-per-second countdown.
 * onMotionEvent maps the finger to BOTTOM, LEFT or RIGHT, and begin() finishes the recording and
 * acts on currentTarget: send the voice, delete the file, or switch to transfer mode to upload and
 * transcribe with retries. In transfer mode the footer buttons set a TRANSFER_* target and
 * confirmSubmit sends text, sends voice or cancels. removeOverlay then detaches the scrim and
 * restores the saved navigation bar color, while keyboard callbacks shift the root and scale the
 * footer and bubble offsets.
 */
package app.arcview

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.Toast
import androidx.lifecycle.LifecycleCoroutineScope
import app.asr.SpeechRecognizer
import app.chat2.ChatViewModel
import app.resources.ColorRes
import app.resources.StringRes
import app.ui.UIUtil
import app.ui.binding.DetailHeaderBinding
import app.util.FileUtils
import app.util.Logger
import app.util.PermissionDialogUtil
import app.util.VibrateUtil
import app.util.dpToPx
import app.util.dpToPxSystem
import app.util.getScreenSize
import app.widget.BaseOverlay
import audio.recording.AudioRecorder
import dialog.DialogUtil
import java.io.File
import kotlin.math.abs
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 语音录制系统
 *
 * 管理底部三层按钮区域：底部弧形按钮、左右侧弧形按钮
 * 包含录音逻辑、气泡提示、颜色过渡和发送流程
 */
class VoiceRecordOverlay(
    private val activity: Activity,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val viewModel: ChatViewModel
) : BaseOverlay() {

    // ====== 权限 ======
    private val permissions = listOf(Manifest.permission.RECORD_AUDIO)

    // ====== 录音相关常量 ======
    private val maxRecordSeconds = 60
    /**
     * From this tick on the bubble counts down; with a 60 second limit it shows 10 down to 1
     * before the automatic stop.
     */
    private val warnSeconds = 50

    // ====== 状态变量 ======
    private var started = false
    /**
     * Set only by the RIGHT branch of the finish callback, and read when TRANSFER_SEND_VOICE is
     * submitted.
     */
    private var recordFile: File? = null
    private var recordDuration: Float? = null
    /**
     * Holds the raw, untrimmed recognizer output; it stays null until transcription succeeds.
     */
    private var asrText: String? = null

    /** 录音倒计时 Handler */
    private var countdownHandler: Handler? = null
    private var countdownRunnable: Runnable? = null
    /**
     * Counts countdown ticks, one per second; stopCountdown sets it back to 0.
     */
    private var elapsedSeconds = 0

    /**
     * Decides what the finish callback and submitByTarget do; applyTargetState, the footer clicks
     * and the timeout change it.
     */
    private var currentTarget = ButtonSide.BOTTOM

    /** 键盘弹出时根布局的位移高度 */
    private var keyboardHeight = 750f
    private val interpolator: TimeInterpolator = AccelerateDecelerateInterpolator()

    /** 全屏遮罩根布局 */
    private val rootLayout by lazy {
        FrameLayout(activity).apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundColor(getScrimColor())
            // Consuming clicks keeps taps on the scrim from reaching the views underneath it.
            isClickable = true
            isFocusable = true
        }
    }

    /** 三层按钮容器 */
    private val panelContainer by lazy {
        FrameLayout(activity).also {
            // Accessing this lazy value also attaches the container to rootLayout, so the first
            // use builds the hierarchy.
            rootLayout.addView(
                it,
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
            it.setOnClickListener {
                // A tap on empty panel space expands the bubble only while a transcription result
                // is shown; in any other bubble state it does nothing.
                if (bubbleView.state == BubbleView.BubbleViewStates.BubbleState.TRANSFER_RESULT) {
                    /** 在转写结果阶段点击面板空白处（不直接在按钮上）展开气泡 */
                    bubbleView.setExpanded(true, animate = false)
                }
            }
        }
    }

    // ====== 按钮区域尺寸 ======
    private val bottomAreaHeight by lazy { activity.dpToPx(124f).toInt() }
    private val transferPanelHeight by lazy { activity.dpToPx(240f).toInt() }
    private val footerBottomMargin by lazy { activity.dpToPx(108f).toInt() }
    private val arrowMarginOffset by lazy { activity.dpToPx(20f).toInt() }

    /** 气泡尺寸 */
    private val bubbleBottomMargin by lazy { footerBottomMargin + transferPanelHeight }
    private val bubbleMargin by lazy { activity.dpToPx(138f).toInt() }
    private val arrowOffset by lazy { activity.dpToPx(24f) }

    private val textResultPanel by lazy {
        // Full screen width and the 124 dp bottom area height define the arc that onMotionEvent
        // tests against.
        BottomArcButtonView(activity, getScreenSize(activity).first.toFloat(), bottomAreaHeight.toFloat()).apply {
            setPrimaryText(activity.getString(StringRes.bottomArcPrimary))
            setSecondaryText(activity.getString(StringRes.bottomArcSecondary))
        }
    }

    /** 左右侧按钮弧形视图 */
    private val voicePanel by lazy {
        SideArcButtonsView(activity, getScreenSize(activity).first.toFloat(), transferPanelHeight.toFloat()).apply {
            setLeftTopText(activity.getString(StringRes.sideArcLeftTop))
            setLeftBottomText(activity.getString(StringRes.sideArcLeftBottom))
            setRightTopText(activity.getString(StringRes.sideArcRightTop))
            setRightBottomText(activity.getString(StringRes.sideArcRightBottom))
        }
    }

    private val bubbleView by lazy {
        BubbleView(activity, this).apply {
            // The bubble gets a reference to this overlay.
            setContent("")
        }
    }

    /** 底部转写标题 */
    private val footerBinding by lazy {
        DetailHeaderBinding.inflate(LayoutInflater.from(activity), panelContainer, false)
    }

    companion object {
        /**
         * Parsed once; besides the scrim background, it is also used as the navigation bar color
         * in transfer mode.
         */
        private val SCRIM_COLOR = Color.parseColor("#BF000000")
        fun getScrimColor(): Int = SCRIM_COLOR
    }

    /**
     * Open means the scrim is attached; removeOverlay detaching it is what closes the overlay.
     */
    override val isOpen: Boolean get() = rootLayout.parent != null

    override fun begin() {
        // The flag ensures finishRecording is requested once per session, so a release and the
        // timeout cannot both finish it; setupViews clears it on the next show.
        if (started) return
        started = true
        startRecording()
    }

    private var savedOrientation: Int? = null

    private fun startRecording() {
        // The callback gets the file path and the duration; everything the user chose while
        // recording is read from currentTarget when this callback fires.
        AudioRecorder.finishRecording(false) { filePath, duration ->
            val file = File(filePath)
            // A recording with a duration below 0.5 triggers a dialog, deletes its file and closes
            // the overlay, whatever the target was.
            if (duration < 0.5) {
                DialogUtil.showSpeakTooShortDialog(activity)
                lifecycleScope.launch {
                    FileUtils.deleteFile(filePath)
                }
                removeOverlay()
                return@finishRecording
            }

            // BOTTOM and TIME_OVER send the voice at once, LEFT discards it, and RIGHT keeps the
            // overlay open for transcription.
            when (currentTarget) {
                ButtonSide.BOTTOM, ButtonSide.TIME_OVER -> {
                    lifecycleScope.launch {
                        Logger.logDebug("VoiceRecordOverlay","audio record result path:${file.toURI()}")
                        viewModel.sendVoiceMessage(file, duration.toInt())
                    }
                    removeOverlay()
                }
                ButtonSide.RIGHT -> {
                    UIUtil.setNavigationBarColor2(activity, getScrimColor())
                    // Switching to TRANSFER hides both arcs and shows the footer before the upload
                    // starts.
                    applyTargetState(ButtonSide.TRANSFER, false)
                    beginTransfer()
                    // The countdown must stop here, or tick 60 would set TIME_OVER and call begin
                    // during transcription.
                    stopCountdown()
                    recordFile = file
                    recordDuration = duration
                    // The file and duration are stored first so the user can still send the voice
                    // if transcription fails.
                    lifecycleScope.launch { uploadAndTranscribe(file) }
                }
                ButtonSide.LEFT -> {
                    lifecycleScope.launch {
                        FileUtils.deleteFile(filePath)
                    }
                    removeOverlay()
                }
                else -> {
                    Logger.logWarning("VoiceRecordOverlay","unexpected target: $currentTarget")
                }
            }
        }
    }

    /**
     * Called only from footer clicks through confirmSubmit; the target set by that click picks the
     * action, and every branch ends with the overlay removed.
     */
    private fun submitByTarget() {
        when (currentTarget) {
            ButtonSide.TRANSFER_SEND_TEXT -> {
                // Whitespace-only text counts as empty and shows a toast, but non-blank text is
                // sent untrimmed.
                if (!TextUtils.isEmpty(asrText?.trim(' ', '\n', '\t', '\r'))) {
                    lifecycleScope.launch {
                        if (TextUtils.isEmpty(asrText)) {
                            Logger.logDebug("VoiceRecordOverlay","asr result empty, can not send text");
                        } else {
                            viewModel.sendTextMessage(asrText!!)
                        }
                    }
                } else {
                    Logger.logDebug("VoiceRecordOverlay", "asr result empty, can not send text")
                    Toast.makeText(activity, "不能发送空文本", Toast.LENGTH_SHORT).show()
                }
            }
            ButtonSide.TRANSFER_SEND_VOICE -> {
                // The send runs in a coroutine, and removeOverlay below runs right after it is
                // launched without waiting for it.
                lifecycleScope.launch {
                    if (recordFile == null || recordDuration == null) {
                        Logger.logDebug("VoiceRecordOverlay","record file or duration empty, can not send voice");
                    } else {
                        viewModel.sendVoiceMessage(recordFile!!, recordDuration!!.toInt())
                    }
                }
            }
            // Cancel sends nothing; it only falls through to removeOverlay.
            ButtonSide.TRANSFER_CANCEL -> {}
            else -> {
                Logger.logWarning("VoiceRecordOverlay","unexpected target: $currentTarget");
            }
        }
        removeOverlay()
    }

    /**
     * If the scrim is not attached the parent cast yields null and nothing is removed, but the
     * countdown is still stopped.
     */
    private fun removeOverlay() {
        stopCountdown()
        val parent = rootLayout.parent
        (parent as? ViewGroup)?.removeView(rootLayout)
        // savedOrientation holds the navigation bar color read in showOverlay; it is restored only
        // if showOverlay ran.
        savedOrientation?.let { UIUtil.setNavigationBarColor2(activity, it) }
    }

    /**
     * 确认提交操作：根据当前目标发送转写文本、发送语音或取消
     */
    private fun confirmSubmit() {
        submitByTarget()
    }

    /**
     * When the keyboard hides, all three offsets are zeroed; when it shows, the current root
     * offset becomes the reference height.
     */
    override fun onKeyboardVisibilityChanged(isVisible: Boolean) {
        if (!isVisible) {
            footerBinding.root.translationY = 0f
            bubbleView.translationY = 0f
            rootLayout.translationY = 0f
        } else {
            // This value is the divisor in onKeyboardTranslation, so it must be non-zero; it
            // starts at 750 until the first time the keyboard is visible.
            keyboardHeight = abs(rootLayout.translationY)
        }
        // The title shows only with the keyboard hidden and a transcription result on screen.
        footerBinding.title.visibility = if (isVisible) View.GONE else if (bubbleView.state == BubbleView.BubbleViewStates.BubbleState.TRANSFER_RESULT) View.VISIBLE else View.GONE
    }

    /**
     * 键盘位移回调：更新整体面板容器的 translationY
     * @param translation
     */
    override fun onKeyboardTranslation(translation: Float) {
        rootLayout.translationY = translation
        // Within 10 px of rest the keyboard counts as closed, which brings back the title for a
        // result.
        if (abs(translation) < 10 && bubbleView.state == BubbleView.BubbleViewStates.BubbleState.TRANSFER_RESULT) {
            footerBinding.title.visibility = View.VISIBLE
        } else {
            footerBinding.title.visibility = View.GONE
        }
        // 键盘位移比例
        val ratio = min(abs(translation), keyboardHeight) / keyboardHeight
        Logger.logDebug("VoiceRecordOverlay","onKeyboardTranslation: $translation, ratio:${ratio}")
        // The root is moved by translation and these children are moved back in proportion, e.g.
        // translation -375 with keyboardHeight 750 gives ratio 0.5, so the footer moves by half of
        // 108 - 20 dp.
        footerBinding.root.translationY = ratio * (footerBottomMargin - arrowMarginOffset)
        // The bubble moves by the same ratio times (108 + 240) - 138 = 210 dp, so at full keyboard
        // height it sits 210 dp lower inside the root.
        bubbleView.translationY = ratio * (bubbleBottomMargin - bubbleMargin)
    }

    /**
     * If permission is missing, only the request runs; both callbacks leave the overlay unshown.
     */
    override fun showOverlayOrRequestPermission() {
        val permissionUtil = PermissionDialogUtil
        val permissionResult = permissionUtil.checkPermissions(activity, permissions)
        if (!permissionResult.allGranted) {
            permissionUtil.requestPermissions(activity, permissions, object : PermissionDialogUtil.PermissionCallback {
                override fun onPermissionsDenied(refusedPermissions: List<String>) {
                }

                override fun onPermissionsGranted() {
                    Logger.logDebug("VoiceRecordOverlay", "request permissions suc")
                }
            })
        } else {
            showOverlay()
            // The overlay is shown before recording starts, so the countdown and the recording
            // begin together.
            AudioRecorder.startRecording()
        }
    }

    private fun showOverlay() {
        // Stores the current navigation bar color for removeOverlay to restore.
        savedOrientation = UIUtil.getNavigationBarColor2(activity)

        val decorView = activity.window.findViewById<FrameLayout>(android.R.id.content)!!
        // Setup, countdown and color change run only on a fresh attach; calling this while open
        // changes nothing except the saved color.
        if (rootLayout.parent == null) {
            decorView.addView(rootLayout)
            Logger.logDebug("VoiceRecordOverlay", "set up children")
            setupViews()
            // Posted so the bubble is placed after layout; pointBubbleToTarget skips its work
            // while the root has zero size.
            rootLayout.post { settleBubbleAtBottom() }
            startCountdown()
            UIUtil.setNavigationBarColor2(activity, BottomArcButtonView.getGradientLightColor())
        }
    }

    private fun settleBubbleAtBottom() {
        val position = ButtonSide.BOTTOM
        pointBubbleTo(position, animate = false)
        applyTargetState(position, animate = false)
    }

    /**
     * 初始化面板子视图：底部弧形按钮、左右侧弧形按钮、气泡和底部操作栏
     */
    private fun setupViews() {
        // Clears the previous session's state so begin() works again and stale files or text
        // cannot be sent.
        started = false
        recordFile = null
        recordDuration = null
        asrText = null

        // The child views are lazy singletons reused across shows, so they are detached here
        // before being added again.
        panelContainer.removeAllViews()

        panelContainer.addView(textResultPanel)
        val screenWidth = getScreenSize(panelContainer.context).first
        val bottomHeight = bottomAreaHeight
        Logger.logDebug("VoiceRecordOverlay","screen width:$screenWidth, bottomArea height: $bottomHeight")
        (textResultPanel.layoutParams as FrameLayout.LayoutParams).also {
            it.width = getScreenSize(panelContainer.context).first
            it.height = bottomAreaHeight
            it.bottomMargin = 0
            it.gravity = Gravity.BOTTOM
            textResultPanel.layoutParams = it
        }

        panelContainer.addView(voicePanel)
        (voicePanel.layoutParams as FrameLayout.LayoutParams).also {
            it.width = getScreenSize(panelContainer.context).first
            it.height = transferPanelHeight
            it.bottomMargin = 0
            it.gravity = Gravity.BOTTOM
            voicePanel.layoutParams = it
        }

        // The bubble's bottom margin of 108 + 240 dp places it above the side-arc panel.
        val bubbleParams = FrameLayout.LayoutParams(bubbleView.bubbleWidth, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.BOTTOM
            bottomMargin = bubbleBottomMargin
        }
        panelContainer.addView(bubbleView, bubbleParams)
        bubbleView.setContent("")
        bubbleView.setArrowVisible(false)
        bubbleView.setPosition(ButtonSide.BOTTOM)

        // bindFooter hides the footer; applyTargetState shows it only for transfer targets.
        bindFooter(footerBinding)

        panelContainer.addView(footerBinding.root)
    }

    /** 启动录音倒计时：临近上限时震动并在气泡提示剩余秒数，到达最大时长时自动结束录音 */
    private fun startCountdown() {
        // Worked example: tick 50 vibrates and shows 10, tick 59 shows 1, and tick 60 leaves the
        // text unchanged, sets TIME_OVER and calls begin.
        elapsedSeconds = 0
        countdownHandler = Handler(Looper.getMainLooper())
        // A local captured by the runnable, so each countdown vibrates at most once.
        var warnShown = false
        countdownRunnable = object : Runnable {
            override fun run() {
                elapsedSeconds++
                if (elapsedSeconds >= warnSeconds) {
                    if (!warnShown) {
                        VibrateUtil.vibrate()
                        warnShown = true
                    }
                    // Re-placed every tick so the countdown bubble follows the finger's current
                    // target.
                    pointBubbleTo(currentTarget, animate = false)
                    val remaining = maxRecordSeconds - elapsedSeconds
                    if (remaining > 0) {
                        bubbleView.setContent("$remaining''后停止录音")
                    }
                    bubbleView.setArrowVisible(true)
                    bubbleView.setPosition(currentTarget)
                }
                if (elapsedSeconds >= maxRecordSeconds) {
                    Logger.logDebug("VoiceRecordOverlay","record to max time, auto stop")
                    /** 自动结束录音，复用 begin 流程 */
                    currentTarget = ButtonSide.TIME_OVER
                    begin()
                } else {
                    // It reposts itself until the limit; the handler is created on the main
                    // looper, so ticks run on the UI thread.
                    countdownHandler?.postDelayed(this, 1000)
                }
            }
        }
        countdownHandler?.postDelayed(countdownRunnable!!, 1000)
        Logger.logDebug("VoiceRecordOverlay","start countdown：${maxRecordSeconds}s")
    }

    /** 停止录音倒计时 */
    private fun stopCountdown() {
        // Removing the pending callback is what ends the loop; clearing the fields also stops any
        // posting through countdownHandler.
        countdownRunnable?.let { countdownHandler?.removeCallbacks(it) }
        countdownHandler = null
        countdownRunnable = null
        elapsedSeconds = 0
        Logger.logDebug("VoiceRecordOverlay","countdown stopped")
    }

    /** 没有转写结果反馈 */
    private fun showEmptyResult() {
        bubbleView.setState(BubbleView.BubbleViewStates.BubbleState.TRANSFER_RESULT_EMPTY)
    }

    /**
     * 转写完成反馈：显示文本
     * @param text 识别出的文本
     */
    private fun showTransferResult(text: String) {
        // The footer switches to result colors and its title becomes visible before the bubble
        // shows the text.
        setFooterState(footerBinding, true)
        bubbleView.setState(BubbleView.BubbleViewStates.BubbleState.TRANSFER_RESULT, text)
    }

    /** 转写失败反馈 */
    private fun showTransferFailed() {
        bubbleView.setState(BubbleView.BubbleViewStates.BubbleState.TRANSFER_FAILED)
    }

    /** 开始转写 */
    private fun beginTransfer() {
        // Besides the bubble state, this shows the pending footer colors and starts the bubble's
        // widening toward the right side.
        bubbleView.setState(BubbleView.BubbleViewStates.BubbleState.DOING_TRANSFER)
        setFooterState(footerBinding, false)
        startBubbleWidthAnimation()
    }

    /**
     * Only the subtitle color, the frame fill (when its background is a GradientDrawable) and the
     * title visibility differ between the two states.
     */
    private fun setFooterState(footer: DetailHeaderBinding, isSuc: Boolean) {
        if (isSuc) {
            footer.subtitle.setTextColor(activity.getColor(ColorRes.transferResultText))
            if (footer.frame.background is GradientDrawable) {
                (footer.frame.background as GradientDrawable).setColor(activity.getColor(ColorRes.transferResultButton))
            }
            footer.title.visibility = View.VISIBLE
        } else {
            footer.subtitle.setTextColor(activity.getColor(ColorRes.transferPendingText))
            if (footer.frame.background is GradientDrawable) {
                (footer.frame.background as GradientDrawable).setColor(activity.getColor(ColorRes.transferPendingButton))
            }
            footer.title.visibility = View.GONE
        }
    }

    /** 上传语音文件并进行转写 */
    private suspend fun uploadAndTranscribe(file: File) {
        // Upload comes first; a null URL after all retries shows the failure state and skips
        // recognition.
        val uploadedUrl = uploadWithRetry(file, 0)
        if (uploadedUrl == null) {
            Logger.logDebug("VoiceRecordOverlay","upload file failed")
            withContext(Dispatchers.Main) { showTransferFailed() }
            return
        }
        Logger.logDebug("VoiceRecordOverlay","upload file suc, url:$uploadedUrl")

        val transcribedText = transcribeWithRetry(uploadedUrl, 0)
        if (transcribedText != null) {
            // Stored before the empty check, so TRANSFER_SEND_TEXT reads exactly what the
            // recognizer returned.
            asrText = transcribedText
            Logger.logDebug("VoiceRecordOverlay","asr voice result:${asrText}")
            // Only an exactly empty string counts as no result; whitespace-only text is shown as a
            // result.
            if (asrText!!.isEmpty()) {
                showEmptyResult()
                return
            }
            showTransferResult(asrText!!)
            return
        }
        Logger.logDebug("VoiceRecordOverlay","asr file failed")
        withContext(Dispatchers.Main) { showTransferFailed() }
    }

    /**
     * Recurses with retryCount 0 to 3, so the upload is tried at most four times in total before
     * it returns null.
     */
    private suspend fun uploadWithRetry(file: File, retryCount: Int): String? {
        val result = viewModel.uploadFile(file.absolutePath)
        if (result != null) return result
        if (retryCount >= 3) return null
        return uploadWithRetry(file, retryCount + 1)
    }

    /**
     * Same scheme as the upload: at most four recognizer calls for each URL.
     */
    private suspend fun transcribeWithRetry(url: String, retryCount: Int): String? {
        val result = SpeechRecognizer.recognize(url)
        if (result != null) return result
        if (retryCount >= 3) return null
        return transcribeWithRetry(url, retryCount + 1)
    }

    /**
     * Posted so the root and bubble widths are measured when the animation reads them.
     */
    private fun startBubbleWidthAnimation() {
        rootLayout.post { runBubbleWidthAnimation() }
    }

    private fun runBubbleWidthAnimation() {
        // Same right-aligned x that pointBubbleToTarget uses for RIGHT.
        val targetBubbleX = rootLayout.width - arrowOffset - bubbleView.bubbleWidth
        val startWidth = bubbleView.width
        val endWidth = bubbleView.bubbleWidth
        // The arrow margin starts at half the current width less 14 dp and ends at endWidth -
        // startArrowMargin - 28 dp.
        val startArrowMargin = startWidth / 2f - 14.dpToPxSystem()
        val arrowOffsetInBubble = endWidth - startArrowMargin - 28.dpToPxSystem()
        Logger.logDebug("VoiceRecordOverlay","animate bubble width from $startWidth to $endWidth, targetX: $targetBubbleX")
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300
            this.interpolator = this@VoiceRecordOverlay.interpolator
            addUpdateListener { animator -> onBubbleWidthAnimated(startWidth, endWidth, targetBubbleX, startArrowMargin, arrowOffsetInBubble, animator) }
            addListener(object : AnimatorListenerAdapter() {
                // Snaps width, x and arrow margin to exact end values, since the last update was
                // computed from a fraction and rounded.
                override fun onAnimationEnd(animation: Animator) {
                    (bubbleView.layoutParams as FrameLayout.LayoutParams).also {
                        it.width = endWidth
                        bubbleView.layoutParams = it
                    }
                    bubbleView.x = targetBubbleX
                    bubbleView.setArrowMargin(arrowOffsetInBubble)
                    Logger.logDebug("VoiceRecordOverlay","bubble width animation end, x: ${bubbleView.x}, width: ${bubbleView.width}, arrowMargin: $arrowOffsetInBubble")
                }
            })
        }.start()
    }

    /**
     * Interpolates width, x and arrow margin linearly; e.g. 200 to 300 at 0.5 gives width 250 and
     * x = target + 50, so the right edge stays at target + endWidth throughout.
     */
    private fun onBubbleWidthAnimated(
        startWidth: Int,
        endWidth: Int,
        targetBubbleX: Float,
        startArrowMargin: Float,
        arrowOffsetInBubble: Float,
        animator: ValueAnimator
    ) {
        val current = animator.animatedValue as Float
        val current1 = (startWidth + (endWidth - startWidth) * current).toInt()
        val p = bubbleView.layoutParams as FrameLayout.LayoutParams
        p.width = current1
        bubbleView.layoutParams = p
        bubbleView.x = targetBubbleX + (endWidth - current1)
        bubbleView.setArrowMargin(startArrowMargin + (arrowOffsetInBubble - startArrowMargin) * current)
    }

    /**
     * Wires the three footer areas to cancel, send-voice and send-text targets; each calls
     * confirmSubmit.
     */
    private fun bindFooter(footer: DetailHeaderBinding) {
        footer.root.visibility = View.GONE
        (footer.root.layoutParams as FrameLayout.LayoutParams).also {
            it.gravity = Gravity.BOTTOM
            it.bottomMargin = footerBottomMargin
            footer.root.layoutParams = it
        }
        footer.header.setOnClickListener { _: View? ->
            currentTarget = ButtonSide.TRANSFER_CANCEL
            confirmSubmit()
        }
        footer.footer.setOnClickListener { v: View? ->
            currentTarget = ButtonSide.TRANSFER_SEND_VOICE
            confirmSubmit()
        }
        // The target is set on every tap, but only submitted once a transcription result is
        // showing.
        footer.frame.setOnClickListener { v: View? ->
            currentTarget = ButtonSide.TRANSFER_SEND_TEXT
            if (bubbleView.state == BubbleView.BubbleViewStates.BubbleState.TRANSFER_RESULT) {
                confirmSubmit()
            }
        }
    }

    /**
     * 手指点击坐标事件处理，计算点击所选位置
     * @param event
     */
    override fun onMotionEvent(event: MotionEvent) {
        if (rootLayout.parent == null) return
        val location = IntArray(2)
        rootLayout.getLocationOnScreen(location)
        // Raw screen coordinates are converted to be relative to the root, which may be shifted by
        // the keyboard.
        val touchX = event.rawX - location[0]
        val touchY = event.rawY - location[1]
        val rootWidth = rootLayout.width
        val rootHeight = rootLayout.height
        if (rootWidth == 0 || rootHeight == 0) return

        val newTarget: ButtonSide
        // A touch below the arc curve at touchX counts as BOTTOM; above it, the screen halves pick
        // LEFT or RIGHT.
        if (touchY >= rootHeight - textResultPanel.getViewHeight() + textResultPanel.computeArcY(touchX)) {
            newTarget = ButtonSide.BOTTOM
        } else if (touchX < rootWidth / 2f) {
            newTarget = ButtonSide.LEFT
        } else {
            newTarget = ButtonSide.RIGHT
        }

        if (newTarget != currentTarget) {
            pointBubbleTo(newTarget, animate = true)
            applyTargetState(newTarget, animate = true)
        }
    }

    /**
     * The bubble's side is set at once, but its x is set after the next layout pass.
     */
    private fun pointBubbleTo(side: ButtonSide, animate: Boolean) {
        bubbleView.setPosition(side)
        rootLayout.post { pointBubbleToTarget(side, animate) }
    }

    private fun pointBubbleToTarget(side: ButtonSide, animate: Boolean) {
        val rootWidth = rootLayout.width
        val rootHeight = rootLayout.height
        if (rootWidth == 0 || rootHeight == 0) return

        // LEFT sits arrowOffset from the left edge, RIGHT the same distance from the right edge,
        // and any other side is centered on screen width.
        val targetX: Float = when (side) {
            ButtonSide.LEFT -> arrowOffset
            ButtonSide.RIGHT -> rootWidth - arrowOffset - bubbleView.bubbleWidth
            else -> (getScreenSize(rootLayout.context).first - bubbleView.bubbleWidth) / 2f
        }
        Logger.logDebug("VoiceRecordOverlay", "point to target: $side, x: $targetX")
        if (animate) {
            bubbleView.animate()
                .x(targetX)
                .setDuration(300)
                .setInterpolator(interpolator)
                .withEndAction { onBubbleAnimationEnd(targetX) }
                .start()
        } else {
            bubbleView.x = targetX
        }
    }

    /**
     * Repeats the final x so the bubble ends exactly on the target.
     */
    private fun onBubbleAnimationEnd(targetX: Float) {
        bubbleView.x = targetX
        Logger.logDebug("VoiceRecordOverlay","bubble animation end, x: ${bubbleView.x}, width:${bubbleView.width}")
    }

    /**
     * Transfer targets hide both arcs and show the footer; recording targets do the opposite,
     * restyle both arcs and set the navigation bar color.
     */
    private fun applyTargetState(side: ButtonSide, animate: Boolean) {
        currentTarget = side
        Logger.logDebug("VoiceRecordOverlay","current target: $side")
        if (side == ButtonSide.TRANSFER
            || side == ButtonSide.TRANSFER_SEND_VOICE
            || side == ButtonSide.TRANSFER_SEND_TEXT
            || side == ButtonSide.TRANSFER_CANCEL) {
            textResultPanel.visibility = View.GONE
            voicePanel.visibility = View.GONE
            footerBinding.root.visibility = View.VISIBLE
        } else {
            textResultPanel.visibility = View.VISIBLE
            voicePanel.visibility = View.VISIBLE
            footerBinding.root.visibility = View.GONE
            textResultPanel.setPosition(side, animate)
            // The navigation bar uses the light gradient color only for BOTTOM and the unselected
            // fill for LEFT and RIGHT.
            UIUtil.setNavigationBarColor2(activity, if (side == ButtonSide.BOTTOM) BottomArcButtonView.getGradientLightColor() else BottomArcButtonView.getUnselectedFillColor())
            voicePanel.setPosition(side)
        }
    }
}
