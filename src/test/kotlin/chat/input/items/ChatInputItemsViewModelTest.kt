package chat.input.items

import android.app.Application
import android.content.Context
import android.os.Looper
import app.config.AppInfo
import app.config.Endpoints
import app.config.LoggerConfig
import app.config.RequestConfig
import app.config.StorageConfig
import app.di.AppModule
import app.sdk.SdkClient
import com.briravio.REDcity.redcity.R
import improto.ImMemeProto.MemePackType
import improto.ImMemeProto.StickerPack
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import route.RouteProto
import rpc.RpcProto.CallMethod
import uniffi.sdk.initSdk

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatInputItemsViewModelTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        startKoin { androidContext(context); modules(AppModule.module) }
        runBlocking {
            val dir = context.filesDir.canonicalPath
            initSdk("me", StorageConfig("$dir/db", "$dir/dl", null), AppInfo("1.0", "dev", 1, null, null),
                LoggerConfig("trace", false, "$dir/log", listOf()),
                RequestConfig("c=1", Endpoints("http://127.0.0.1:1", "", "", ""), null))
        }
        GlobalContext.get().get<SdkClient>().init()
    }

    @After
    fun tearDown() = stopKoin()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun memePacksAndTheirStickersComeFromTheSdk() {
        runBlocking {
            GlobalContext.get().get<SdkClient>().call(CallMethod.CALL_METHOD_ADD_IM_CUSTOM_STICKER_FROM_IMAGE,
                RouteProto.StickerRequest.newBuilder().setUrl("http://127.0.0.1/s.png").build()) { improto.ImMemeProto.Sticker.parseFrom(it) }
        }
        val vm = ChatInputItemsViewModel()
        vm.loadMemePacks()
        idle()
        val packs = vm.memePacks.value!!.map { it.payload as StickerPack }
        assertEquals(MemePackType.IM_MEME_PACK_TYPE_EMOJI, packs[0].type)
        assertEquals(listOf("emoji", "custom"), packs.map { it.name })

        vm.loadStickers(packs[1])
        idle()
        assertEquals("custom", vm.loadedStickerPackId.value)
        val sticker = vm.stickersByPack["custom"]!!.single()
        assertEquals("http://127.0.0.1/s.png", sticker.iconUrl)
        assertEquals(packs[1], (sticker.payload as MemePayloadSticker).pack)
    }

    @Test
    fun failedRecentEmojiCallStillPostsTheLocalSections() {
        val vm = ChatInputItemsViewModel()
        vm.loadEmojiPacks()
        idle()
        val (recent, builtIn, custom) = vm.emojiPackState.value!!
        assertEquals(emptyList<ChatInputItem>(), recent)
        assertEquals(R.string.emoji_pack, builtIn[0].iconTextResId)
        assertEquals(ItemType.Header, custom[0].type)
        assertEquals(R.string.custom_emoji_pack, custom[0].iconTextResId)
    }
}
