/*
 * Tests media in the chat through a Robolectric Session: pictures and videos picked and sent, a
 * peer's picture whose original downloads in the viewer, a file preview asked for by Flutter,
 * resend confirmation, and saving to the gallery. openChat() signs in, sends the launcher message,
 * waits for a reply and opens the chat with u2, then returns its ChatFragment. pickAndSend() and
 * tapRow() work through that fragment's presenter and list. The SDK answers on its own threads, so
 * until() takes turns between checking a value and letting the session's looper run.
 */
package com.briravio.REDcity.redcity.chat

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.chat.ContentViewHolder
import app.chat.adapter.ChatMessageAdapter2
import app.chat.message.MessageModel
import app.media.model.MediaFile
import app.media.model.PreviewFile
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequest
import com.briravio.REDcity.redcity.media_ppe.player.REDCityVideoPlayerView
import com.briravio.REDcity.redcity.media_ppe.ui.FilePreviewActivity
import com.briravio.REDcity.redcity.media_ppe.ui.MediaPickerActivity
import com.briravio.REDcity.redcity.media_ppe.ui.MediaPreviewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import start.Session
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import javax.imageio.ImageIO

/** Media from the chat, driven from the start as Dart and the user reach it. */
@RunWith(RobolectricTestRunner::class)
class ChatMediaTest {
    private val lines = mutableListOf<String>()
    /**
     * The callback passed to the session fills lines.
     */
    private val session = Session(null) { lines += it }

    @After
    fun tearDown() {
        // Clears Koin's global context after each test.
        stopKoin()
    }

    private fun openChat(): ChatFragment {
        // Here the pref value is plain JSON, and it is set before start().
        session.step("""pref sessionEdithUser {"userId":"u1","accessToken":"t","email":"u1@example.com","name":"U1"}""")
        session.start()
        session.step("""send redcity/commonChannel {"messageType":"launcherMessageType"}""")
        // Any reply on commonChannel ends this wait, whatever its message type.
        until { lines.firstOrNull { it.startsWith("reply <- redcity/commonChannel") } } // Dart waits for the SDK's start
        session.step("""send redcity/commonChannel {"messageType":"messageList","data":{"action":"open","params":{"chatId":"single_u1@example.com_u2"}}}""")
        // single() fails unless exactly one ChatFragment is attached.
        val chat = (session.top as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<ChatFragment>().single()
        until { chat.getChatPresenter().chatLiveData.value }
        return chat
    }

    /** The SDK answers on its own threads: lets the main looper run until [value] has come. */
    private fun <T> until(value: () -> T?): T {
        // Runs up to 100 rounds. Each round checks value, sleeps 20 ms of real time so the SDK's
        // threads can answer, then runs the session step "wait 100". If value is still null after
        // the last round, the final value()!! throws.
        repeat(100) { value()?.let { return it }; Thread.sleep(20); session.step("wait 100") }
        return value()!!
    }

    /** The user taps the picture button and picks [file] in the picker; returns its message once sent. */
    private fun pickAndSend(chat: ChatFragment, file: MediaFile): MessageModel {
        // Taken before the pick, so only messages sent from now on can match.
        val picked = System.currentTimeMillis()
        session.step("tap chat_image3")
        // The tap opens the picker; the test plays the user's choice by setting its result.
        val picker = session.top as MediaPickerActivity
        // The file goes back in the mediaBeans extra as a one-item list, with RESULT_OK.
        picker.setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra("mediaBeans", arrayListOf(file)))
        picker.finish()
        // Waits for the newest message sent at or after picked whose seq is above zero.
        return until { chat.getChatPresenter().messageList3.value?.second?.lastOrNull { it.chatMessage.sendTimeMs >= picked && it.chatMessage.seq > 0 } }
    }

