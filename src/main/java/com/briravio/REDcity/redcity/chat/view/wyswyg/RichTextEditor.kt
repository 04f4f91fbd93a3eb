/*
 * Chat input field that turns mentions, URLs and clipboard content into structured message text. A
 * TextWatcher and a key listener are attached only while the view is in a window. Together they
 * record the latest edit, switch into a mention state when a single "@" is typed, report new URLs
 * and whether text is present to editorListener, and delete mention spans as a unit on backspace.
 * insertContent uses up the mention state by replacing the recorded "@". The context menu
 * overrides cut, copy and paste so that messages move as MessageProto content rather than as plain
 * text.
 */
package com.briravio.REDcity.redcity.chat.view.wyswyg

import android.content.ClipboardManager
import android.content.Context
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import app.chat2.ChatViewModel
import app.proto.MessageProto
import richtext.EditState
import richtext.EditorListener
import app.message.span.MentionSpan
import app.message.span.MessageSpan
import app.message.transform.MessageTransformer
import app.message.transform.RenderConfig
import app.util.Logger
import app.util.ServerEnvConfig
import app.widget.NewlineEditText
import kotlin.math.max
import kotlin.math.min

class RichTextEditor : NewlineEditText {

    constructor(context: Context, attr: AttributeSet?) : super(context, attr)

    /**
     * Either Idle or Mention. beforeTextChanged resets it to Idle on every edit, so Mention lasts
     * only until the next text change.
     */
    private var editState: EditState = EditState.Idle
    var editorListener: EditorListener? = null
    /**
     * These hold the arguments of the last onTextChanged call; in the Mention state, insertContent
     * uses start and count as the range to replace.
     */
    var s: CharSequence? = null
    var start: Int = 0
    var before: Int = 0
    var count: Int = 0

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            Logger.logDebug(
                "RichTextEditor", "beforeTextChanged s:$s start:$start count:$count after:$after"
            )
            editState = EditState.Idle
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            Logger.logDebug(
                "RichTextEditor", "onTextChanged s:$s start:$start before:$before count:$count"
            )
            this@RichTextEditor.s = s
            this@RichTextEditor.start = start
            this@RichTextEditor.before = before
            this@RichTextEditor.count = count

            // URL detection runs only when more than four characters arrive in one change, such as
            // a paste, not during ordinary typing.
            if (count > 4) {
                detectUrls(s)
            }

