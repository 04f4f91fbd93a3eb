/*
 * Tests the pooled ViewAttributeBuilder (building, serializing and recycling) and ViewInflater's
 * lookup of framework views by bare tag name.
 */
package ui.view

import android.app.Application
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SkinAttributesTest {
    @Test
    fun builderKeepsSkinnableAttributesAndStyles() {
        val builder = ViewAttributeBuilder.obtain()
            .setTextColor(7, "text_primary")
            .setSrc(9, "android:ic_menu")
            .addStyle("corner", 4)
            .addStyle("stroke", 1)
        // Only the text color is expected in serialize's output, as name:id-resource; the src set
        // above is not in it. Styles are joined as name:value pairs with |.
        assertEquals("textColor:7-text_primary", builder.serialize())
        assertEquals("corner:4|stroke:1", builder.style)
        // After recycle, obtain must give an empty builder, and the recycled instance's style
        // string is expected to be empty.
        ViewAttributeBuilder.recycle(builder)
        assertTrue(ViewAttributeBuilder.obtain().isEmpty)
        assertEquals("", builder.style)
    }

    @Test
    fun inflaterFindsFrameworkViewsByBareTag() {
        val context = RuntimeEnvironment.getApplication()
        val attrs = Robolectric.buildAttributeSet().build()
        // A bare tag such as TextView must resolve to the framework widget, while an unknown tag
        // gives null instead of throwing.
        assertTrue(ViewInflater.createViewFromTag(context, "TextView", attrs) is TextView)
        assertNull(ViewInflater.createViewFromTag(context, "NoSuchView", attrs))
    }
}
