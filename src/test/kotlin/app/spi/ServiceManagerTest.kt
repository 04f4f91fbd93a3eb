/*
 * Loads the plugin named chat through ServiceManager and checks that it registers chat-runner as
 * the Runnable service. It also checks that an unknown loader name reports false and that a type
 * with no registrations gives an empty set.
 */
package app.spi

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServiceManagerTest {
    @Test
    fun pluginLoaderIsFoundByNameAndFillsTheServices() {
        val context = RuntimeEnvironment.getApplication()
        ServiceManager.loadPlugin("chat", context)
        assertEquals(setOf("chat-runner"), ServiceManager.getServices(Runnable::class.java))
        assertFalse(ServiceManager.loadServiceMetaLoader("missing", HashMap<Any, Any>(), context))
        assertTrue(ServiceManager.getServices(String::class.java).isEmpty())
    }
}