            // Example: typing "@" at index 5 gives start 5 and count 1, so the range 5 until 6 is
            // the "@", and a later insertContent replaces exactly that character. Changes made
            // while the view is unfocused do not enter the mention state.
            if (count == 1 && TextUtils.equals(s?.subSequence(start, start + count), "@") && hasFocus()) {
                Logger.logInfo("RichTextEditor", "onMention")
                editState = EditState.Mention
                editorListener?.onMention(start, count)
            }

        }

        override fun afterTextChanged(s: Editable?) {
            Logger.logDebug(
                "RichTextEditor", "afterTextChanged s:$s"
            )
            // Reports true when any text remains and false for null or empty text.
            editorListener?.onContentChanged(!(s == null || s.isEmpty()))
        }

    }
    /**
     * URLs already reported. Nothing in this class removes entries, so each URL string reaches
     * onNewUrls at most once per editor.
     */
    private val seenUrls: MutableSet<String> = mutableSetOf()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Both listeners exist only while the view is attached; text set while detached triggers
        // no mention or URL callbacks.
        addTextChangedListener(textWatcher)
        setOnKeyListener(keyListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeTextChangedListener(textWatcher)
        setOnKeyListener(null)
    }

    /**
     * Sends only the key-down event, which passes through keyListener, so a backspace right after
     * a mention removes the whole mention. Returns false without sending anything when focus
     * cannot be taken.
     */
    fun sendBackspace(): Boolean {
        return if (requestFocus()) {
            this.dispatchKeyEvent(
                KeyEvent(
                KeyEvent.ACTION_DOWN,
                KeyEvent.KEYCODE_DEL
            )
            )
        } else {
            false
        }
    }

    fun insertContent(content: Spanned) {
        when (editState) {
            EditState.Idle -> {
                // When both ends are -1 there is no selection and the content is appended at the
                // end; otherwise it replaces the selection, or is inserted at the cursor when the
                // selection is collapsed.
                if (selectionStart == -1 && selectionEnd == -1) {
                    append(content)
                } else {
                    text?.replace(selectionStart, selectionEnd, content)
                }
            }

            EditState.Mention -> {
                // Replaces the recorded "@" with the content, such as a mention span, then leaves
                // the mention state.
                text?.replace(start, start + count, content)
                editState = EditState.Idle
            }
            else -> {}
        }
    }

    // Deletes a mention span as a whole when backspace hits inside it
    private val keyListener = View.OnKeyListener { _, keyCode, event ->
        var ret = false
        // Only MentionSpans are checked. The first one that the cursor or selection touches is
        // deleted and the event is consumed by returning true; otherwise the default backspace
        // runs.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
            text?.let { text ->
                text.getSpans(0, text.length, MessageSpan::class.java)?.let { spans ->
                    for (span in spans) {
                        val spanStart = text.getSpanStart(span)
                        val spanEnd = text.getSpanEnd(span)
                        val selectionStart = selectionStart
                        val selectionEnd = selectionEnd
                        if (span is MentionSpan) {
                            if (selectionStart == selectionEnd) {
                                // The cursor must sit past the span's first character. Example:
                                // for a span from 3 to 8, a cursor at 8 deletes 3 to 8, while a
                                // cursor at 3 lies before the span and falls through to a normal
                                // backspace.
                                if (selectionStart in (spanStart + 1)..spanEnd) {
                                    text.delete(spanStart, spanEnd)
                                    ret = true
                                    break
                                }
                            } else {
                                if (selectionStart in (spanStart + 1) until spanEnd ||
                                    selectionEnd in (spanStart + 1) until spanEnd
                                ) {
                                    // Deletes the union of the selection and the span. Example: a
                                    // selection from 1 to 5 over a span from 3 to 8 deletes 1 to
                                    // 8.
                                    text.delete(
                                        min(selectionStart, spanStart),
                                        max(selectionEnd, spanEnd)
                                    )
                                    ret = true
                                    break
                                }
                            }

                        }
                    }
                }
            }

        }
        ret
    }

    private fun detectUrls(s: CharSequence?) {
        // The scan runs only when the whole text begins with "http" in any letter case; matches
        // are then collected from the entire text using the configured URL regex.
        if (s != null && s.startsWith("http", true) || s != null && s.startsWith("https", true)) {
            val newUrls: MutableList<String> = mutableListOf()
            ServerEnvConfig.urlRegex().findAll(s).forEach {
                val url = it.value
                if (!seenUrls.contains(url)) {
                    newUrls.add(url)
                    seenUrls.add(url)
                }
            }
            if (newUrls.isNotEmpty()) {
                Logger.logInfo("RichTextEditor", "onNewUrlDetected newUrls:$newUrls")
                editorListener?.onNewUrls(newUrls)
            }
        }
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        val ret = when (id) {
            android.R.id.cut, android.R.id.copy -> {
                var result = false
                // Copy builds the message from the selected range. Cut then also deletes the
                // selected range. Empty text leaves the action to the default handler.
                if (editableText.isNotEmpty()) {
                    // min and max normalise the selection, so a backward selection still copies
                    // the right range.
                    ChatViewModel.copyMessage(
                        context,
                        MessageTransformer.buildMessage(
                            SpannableStringBuilder(
                                editableText,
                                min(selectionStart, selectionEnd),
                                max(selectionStart, selectionEnd)
                            )
                        )
                    )
                    if (id == android.R.id.cut) {
                        text?.delete(selectionStart, selectionEnd)
                    }
                    result = true
                }
                result
            }

            android.R.id.paste -> {
                var result = false
                val clipboard =
                    context.applicationContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.primaryClip?.let { clip ->
                    if (clip.itemCount > 0) {
                        if (clip.itemCount > 1) {
                            // A clip with two or more items is treated as rich content. The second
                            // item's intent carries the message bytes under messageClipboard, and
                            // these are rendered back into spans with the default render config.
                            clip.getItemAt(1)?.let {
                                try {
                                    val content = MessageProto.Content.parseFrom(
                                        it.intent.getByteArrayExtra("messageClipboard")
                                    )
                                    val spanned = SpannableStringBuilder()
                                    MessageTransformer.appendMessageContent(
                                        context,
                                        spanned,
                                        content,
                                        RenderConfig.defaultConfig()
                                    )
                                    text?.replace(selectionStart, selectionEnd, spanned)
                                    Logger.logInfo(
                                        "RichTextEditor",
                                        "paste rich text success $spanned"
                                    )
                                    result = true
                                } catch (e: Throwable) {
                                    Logger.logWarning("RichTextEditor", "paste failed ${e.message}")
                                }
                            }

                        } else {
                            clip.getItemAt(0)?.takeIf { it.text != null }?.let {
                                text?.replace(selectionStart, selectionEnd, it.text)
                                Logger.logDebug("RichTextEditor", "paste plain text success ${it.text}")
                                // Plain-text pastes always go through URL detection here, whatever
                                // their length.
                                detectUrls(it.text)
                                result = true
                            }

                        }
                    }
                }
                result
            }

            else -> {
                false
            }
        }
        // super runs only when this method did not handle the action, because the || stops at
        // true.
        return ret || super.onTextContextMenuItem(id)
    }

}
