/*
 * Drives ChatInputItemsView under Robolectric, with Koin and the SDK started before each test and
 * Koin stopped after it. The first test adds two custom stickers through SDK calls and loads them
 * through ChatInputItemsViewModel. It binds them to the view and deletes the first one from its
 * long-press popup. The first badge tap only asks for confirmation; the second removes the sticker
 * from the SDK, the adapter and the screen. The second test checks the grid span count of a narrow
 * panel and that lifting the finger closes an emoji popup. SDK answers arrive on another thread,
 * so assertions wait by idling the main looper in bounded loops.
 */
package com.briravio.REDcity.redcity.chat.input

import android.app.Application
import android.os.Looper
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import app.sdk.SdkClient
import app.sdk.startKoinAndSdk
import chat.input.items.ChatInputItemsViewModel
import com.briravio.REDcity.redcity.R
import com.facebook.drawee.backends.pipeline.Fresco
import improto.ImMemeProto
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import route.RouteProto
import rpc.RpcProto.CallMethod

/** E6: a custom sticker of the input panel is deleted from its long-press popup, against the SDK stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatInputItemsViewTest {
    /**
     * JUnit builds a new instance for each test, so each test gets a freshly set-up activity.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    /**
     * This is a getter, not a stored value, so each read resolves SdkClient from the Koin context.
     * It can only be used between startKoinAndSdk in setUp and stopKoin in tearDown.
     */
    private val sdk get() = GlobalContext.get().get<SdkClient>()

    @Before
    fun setUp() {
        // Koin has to be started first, because the sdk getter used two lines down resolves
        // through GlobalContext.
        startKoinAndSdk(activity)
        // Fresco is initialized before any ChatInputItemsView is built in a test.
        Fresco.initialize(activity)
        sdk.init()
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * Runs the tasks queued on the main looper, so posted LiveData values, adapter updates and
     * popups take effect before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The SDK answers on its own thread: runs the main looper until the value has been posted. */
    private fun <T> await(live: androidx.lifecycle.LiveData<T>): T {
        // Polls at most 300 times, 10 ms apart. A value that never arrives fails after about 3
        // seconds instead of hanging. A null value counts as not posted yet.
        repeat(300) { idle(); live.value?.let { return it }; Thread.sleep(10) }
        throw AssertionError("nothing posted")
    }

    /**
     * Reads the pack "custom" straight from the SDK, without the view model, so the test can
     * compare what the SDK holds with what the view shows. The !! fails the test if the call
     * yields null.
     */
    private fun customStickers(): List<ImMemeProto.StickerInfo> = runBlocking {
        sdk.call(CallMethod.CALL_METHOD_GET_IM_STICKERS, RouteProto.StickersRequest.newBuilder().setPackId("custom").build()) {
            ImMemeProto.StickerPack.parseFrom(it)
        }!!.stickersList
    }

    @Test
    fun customStickerIsDeletedAfterTheSecondTapOnItsBadge() {
        // Two stickers are added so that one is left after the delete, and it can be seen moving
        // up into row 0.
        runBlocking {
            for (url in listOf("http://127.0.0.1/s.png", "http://127.0.0.1/t.png")) {
                sdk.call(CallMethod.CALL_METHOD_ADD_IM_CUSTOM_STICKER_FROM_IMAGE,
                    RouteProto.AddCustomStickerFromImageRequest.newBuilder().setUrl(url).build()) { ImMemeProto.StickerInfo.parseFrom(it) }
            }
        }
        val vm = ChatInputItemsViewModel()
        vm.loadMemePacks()
        // Assumes the custom pack is the second meme pack. If that order changes, the cast or the
        // later lookup under "custom" fails.
        vm.loadStickers(await(vm.memePacks)[1].payload as ImMemeProto.StickerPack)
        // Waiting for the loaded pack id makes sure stickersByPack already holds the custom
        // stickers read on the following lines.
        await(vm.loadedStickerPackId)

        val view = ChatInputItemsView(activity)
        activity.setContentView(view)
        val items = vm.stickersByPack["custom"]!!
        // Keeps the first sticker's id so the delete can be checked by id, not only by count.
        val first = (items[0].payload as chat.input.items.MemePayloadSticker).sticker.stickerId
        view.setItems(items)
        idle()
        val list = view.findViewById<RecyclerView>(R.id.list_recycler)!!
        val item = list.getChildAt(0)
        assertTrue(item.performLongClick())
        // The view keeps the popup it showed under the R.id.popup tag of the long-pressed item.
        // That tag is the test's only way to reach the popup's content.
        val popup = item.getTag(R.id.popup) as PopupWindow
        val badge = popup.contentView.findViewById<android.view.View>(R.id.card_badge_frame)!!
        val subtitle = popup.contentView.findViewById<TextView>(R.id.card_subtitle)!!

        badge.performClick()
        idle()
        // One tap only switches the subtitle to the confirmation text "确认删除", and the SDK still
        // holds every sticker.
        assertEquals("确认删除", subtitle.text.toString())
        assertEquals("one tap deletes nothing", items.size, customStickers().size)

        badge.performClick()
        // The delete reaches the SDK on its own thread.
        repeat(300) { if (ShadowToast.getTextOfLatestToast() == null) { Thread.sleep(10); idle() } }
        assertEquals(items.size - 1, customStickers().size)
        assertTrue(customStickers().none { it.stickerId == first })
        // The adapter drops the row as well, so the SDK and the list agree on one fewer item.
        assertEquals(items.size - 1, list.adapter!!.itemCount)
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
        assertTrue(!popup.isShowing)
        // The next sticker moved up into the deleted one's row, and its long press now reports that row.
        idle()
        // After the shift, the surviving sticker's row has R.id.position tag 0, not the 1 it had
        // before.
        assertEquals(0, list.findViewHolderForAdapterPosition(0)!!.itemView.getTag(R.id.position))
    }

    @Test
    fun gridOnANarrowPanelKeepsOneColumnAndLiftingTheFingerClosesTheEmojiPopup() {
        // A layoutMode of "1" with a 10dp width must give a single column. adaptiveGridSpanCount
        // is read right after construction, before the view is attached.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.layoutMode, "1")
            .addAttribute(android.R.attr.layout_width, "10dp")
            .build()
        val view = ChatInputItemsView(activity, attrs)
        assertEquals(1, view.adaptiveGridSpanCount)

        activity.setContentView(view)
        // One default emoji is enough to have a child in row 0 to long-press.
        view.setItems(ChatInputItemsViewModel().defaultEmojis.take(1))
        idle()
        val item = view.findViewById<RecyclerView>(R.id.list_recycler)!!.getChildAt(0)
        assertTrue(item.performLongClick())
        val popup = item.getTag(R.id.popup) as PopupWindow
        assertTrue(popup.isShowing)
        // ACTION_UP is sent to the panel, not to the item. The popup is already closed with no
        // idle call, so dispatchTouchEvent dismisses it synchronously.
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 1f, 1f, 0))
        assertTrue(!popup.isShowing)
    }
}
