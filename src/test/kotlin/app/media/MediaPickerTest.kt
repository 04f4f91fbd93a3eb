/*
 * Drives the media picker end to end under Robolectric. A content provider registered under the
 * MediaStore authority serves files from the app's files directory, and MediaActivityLauncher
 * starts MediaPickerActivity. The tests tap rows, the header and the preview to check what the
 * picker returns. Rows whose file does not exist are left out, and the list fills asynchronously,
 * so idle pumps the main looper until a condition holds. Results come back as MediaFile
 * parcelables under mediaBeans, in the order the items were checked.
 */
package app.media

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.provider.MediaStore
import android.widget.CheckBox
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.RecyclerView
import app.cache.MediaActivityLauncher
import app.media.model.MediaFile
import com.briravio.REDcity.redcity.R
import com.briravio.REDcity.redcity.media_ppe.ui.MediaPickerActivity
import com.briravio.REDcity.redcity.media_ppe.ui.MediaPickerPreviewActivity
import com.facebook.drawee.backends.pipeline.Fresco
import com.github.piasy.biv.BigImageViewer
import com.github.piasy.biv.loader.fresco.FrescoImageLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaPickerTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Fresco.initialize(context)
        BigImageViewer.initialize(FrescoImageLoader.with(context))
        // Three 100-byte images plus one path that is never written, so the gallery has four rows
        // and the picker shows three.
        gallery((1..3).map { File(context.filesDir, "IMG_$it.jpg").apply { writeBytes(ByteArray(100) { 1 }) } } + File(context.filesDir, "missing.jpg"))
        // Both media read permissions are granted before any picker starts.
        shadowOf(context).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
    }

    /** The device's gallery holds [files], listed in this order (the newest first). */
    private fun gallery(files: List<File>) =
        Robolectric.setupContentProvider(start.DeviceMediaStore::class.java, MediaStore.AUTHORITY).let { store -> files.asReversed().forEach { store.add(it) } }

    /**
     * Advances the main looper in 20 ms steps, sleeping 5 ms between steps, until the condition
     * holds or 5 s pass. It returns either way, so callers assert afterwards. idle { true } runs a
     * single step.
     */
    private fun idle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        } while (!until() && System.currentTimeMillis() < end)
    }

    private fun openPicker(): Pair<Activity, RecyclerView> {
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The launcher needs a registered result contract. Its callback is empty because the tests
        // read the picker's result from its shadow.
        val launcher = host.activityResultRegistry.register("pick", ActivityResultContracts.StartActivityForResult()) {}
        MediaActivityLauncher.launchMediaPicker(host, launcher)
        // Robolectric does not start activities by itself. The intent the launcher sent is taken
        // from the host's shadow, and the picker is built from it.
        val picker = Robolectric.buildActivity(MediaPickerActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val list = picker.findViewById<RecyclerView>(R.id.threadList)!!
        // Waits until the first rows are bound.
        idle { list.childCount > 0 }
        return picker to list
    }

    @Test
    fun picksGalleryItemsAndReturnsThemInSelectionOrder() {
        val (picker, list) = openPicker()
        // The row whose file is missing is left out.
        assertEquals(3, list.childCount)

        // Checks the third row (IMG_3) and then the first row (IMG_1).
        list.getChildAt(2).findViewById<android.view.View>(R.id.checkContainer)!!.performClick()
        list.getChildAt(0).findViewById<android.view.View>(R.id.checkContainer)!!.performClick()
        idle { true }
        // The header shows the selection count, and each row shows its place in the selection, so
        // the first row shows 2.
        assertEquals("发送(2)", picker.findViewById<TextView>(R.id.headerTitle)!!.text.toString())
        assertEquals("2", (list.getChildAt(0).findViewById<TextView>(R.id.selectableTitle)!!).text.toString())

        // The header also works as the send button. Tapping it finishes the picker with RESULT_OK.
        picker.findViewById<TextView>(R.id.headerTitle)!!.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        val beans = shadowOf(picker).resultIntent.getParcelableArrayListExtra<MediaFile>("mediaBeans")!!
        // The result is in selection order, not gallery order.
        assertEquals(listOf("IMG_3.jpg", "IMG_1.jpg"), beans.map { File(it.path).name })
        assertTrue(picker.isFinishing)
    }

    @Test
    fun pagesPastFilteredRowsAndTakesThePermissionAnswer() {
        // 21 rows whose first is missing: the first page keeps 19, and the next page still loads.
        gallery(listOf(File(context.filesDir, "gone.jpg")) + (1..20).map { File(context.filesDir, "P_$it.jpg").apply { writeBytes(ByteArray(10) { 1 }) } })
        val (picker, list) = openPicker()
        // Waits for the first page: 19 rows, because the missing file is dropped.
        idle { list.adapter!!.itemCount >= 19 }
        val fragment = (picker as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentByTag("MediaPickerFragment")
            as MediaPickerFragment
        // ViewModelProvider on the fragment returns the view model stored for that fragment,
        // creating one if none exists.
        val model = androidx.lifecycle.ViewModelProvider(fragment)[ui.media.viewmodel.MediaItemsViewModel::class.java]
        model.loadMediaItems(context)
        // After the second load, every existing file is listed: 21 rows minus the missing one is
        // 20.
        idle { model.items.value!!.size == 20 && model.loading.value == false }
        assertEquals(20, model.items.value!!.size)
        // The next page is empty: paging ends and loading is over.
        model.loadMediaItems(context)
        idle { model.loadingMore.value == true }
        assertEquals(true, model.loadingMore.value)
        assertEquals(false, model.loading.value)

        val permissions = arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        // A grant result of -1 is PERMISSION_DENIED and 0 is PERMISSION_GRANTED. The fragment
        // writes the answer for this request code into readMediaPermission.
        fragment.onRequestPermissionsResult(1100, permissions, intArrayOf(-1, -1))
        assertEquals(false, model.readMediaPermission.value)
        fragment.onRequestPermissionsResult(1100, permissions, intArrayOf(0, 0))
        assertEquals(true, model.readMediaPermission.value)
    }

    @Test
    fun previewChecksAnItemAndFinishesThePickerWithTheSelection() {
        val (picker, list) = openPicker()
        // Checks IMG_2 in the second row, then taps the first row itself, which opens the preview
        // on IMG_1.
        list.getChildAt(1).findViewById<android.view.View>(R.id.checkContainer)!!.performClick()
        list.getChildAt(0).performClick()
        val previewIntent = shadowOf(picker).nextStartedActivity
        val preview = Robolectric.buildActivity(MediaPickerPreviewActivity::class.java, previewIntent).setup().get()
        idle { true }
        val check = preview.findViewById<CheckBox>(R.id.checkBox)!!
        // The previewed item, IMG_1, is not selected yet.
        assertFalse(check.isChecked)

        preview.findViewById<android.view.View>(R.id.checkContainer)!!.performClick()
        val done = preview.findViewById<TextView>(R.id.headerTitle)!!
        // The done label now counts IMG_2 plus the item checked in the preview.
        idle { done.text.toString() == "完成(2)" }
        assertEquals("完成(2)", done.text.toString())
        done.performClick()
        val result = shadowOf(preview).resultIntent
        // The preview returns paths in selection order: IMG_2 first, then IMG_1.
        assertEquals(listOf("IMG_2.jpg", "IMG_1.jpg"), result.getStringArrayListExtra("mediaSelectedPaths")!!.map { File(it).name })

        // The preview's result is fed back to the picker by hand. The picker then finishes with
        // the same two files as MediaFile beans.
        shadowOf(picker).receiveResult(previewIntent, Activity.RESULT_OK, result)
        val beans = shadowOf(picker).resultIntent.getParcelableArrayListExtra<MediaFile>("mediaBeans")!!
        assertEquals(listOf("IMG_2.jpg", "IMG_1.jpg"), beans.map { File(it.path).name })
    }
}
