/*
 * Checks how MessageWindowList joins pulled batches of messages into one contiguous window of seq
 * numbers. pull wraps text items with the given seqs in a MessageListState. addMessageOnPull
 * returns true when it joins the batch and false when it refuses it. The window's first and last
 * seq and its ordered messages are read back at the end.
 */
package app.chat2

import android.app.Application
import android.content.Context
import app.context.AppContextHolder
import app.di.AppModule
import app.proto.MessageProto
import contacts.ContactProto
import improto.ImMemeProto.MessageCategoryType
import improto.ImMemeProto.MessageItem
import improto.ImMemeProto.MessageType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessageWindowListTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppContextHolder.init(context)
        startKoin { androidContext(context); modules(AppModule.module) }
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * Each item gets the id m plus its seq and the text t plus its seq, so the model ids in the
     * window map back to seqs. The other MessageListState arguments stay fixed.
     */
    private fun pull(seqs: List<Long>) = MessageListState(seqs.map { seq ->
        MessageItem.newBuilder().setMessageId("m$seq").setSeq(seq).setMsgType(MessageType.MESSAGE_TYPE_TEXT)
            .setCategory(MessageCategoryType.MESSAGE_CATEGORY_TYPE_CHAT_MESSAGE).setCreateTime(System.currentTimeMillis())
            .setCreator(ContactProto.ContactInfo.newBuilder().apply { contactId_ = "peer"; bitField0_ = 1 }.build().toByteString())
            .setContent(MessageProto.Content.newBuilder().setPlainText(MessageProto.Title.newBuilder().setText("t$seq")).build().toByteString())
            .build()
    }, false, 0L, 0L, Pair(0L, 0L))

    @Test
    fun pulledBatchesJoinOnlyAtTheWindowEnds() = runBlocking {
        val window = MessageWindowList("c1")
        // Trace: 10–11 starts the window. 13 is refused because 12 is missing, and 11 is refused
        // because it is already inside. 12 then touches the upper end and 9 the lower end, giving
        // 9..12.
        assertEquals(true, window.addMessageOnPull(pull(listOf(10L, 11L))))
        assertEquals(false, window.addMessageOnPull(pull(listOf(13L))))
        assertEquals(false, window.addMessageOnPull(pull(listOf(11L))))
        assertEquals(true, window.addMessageOnPull(pull(listOf(12L))))
        assertEquals(true, window.addMessageOnPull(pull(listOf(9L))))
        assertEquals(listOf(9L, 12L), listOf(window.firstSeq, window.lastSeq))
        // Messages are held in seq order whatever order the batches arrived in.
        assertEquals(listOf("m9", "m10", "m11", "m12"), window.messages.map { it.msgModelId })
    }
}
