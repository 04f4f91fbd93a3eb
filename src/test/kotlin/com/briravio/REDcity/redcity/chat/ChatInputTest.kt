/*
 * Drives the chat's input bar end to end through a Robolectric Session. Each test signs in as u1
 * by pref, sends Flutter's launcher message, waits for its reply and then opens a single chat with
 * a peer id of its own. Steps go to the session as text commands such as tap, type, hold,
 * permission grant and back. Results are read back from the top activity's views, from the message
 * list adapter through sent(), or from the SdkClient that Koin provides. peer must be set before
 * open(), because chatId is built from it on each read.
 */
package com.briravio.REDcity.redcity.chat

import android.Manifest
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.chat.adapter.ChatMessageAdapter2
import app.chat.message.MessageType
import app.message.span.MentionSpan
import app.proto.MessageProto
import app.sdk.SdkClient
import audio.recording.AudioRecorder
import chat.input.items.ChatInputItem
import chat.input.items.MemePayloadSticker
import com.briravio.REDcity.redcity.route.RouteFlutterActivity
import dialog.VoiceShortDialog
import conversation.ConversationProto
import improto.ImMemeProto
import kotlinx.coroutines.runBlocking
import mention.MentionProtos
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import route.RouteProto
import rpc.RpcProto.CallMethod
import start.Session
import java.io.File

/** The chat's input bar as Flutter opens the chat: the emoji and sticker panel, mentions, hold-to-talk and drafts. */
@RunWith(RobolectricTestRunner::class)
class ChatInputTest {
    /**
     * Every line the session reports is appended here, and open() polls it for the reply to the
     * launcher message.
     */
    private val lines = mutableListOf<String>()
    /**
     * The callback passed to the session is what fills lines.
     */
    private val session = Session(null) { lines += it }
    /**
     * Each test sets its own peer before open(), so each test gets a different chat id.
     */
    private var peer = "i1"
    private val chatId get() = "single_u1@example.com_$peer"

    @After
    fun tearDown() {
        // Clears Koin's global context, which sdk() reads through GlobalContext, so the next
        // test's session does not see this one's.
        stopKoin()
    }

