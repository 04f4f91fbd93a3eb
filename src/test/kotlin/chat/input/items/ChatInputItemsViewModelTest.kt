/*
 * Drives ChatInputItemsViewModel against the SDK client that Koin starts before each test and
 * stops after it. One test adds a custom sticker through the SDK, then loads the meme packs and
 * that pack's stickers; the other loads emoji packs and checks the sections posted after the
 * recent-emoji call fails. Results arrive as LiveData values posted from the SDK's thread, so
 * await keeps running the main looper until a value is there.
 */
package chat.input.items

import android.app.Application
import android.content.Context
import android.os.Looper
import app.sdk.SdkClient
import app.sdk.startKoinAndSdk
import com.briravio.REDcity.redcity.R
import improto.ImMemeProto.MemePackType
import improto.ImMemeProto.StickerPack
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import route.RouteProto
import rpc.RpcProto.CallMethod

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatInputItemsViewModelTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        startKoinAndSdk(context)
        // The client is fetched from Koin and initialised before any test calls it.
        GlobalContext.get().get<SdkClient>().init()
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * Runs every task queued on Robolectric's paused main looper, where posted LiveData values
     * land.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The SDK answers on its own thread: runs the main looper until the value has been posted. */
    private fun <T> await(live: androidx.lifecycle.LiveData<T>): T {
        // Up to 300 rounds of 10 ms, about 3 s, returning the first non-null value.
        repeat(300) { idle(); live.value?.let { return it }; Thread.sleep(10) }
        throw AssertionError("nothing posted")
    }

    @Test
    fun memePacksAndTheirStickersComeFromTheSdk() {
        runBlocking {
            // Adds one custom sticker from an image URL, so the custom pack has exactly one
            // sticker to load.
            GlobalContext.get().get<SdkClient>().call(CallMethod.CALL_METHOD_ADD_IM_CUSTOM_STICKER_FROM_IMAGE,
                RouteProto.AddCustomStickerFromImageRequest.newBuilder().setUrl("http://127.0.0.1/s.png").build()) { improto.ImMemeProto.StickerInfo.parseFrom(it) }
        }
        val vm = ChatInputItemsViewModel()
        vm.loadMemePacks()
        val packs = await(vm.memePacks).map { it.payload as StickerPack }
        assertEquals(MemePackType.IM_MEME_PACK_TYPE_EMOJI, packs[0].type)
        // The emoji pack must come first, then the custom one.
        assertEquals(listOf("emoji", "custom"), packs.map { it.name })

        vm.loadStickers(packs[1])
        // The pack id is posted once that pack's stickers are stored in stickersByPack.
        assertEquals("custom", await(vm.loadedStickerPackId))
        val sticker = vm.stickersByPack["custom"]!!.single()
        assertEquals("http://127.0.0.1/s.png", sticker.iconUrl)
        assertEquals(packs[1], (sticker.payload as MemePayloadSticker).pack)
    }

    @Test
    fun failedRecentEmojiCallStillPostsTheLocalSections() {
        val vm = ChatInputItemsViewModel()
        vm.loadEmojiPacks()
        // The state splits into recent, built-in and custom sections; recent stays empty while the
        // other two still start with their header items.
        val (recent, builtIn, custom) = await(vm.emojiPackState)
        assertEquals(emptyList<ChatInputItem>(), recent)
        assertEquals(R.string.emoji_pack, builtIn[0].iconTextResId)
        assertEquals(ItemType.Header, custom[0].type)
        assertEquals(R.string.custom_emoji_pack, custom[0].iconTextResId)
    }
}
