/*
 * Checks that LayoutDirection.resolveDirection reads the layout direction from a context's
 * configuration, giving Ltr for the default and Rtl for an Arabic-locale configuration. It also
 * checks that toIndex throws for a value it does not know.
 */
package app.direction

import android.app.Application
import android.content.res.Configuration
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LayoutDirectionTest {
    @Test
    fun anRtlContextResolvesToRtlAndUnknownValuesHaveNoIndex() {
        val app = RuntimeEnvironment.getApplication()
        // setLayoutDirection derives the direction from the locale, and Arabic is right-to-left.
        val rtl = app.createConfigurationContext(Configuration(app.resources.configuration).apply { setLayoutDirection(Locale("ar")) })
        assertEquals(LayoutDirection.Ltr, LayoutDirection.resolveDirection(app))
        val direction = LayoutDirection.resolveDirection(rtl)
        assertEquals(LayoutDirection.Rtl, direction)
        assertEquals(1, direction.toIndex())
        assertThrows(IllegalArgumentException::class.java) { LayoutDirection(7).toIndex() }
    }
}
