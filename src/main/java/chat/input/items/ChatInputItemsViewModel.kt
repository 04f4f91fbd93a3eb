package chat.input.items

import com.briravio.REDcity.redcity.R
import route.RouteProto
import improto.ImMemeProto.StickerPack
import improto.ImMemeProto.MemePackType
import app.chat.adapter.EmojiData
import app.proto.MessageProto.Emoji
import app.sdk.SdkClient
import app.util.Logger
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import inject.LazyResolver
import kotlinx.coroutines.launch
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import rpc.RpcProto.CallMethod

class ChatInputItemsViewModel : ViewModel() {

    private val imClient: SdkClient by LazyResolver.inject(SdkClient::class.java)

    private val emojiNames = listOf(
        "ok", "bang", "aixin", "jiayi", "done"
    )

    /**
     * Built eagerly at construction; the `!!` throws unless every name in emojiNames has an entry
     * in EmojiData.emojiLabels, so keep both in step.
     */
    val defaultEmojis: List<ChatInputItem> = emojiNames.map { name ->
        ChatInputItemFactory.createEmojiItem(
            "asset:///emoji/$name.png",
            Emoji.newBuilder()
                .setKey(name)
                .setLabel(EmojiData.emojiLabels[name]!!.name)
                .build()
        )
    }

    val memePacks = MutableLiveData<List<ChatInputItem>>()

    /**
     * Holds the recent, built-in and custom emoji sections in that order, posted together as one
     * value.
     */
    val emojiPackState = MutableLiveData<Triple<List<ChatInputItem>, List<ChatInputItem>, List<ChatInputItem>>>()

    val quickActions: List<ChatInputItem> = listOf(
        ChatInputItemFactory.createTypedItem(R.mipmap.json_icon, R.string.artifact_json, ChatInputType.SendImage),
        ChatInputItemFactory.createTypedItem(R.mipmap.watch_time, R.string.special_watch, ChatInputType.CreateCalendar)
    )

    // 缓存每个组 id 对应的表情包
    val stickersByPack = ConcurrentHashMap<String, List<ChatInputItem>>()
    /**
     * Carries the pack id whose stickers were just stored in stickersByPack; observers read the
     * list from the map by this id.
     */
    val loadedStickerPackId = MutableLiveData<String>()

    suspend fun loadRecentEmojis(): List<ChatInputItem> {
        // Any failure, parse errors included, is logged and treated as no response, so the other
        // sections still load.
        val resp = try {
            imClient.call(CallMethod.CALL_METHOD_GET_IM_RECENT_EMOJIS, null) {
                RouteProto.RecentEmojisResponse.parseFrom(it)
            }
        } catch (e: Throwable) {
            Logger.logErrorWithCause(TAG, "getEmojiRecent failed", e)
            null
        }
        // Logs size null when the call failed.
        Logger.logDebug(TAG, "getEmojiRecent success size:${resp?.emojiIdsList?.size}")
        // Ids with no entry in EmojiData.allLabels are dropped, so a server id without a local
        // asset yields no item.
        val items = resp?.emojiIdsList?.mapNotNull { emojiName ->
            val emoji = EmojiData.allLabels[emojiName]
            if (emoji != null) {
                ChatInputItemFactory.createEmojiItem(
                    "asset:///emoji/$emojiName.png",
                    Emoji.newBuilder()
                        .setKey(emojiName)
                        .setLabel(emoji.name)
                        .build()
                )
            } else {
                null
            }
        }
        // 没有最近使用的表情时不显示标题
        return if (!items.isNullOrEmpty()) {
            listOf(ChatInputItemFactory.createHeaderItem(R.string.recent_emoji)) + items
        } else {
            emptyList()
        }
    }

    fun getEmojiPack(): List<ChatInputItem> {
        val items = EmojiData.emojiLabels.map { (name, emoji) ->
            ChatInputItemFactory.createEmojiItem(
                "asset:///emoji/$name.png",
                Emoji.newBuilder()
                    .setKey(name)
                    .setLabel(emoji.name)
                    .build()
            )
        }
        Logger.logInfo(TAG, "getEmojiPack animate size:${items.size}")
        return listOf(
            ChatInputItemFactory.createHeaderItem(R.string.emoji_pack)
        ) + items
    }

    fun getCustomEmojiPack(): List<ChatInputItem> {
        val items = EmojiData.tagLabels.map { (name, emoji) ->
            ChatInputItemFactory.createEmojiItem(
                "asset:///emoji/$name.png",
                Emoji.newBuilder()
                    .setKey(name)
                    .setLabel(emoji.name)
                    .build()
            )
        }
        return listOf(
            ChatInputItemFactory.createHeaderItem(R.string.custom_emoji_pack)
        ) + items
    }

    fun loadEmojiPacks() {
        viewModelScope.launch {
            // Recent emojis are awaited first; the two local sections are built after, and all
            // three are posted in one update.
            val recent = loadRecentEmojis()
            emojiPackState.postValue(Triple(recent, getEmojiPack(), getCustomEmojiPack()))
        }
    }

    fun loadMemePacks() {
        viewModelScope.launch {
            val resp = try {
                imClient.call(CallMethod.CALL_METHOD_GET_IM_MEME_PACK_GROUP, null) {
                    RouteProto.GetStickersResponse.parseFrom(it)
                }
            } catch (e: Throwable) {
                Logger.logErrorWithCause(TAG, "loadMemePacks CALL_METHOD_GET_IM_MEME_PACK_GROUP error", e)
                null
            }
            val result = mutableListOf<ChatInputItem>()
            // Local entry that always leads the list, ahead of server packs; it gets a fresh
            // random id on every load.
            val emoji = StickerPack.newBuilder()
                .setPackId(UUID.randomUUID().toString())
                .setName("emoji")
                .setType(MemePackType.IM_MEME_PACK_TYPE_EMOJI)
                .setKey("emoji")
                .build()
            result.add(ChatInputItemFactory.createGroupItem(R.drawable.resource_ic_emoji, emoji))
            // If the call failed only the emoji entry is posted, so the logged size is then 1.
            resp?.packsList?.forEach { g ->
                result.add(ChatInputItemFactory.createIconItem(g.iconFileUrl, g))
            }
            Logger.logInfo(TAG, "loadMemePacks success size:${result.size}")
            memePacks.postValue(result)
        }
    }

    fun loadStickers(pack: StickerPack) {
        viewModelScope.launch {
            val resp = try {
                val req = RouteProto.StickerRequest.newBuilder().setPackId(pack.packId).build()
                imClient.call(CallMethod.CALL_METHOD_GET_IM_STICKERS, req) {
                    StickerPack.parseFrom(it)
                }
            } catch (e: Throwable) {
                Logger.logErrorWithCause(TAG, "loadStickers failed", e)
                null
            }
            // On failure nothing is cached or posted; a pack loaded earlier keeps its old
            // stickers.
            if (resp == null) {
                Logger.logVerbose(TAG, "loadStickers failed resp null")
                return@launch
            }
            val items = resp.stickersList.map { s ->
                ChatInputItemFactory.createStickerItem(s.url, s, pack)
            }
            Logger.logInfo(TAG, "loadStickers success size:${items.size}")
            val id = pack.packId
            // The map is written before the id is posted, so an observer reacting to the id finds
            // the list in place. Loading the same pack again replaces its entry.
            stickersByPack[id] = items
            loadedStickerPackId.postValue(id)
        }
    }

    companion object {
        private const val TAG = "ChatInputItemsVM"
    }
}