    /** The user taps the row of [message] once the list shows it. */
    private fun tapRow(chat: ChatFragment, message: MessageModel) {
        val list = chat.getBinding().messageList
        // The last adapter position must be a ContentViewHolder bound to this message's id.
        // Otherwise the result is null and until() keeps waiting.
        val row = until { (list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1) as? ContentViewHolder)?.takeIf { it.currentMessage?.chatMessage?.id == message.chatMessage.id } }
        // Clicking the content container stands for the user's tap on the row.
        row.contentView.contentContainer.performClick()
        session.step("wait 100")
    }

    /**
     * Flattens the tree under view: the view itself first, then its children depth-first.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun aPictureTakenFromThePickerIsSentAndItsRowOpensTheViewer() {
        val chat = openChat()
        val sent = pickAndSend(chat, MediaFile("/sdcard/DCIM/a.jpg", "a.jpg", "image/jpeg", 10, 4, 3, "jpg"))
        assertTrue(sent is MessageModel.ImageModel)

        tapRow(chat, sent)
        val viewer = session.top as MediaPreviewActivity
        // The viewer receives the tapped picture in its mediaCurrentBeans extra.
        assertEquals("/sdcard/DCIM/a.jpg", viewer.intent.getParcelableExtra<MediaFile>("mediaCurrentBeans")!!.path)
        assertTrue(!viewer.isFinishing)
    }

    @Test
    fun aPeersPictureOpensInTheViewerWhereItsOriginalDownloadsShowingProgress() {
        // A 40x30 PNG encoded in memory; the message must report this size.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        // Once held, the server sends the first half of the picture and the rest only when let go.
        val held = AtomicBoolean()
        // Counted down by the test to let a held response finish.
        val letGo = CountDownLatch(1)
        // Port 0 takes a free port. The cached pool keeps a paused response from blocking other
        // requests.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply { executor = Executors.newCachedThreadPool() }
        server.createContext("/p.png") { exchange ->
            exchange.sendResponseHeaders(200, png.size.toLong())
            exchange.responseBody.use { out ->
                out.write(png, 0, png.size / 2)
                out.flush()
                // Waits up to 10 s for letGo, and only once held is set. Requests made before that
                // get the whole body without a pause.
                if (held.get()) letGo.await(10, TimeUnit.SECONDS)
                // The rest is png.size - png.size / 2 bytes, so an odd size loses no byte.
                out.write(png, png.size / 2, png.size - png.size / 2)
            }
        }
        server.start()
        try {
            val chat = openChat()
            // The session plays u2 sending an image message whose URL is on this server.
            session.step("peer single_u1@example.com_u2 u2 image http://127.0.0.1:${server.address.port}/p.png")
            val image = until { chat.getChatPresenter().messageList3.value?.second?.lastOrNull { it is MessageModel.ImageModel } }
            // The message has one image bean, and its width and height must be the PNG's 40 and
            // 30.
            assertEquals(40 to 30, (image as MessageModel.ImageModel).imageBeans.values.single().let { it as MediaFile; it.width to it.height })
            tapRow(chat, image)
            val viewer = session.top as MediaPreviewActivity
            // Read again on each call.
            val count = { viewer.findViewById<TextView>(res.IdRes.pager_count_text) }
            // Waits until the count text is shown with the label the test taps next.
            session.waitUntil { count()?.isShown == true && count().text.toString() == "查看原图" }
            // Set before the tap, so the original's request pauses after its first half.
            held.set(true)
            session.step("taptext 查看原图")
            // The download's progress shows while it runs; once done, the original is shown and the label goes.
            session.waitUntil { count().isShown && count().text.endsWith("%") }
            // While the request is paused the label ends in a percentage; releasing the latch lets
            // the download finish.
            letGo.countDown()
            session.waitUntil { !count().isShown }
        } finally {
            // Stops at once. Because this is in finally, a failed assert does not leave the server
            // bound.
            server.stop(0)
        }
    }

    @Test
    fun aPickedVideoGoesOutAsAVideoAndPlaysInTheViewersPlayer() {
        val chat = openChat()
        // 3 s as the device's player reads it (16 bytes a ms without an MP4 header).
        val clip = java.io.File(org.robolectric.RuntimeEnvironment.getApplication().cacheDir, "v.mp4").apply { writeBytes(ByteArray(48_000)) }
        // The JSON argument gives the clip's file uri and a duration of 3 seconds.
        val video = MediaFile("/sdcard/DCIM/v.jpg", "v.mp4", "video/mp4", 10, 4, 3, "mp4",
            """{"uuid":"v","videoUri":"file://${clip.path}","videoDurationS":3}""")
        val sent = pickAndSend(chat, video)
        assertTrue(sent is MessageModel.VideoModel)

        tapRow(chat, sent)
        val viewer = session.top as MediaPreviewActivity
        // Exactly one player view must be in the viewer's window.
        val player = views(viewer.window.decorView).filterIsInstance<REDCityVideoPlayerView>().single()
        // The player is tagged with the uri it plays.
        assertEquals("file://${clip.path}", player.tag)
        // The total time reads 00:03 once the player has read the clip.
        session.waitUntil { viewer.findViewById<TextView>(com.briravio.REDcity.redcity.R.id.video_total_time_text).text.toString() == "00:03" }
    }

    @Test
    fun aFileThatFlutterPreviewsOpensTheFilePreview() {
        // No sign-in and no chat: Flutter's previewFile message alone opens the preview.
        session.start()
        session.step("""send redcity/commonChannel {"messageType":"previewFile","data":{"params":{"url":"http://127.0.0.1:9/files/report.pdf","size":12}}}""")
        val preview = session.top as FilePreviewActivity
        val file = preview.intent.getParcelableExtra<PreviewFile>("arg_preview_file")!!
        // The url's last segment is report.pdf, which gives the filename and the pdf extension;
        // the size comes from params as a Long.
        assertEquals(listOf("report.pdf", "pdf", 12L), listOf(file.filename, file.fileExt, file.fileSize))
    }

    @Test
    fun aFailedMessageAsksBeforeItIsSentAgain() {
        val chat = openChat()
        val sent = pickAndSend(chat, MediaFile("/sdcard/DCIM/a.jpg", "a.jpg", "image/jpeg", 10, 4, 3, "jpg"))
        (chat.getBinding().messageList.adapter as ChatMessageAdapter2).onResendRequested(sent)
        // Asking to resend opens a confirmation dialog.
        val dialog = ShadowDialog.getLatestDialog()
        val texts = views(dialog.window!!.decorView).filterIsInstance<TextView>()
        // The dialog's question and its two buttons, in view order.
        assertEquals(listOf("发送失败，重发该消息？", "重发", "取消"), texts.map { it.text.toString() })
        // Clicks the last of them, the second button.
        texts.last().performClick()
        session.step("wait 1000")
        assertTrue(!dialog.isShowing)
    }

    @Test
    fun aPictureOfTheGalleryIsPickedOnceThePickerMayReadItGoesOutAndTheViewerSavesItToTheGallery() {
        val chat = openChat()
        val picture = java.io.File(org.robolectric.RuntimeEnvironment.getApplication().cacheDir, "beach.jpg")
        // A 640x480 solid blue JPEG at quality 90, written to the cache dir.
        picture.outputStream().use { Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The session adds the file to the gallery and reports its uri on a line starting with
        // "gallery ".
        session.step("media ${picture.path}")
        val picked = System.currentTimeMillis()
        session.step("tap chat_image3")
        // The picker asks to read the gallery; the user allows it, and the picture is listed. The app's Fresco reads
        // pictures into its native memory pool: the gallery's picture is there as it is in the file.
        session.step("permission grant")
        // Waits until the picker's selectable image has a controller, which means the listing is
        // bound.
        until { session.top!!.findViewById<SimpleDraweeView>(com.briravio.REDcity.redcity.R.id.selectableImage)?.controller }
        // Fetches the encoded bytes that Fresco holds for the uri reported last.
        val encoded = Fresco.getImagePipeline().fetchEncodedImage(ImageRequest.fromUri(lines.last { it.startsWith("gallery ") }.removePrefix("gallery ")), null)
        session.waitUntil { encoded.isFinished }
        // Copies the pooled buffer out into a byte array so it can be compared with the file.
        val bytes = encoded.result!!.get().let { b -> ByteArray(b.size()).also { b.read(0, it, 0, it.size) } }
        // The bytes must match the JPEG on disk exactly.
        assertTrue(bytes.contentEquals(picture.readBytes()))
        // Selects the picture; the send label then carries a count of 1.
        session.step("tap checkContainer")
        session.step("taptext 发送(1)")

        // The same match that pickAndSend() uses: sent at or after picked, with a positive seq.
        val sent = until { chat.getChatPresenter().messageList3.value?.second?.lastOrNull { it.chatMessage.sendTimeMs >= picked && it.chatMessage.seq > 0 } }
        assertTrue(sent is MessageModel.ImageModel)

        // In the viewer, the user saves it to the gallery: a new picture there holds its bytes.
        tapRow(chat, sent)
        session.step("tap pager_badge_image")
        // Waits for the toast that reports the save.
        session.waitUntil { ShadowToast.getTextOfLatestToast() == "已保存到相册" }
        val resolver = session.top!!.contentResolver
        // Lists the _data path of every row in the external images table.
        val saved = resolver.query(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf("_data"), null, null)!!
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
        // Two rows: the picture the session added, plus the saved copy.
        assertEquals(2, saved.size)
        // The first listed file must hold the original JPEG's bytes.
        assertTrue(java.io.File(saved.first()).readBytes().contentEquals(picture.readBytes()))
    }
}
