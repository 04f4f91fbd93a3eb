/*
 * Checks that MessageParser.buildMessageList turns SDK message items into UI models, inserting
 * timestamp dividers and setting pinned and revealed state. setUp saves an account with id "me",
 * and items whose creator is "me" come out with the mine UI type. item builds a chat-category
 * MessageItem whose creator field holds a serialized ContactInfo and whose content holds a
 * serialized MessageProto.Content.
 */
package app.chat.parser

import android.app.Application
import android.content.Context
import app.account.Account
import app.account.AccountService
import app.chat.message.MessageModel
import app.chat.message.MessageType
import app.chat.message.toMessageEntity
import app.context.AppContextHolder
import app.di.AppModule
import app.proto.MessageProto
import contacts.ContactProto
import improto.ImMemeProto.MessageCategoryType
import improto.ImMemeProto.MessageItem
import improto.ImMemeProto.MessageType as ItemType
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
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessageParserTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppContextHolder.init(context)
        startKoin { androidContext(context); modules(AppModule.module) }
        GlobalContext.get().get<AccountService>().saveAccount(Account("me", "t", null, "Me"))
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * Writes contactId_ and the presence bits directly instead of going through a setter. The
     * builder is returned unbuilt so a caller can still set flags, as item 3 does with setFlagged.
     */
    private fun item(seq: Long, sender: String, type: ItemType, content: MessageProto.Content, timeMs: Long) =
        MessageItem.newBuilder().setMessageId("m$seq").setSeq(seq).setMsgType(type)
            .setCategory(MessageCategoryType.MESSAGE_CATEGORY_TYPE_CHAT_MESSAGE).setCreateTime(timeMs)
            .setCreator(ContactProto.ContactInfo.newBuilder().apply { contactId_ = sender; bitField0_ = 1 }.build().toByteString())
            .setContent(content.toByteString())

    @Test
    fun sdkItemsBecomeModelsWithDividersAndTheUnreadPin() {
        // Times are relative to now. Items 1 and 2 are one second apart, and item 3 is 600,000 ms,
        // or ten minutes, after item 2, which puts it 541 s in the future.
        val now = System.currentTimeMillis()
        val text = MessageProto.Content.newBuilder().setPlainText(MessageProto.Title.newBuilder().setText("hi")).build()
        val image = MessageProto.Content.newBuilder().setImage(MessageProto.ImageMessage.newBuilder().setUrl("u").setWidth(4)).build()
        val messages = listOf(
            item(1, "me", ItemType.MESSAGE_TYPE_TEXT, text, now - 60_000),
            item(2, "peer", ItemType.MESSAGE_TYPE_IMAGE, image, now - 59_000),
            item(3, "peer", ItemType.MESSAGE_TYPE_TEXT, text, now - 59_000 + 600_000).setFlagged(true),
        ).map { it.build().toMessageEntity() }

        val models = MessageParser.buildMessageList(MessageListParseParams(true, messages, null, null, Pair(0L, 1L)))

        // There is a divider before item 1, none between items 1 and 2 (one second apart), and one
        // before item 3 (ten minutes later). Item 3, which is flagged, comes out as a RevokeModel.
        assertEquals(listOf(MessageModel.TimestampDividerModel::class, MessageModel.TextModel::class, MessageModel.ImageModel::class,
            MessageModel.TimestampDividerModel::class, MessageModel.RevokeModel::class), models.map { it!!::class })
        val mine = models[1] as MessageModel.TextModel
        // Item 1, created by "me", gets the mine text type and is revealed but not pinned.
        assertEquals(listOf(MessageType.CHAT_TEXT_MINE, "hi", true, false), listOf(mine.messageUIType, mine.content, mine.revealed, mine.pinned))
        val theirs = models[2] as MessageModel.ImageModel
        // Item 2 is pinned while item 1 is not. imageBeans is keyed by the message id, m2.
        assertEquals(listOf(MessageType.CHAT_IMAGE, true), listOf(theirs.messageUIType, theirs.pinned))
        assertEquals(setOf("m2"), theirs.imageBeans.keys)
    }
}