    private fun open() {
        session.start()
        // The signed-in user is stored as a JSON string inside the pref value, with its quotes
        // escaped.
        session.step("""pref sessionEdithUser "{\"userId\":\"u1\",\"accessToken\":\"t\",\"email\":\"u1@example.com\",\"name\":\"U1\"}"""")
        session.step("""send redcity/commonChannel {"messageType":"launcherMessageType"}""")
        // Matches the reply to the launcher message itself; the chat is opened only after it.
        session.waitUntil { lines.any { it.startsWith("reply <- redcity/commonChannel") && it.contains("launcherMessageType") } }
        openChat()
    }

    /** Opens the chat as Flutter does, once its conversation and draft are read. */
    private fun openChat() {
        // The same commonChannel message that Flutter sends to open a chat, carrying the chatId
        // built from peer.
        session.step("""send redcity/commonChannel {"messageType":"messageList","data":{"action":"open","params":{"chatId":"$chatId"}}}""")
        // Each safe call yields null while the activity, fragment or presenter is not up yet, so
        // the wait keeps polling until the chat live data holds a value.
        session.waitUntil { (session.top as? ChatActivity)?.chatFragment?.getChatPresenter()?.getChatLiveData()?.value != null }
    }

    /**
     * Resolves SdkClient from Koin on each call rather than keeping it.
     */
    private fun sdk() = GlobalContext.get().get<SdkClient>()

    /**
     * Looked up on the top activity at each call; this throws if no activity is on top.
     */
    private fun editor() = session.top!!.findViewById<EditText>(res.IdRes.chat_rich_editor)

    /**
     * The messages the list shows, in adapter order, with timestamp divider rows left out. The
     * tests check its size and its last entry.
     */
    private fun sent() = (session.top!!.findViewById<RecyclerView>(res.IdRes.list).adapter as ChatMessageAdapter2).currentList
        .filter { it.messageUIType != MessageType.TIMESTAMP_DIVIDER }.map { it.chatMessage }

    /** The shown item views of the input panels under [root], each tagged with its item. */
    private fun items(root: View): List<View> = when {
        // A view tagged with a ChatInputItem counts as one item, and its children are not
        // searched.
        root.getTag(app.R.id.item) is ChatInputItem -> listOf(root)
        // Otherwise a ViewGroup's children are walked depth-first, in child order.
        root is ViewGroup -> (0 until root.childCount).flatMap { items(root.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Throws ClassCastException on a view without an item tag, so only call it on views that
     * items() returned.
     */
    private fun payload(v: View) = (v.getTag(app.R.id.item) as ChatInputItem).payload

    @Test
    fun theEmojiPanelPutsEmojisInTheEditorAndSendsStickersAndTheText() {
        open()
        runBlocking {
            // Adds a custom sticker through the SDK before the panel opens, so the custom pack's
            // tab has a sticker later. The parsed StickerInfo is not used.
            sdk().call(CallMethod.CALL_METHOD_ADD_IM_CUSTOM_STICKER_FROM_IMAGE,
                RouteProto.AddCustomStickerFromImageRequest.newBuilder().setUrl("http://127.0.0.1/s.png").build()) { ImMemeProto.StickerInfo.parseFrom(it) }
        }
        session.step("tap chat_image2")
        val panel = session.top!!.findViewById<View>(res.IdRes.chat_items_pack_view)
        // Emoji items appear only after the panel loads, so the test waits for them.
        session.waitUntil { items(panel).any { payload(it) is MessageProto.Emoji } }
        assertEquals(View.VISIBLE, session.top!!.findViewById<View>(res.IdRes.chat_frame1).visibility)

        // An emoji of the first page goes into the editor and becomes recently used.
        val emoji = items(panel).first { payload(it) is MessageProto.Emoji }
        emoji.performClick()
        val key = (payload(emoji) as MessageProto.Emoji).key
        // The editor holds the emoji as bracketed text, so its text starts with "[".
        assertTrue(editor().text.toString().startsWith("["))
        // Reads the SDK's recent emojis on each call and takes the first id, or null when the list
        // is empty. The !! fails if the call itself returns null.
        val recent = { runBlocking { sdk().call(CallMethod.CALL_METHOD_GET_IM_RECENT_EMOJIS, null) { RouteProto.RecentEmojisResponse.parseFrom(it) } }!!.emojiIdsList.firstOrNull() }
        // The recent list changes after the click, so it is polled before the assert.
        session.waitUntil { recent() == key }
        assertEquals(key, recent())

        // The page's send action sends the editor's text: a lone emoji goes out as an emoji message.
        panel.findViewById<View>(res.IdRes.row_title).performClick()
        // Waits until the send shows in the list.
        session.waitUntil { sent().isNotEmpty() }
        // After the send the editor is empty.
        assertEquals("", editor().text.toString())
        assertEquals(ImMemeProto.MessageType.MESSAGE_TYPE_EMOJI, sent().last().type)

        // The custom pack's tab shows its sticker; tapping it sends the sticker.
        val tabs = panel.findViewById<View>(res.IdRes.pager_input_items)
        // Taps the tab whose item is a sticker pack of the custom type, which switches the pager
        // to that pack.
        items(tabs).first { (payload(it) as? ImMemeProto.StickerPack)?.type == ImMemeProto.MemePackType.IM_MEME_PACK_TYPE_CUSTOM }.performClick()
        val pager = panel.findViewById<ViewPager2>(res.IdRes.input_pager)
        // ViewPager2 keeps its pages in an inner RecyclerView at child 0. The current page is that
        // recycler's holder at currentItem, and it is null until laid out.
        val page = { (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)?.itemView }
        session.waitUntil { page()?.let { p -> items(p).any { payload(it) is MemePayloadSticker } } == true }
        items(page()!!).first { payload(it) is MemePayloadSticker }.performClick()
        // Two entries: the emoji message first and the sticker second.
        session.waitUntil { sent().size == 2 }
        assertEquals(ImMemeProto.MessageType.MESSAGE_TYPE_STICKER, sent().last().type)
    }

    @Test
    fun aTypedAtMentionsWhomTheGroupAtPagePicksAndBackspaceDeletesTheWholeMention() {
        peer = "i2"
        open()
        // The user's tap focuses the editor: only then does a typed "@" open the page.
        session.step("tap chat_rich_editor")
        // "Hi " is three characters long, which is why the mention is expected to start at index
        // 3.
        session.step("type chat_rich_editor Hi ")
        // Typing "@" after the editor has focus opens the group at page as a RouteFlutterActivity.
        session.step("type chat_rich_editor @")
        val picker = session.top!!
        assertTrue(picker is RouteFlutterActivity)
        assertEquals("/group/at", picker.intent.getStringExtra("initial_route"))

        // Flutter's picker hands back the people it picked.
        val chatter = MentionProtos.ChatMention.newBuilder().setContactId("u9").setName("Nine").build().toByteArray()
        (picker as host.FlutterHostActivity).flutterEngine!!.dartExecutor.binaryMessenger.fromDart("redcity/commonChannel",
            mapOf("messageType" to "callbackMentionList", "data" to mapOf("params" to mapOf("chatters" to listOf(chatter))))) {}
        // Lets the main looper run the callback's work before the editor is read.
        session.step("wait 0")

        val text = editor().text
        // single() also asserts that the picker's answer made exactly one mention span.
        val mention = text.getSpans(0, text.length, MentionSpan::class.java).single()
        assertEquals("u9", mention.message.key)
        // The span runs from just after "Hi " to the end of the text.
        assertEquals(3, text.getSpanStart(mention))
        assertEquals(text.length, text.getSpanEnd(mention))

        // Puts the cursor right after the mention.
        editor().setSelection(text.length)
        session.step("wait 0")
        (editor() as com.briravio.REDcity.redcity.chat.view.wyswyg.RichTextEditor).sendBackspace()
        // One backspace removes the whole span, which leaves only "Hi ".
        assertEquals("Hi ", editor().text.toString())
    }

    @Test
    fun aMentionAddedAfterATypedLinkIsSentInTextOrder() {
        peer = "i7"
        open()
        session.step("tap chat_rich_editor")
        session.step("type chat_rich_editor see https://example.com/a ")
        session.step("type chat_rich_editor @")
        // The picker's answer carries serialized ChatMention protobufs; this one is for contact
        // u9.
        val chatter = MentionProtos.ChatMention.newBuilder().setContactId("u9").setName("Nine").build().toByteArray()
        (session.top as host.FlutterHostActivity).flutterEngine!!.dartExecutor.binaryMessenger.fromDart("redcity/commonChannel",
            mapOf("messageType" to "callbackMentionList", "data" to mapOf("params" to mapOf("chatters" to listOf(chatter))))) {}
        session.step("wait 0")

        // The message's blocks follow the editor's text: the link, then the mention, each once.
        session.step("tap chat_send_text")
        session.waitUntil { sent().isNotEmpty() }
        // Paragraph elements are dropped so that only the inline blocks are compared.
        val blocks = MessageProto.Content.parseFrom(sent().single().content).richText.elementsList.filter { !it.hasParagraph() }
        // Links are labelled with their url key, mentions with their key, and any other block by
        // its text. So the expected order is the text, the link, the trailing space, then the
        // mention.
        assertEquals(listOf("see ", "link https://example.com/a", " ", "@u9"),
            blocks.map { if (it.hasLink()) "link ${it.link.key}" else if (it.hasMention()) "@${it.mention.key}" else it.text.text })
    }

    @Test
    fun holdingTheVoiceButtonRecordsAndSendsAVoiceMessageAndATooShortOneIsDropped() {
        peer = "i3"
        open()
        // The first press asks for the microphone; the user allows it.
        session.step("hold chat_image1 50")
        // This grant answers the request raised by the first hold; that hold sends nothing.
        session.step("permission grant")

        // A quick press records too little: the short-voice dialog tells so and nothing is sent.
        session.step("hold chat_image1 50")
        // A 50 ms hold ends in the short-voice dialog.
        assertTrue(ShadowDialog.getLatestDialog() is VoiceShortDialog)
        assertEquals(emptyList<Any>(), sent())

        // Held a second or more: the device's microphone records it.
        val before = System.currentTimeMillis()
        session.step("hold chat_image1 1000")
        // Whole seconds of wall time the hold took, rounded down. If the hold step took 1.4 s,
        // held is 1 and the duration must be exactly 1.
        val held = (System.currentTimeMillis() - before) / 1000
        session.waitUntil { sent().isNotEmpty() }
        val voice = sent().single()
        assertEquals(ImMemeProto.MessageType.MESSAGE_TYPE_VOICE, voice.type)
        // The duration is read from the message's content proto.
        assertTrue(MessageProto.Content.parseFrom(voice.content).voice.duration.toLong() in 1..held)
    }

    @Test
    fun withoutTheMicrophonePermissionAPressAsksForItAndNothingIsTooShort() {
        peer = "i5"
        open()
        session.step("hold chat_image1 50")
        // Without a grant, the hold only requests RECORD_AUDIO, which shows through the
        // Robolectric shadow of the top activity.
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), shadowOf(session.top!!).lastRequestedPermission?.requestedPermissions?.toList())
        assertTrue(ShadowDialog.getLatestDialog() !is VoiceShortDialog)
    }

    @Test
    fun whatIsLeftInTheEditorComesBackAsTheDraft() {
        peer = "i4"
        open()
        session.step("type chat_rich_editor half a thought")
        // Leaving the chat is what should store the editor's text as the conversation's draft.
        session.step("back")
        // ENTER_CHAT returns the conversation, and its draft is read. A null result gives null, so
        // the wait keeps polling.
        val draft = { runBlocking { sdk().call(CallMethod.CALL_METHOD_ENTER_CHAT, RouteProto.ChatInfo.newBuilder().setChatId(chatId).build()) { ConversationProto.Conversation.parseFrom(it) } }?.draft }
        session.waitUntil { draft() == "half a thought" }
        // Opening the chat again should put the draft back into the editor.
        openChat()
        session.waitUntil { editor().text.toString() == "half a thought" }
        assertEquals("half a thought", editor().text.toString())
    }

    @Test
    fun aHoldSlidToTheLeftDropsTheVoice() {
        peer = "i6"
        open()
        session.step("hold chat_image1 50")
        session.step("permission grant")
        // The hold slides to the left before it is let go.
        session.step("hold chat_image1 1000 left")
        // Its recording is deleted, and nothing is sent.
        val recording = File(AudioRecorder.outputPath!!)
        // AudioRecorder.outputPath names the last recording's file, and the wait ends once that
        // file is gone.
        session.waitUntil { !recording.exists() }
        assertEquals(emptyList<Any>(), sent())
    }
}
