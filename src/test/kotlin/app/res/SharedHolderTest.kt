package app.res

import org.junit.Assert.assertSame
import org.junit.Test

class SharedHolderTest {
    @Test
    fun helperIsMadeOnFirstUseAndKept() {
        val helper = SharedHolder.INSTANCE.getHelper()
        assertSame(helper, SharedHolder.INSTANCE.getHelper())
        assertSame(helper, SharedHolder.INSTANCE.helper)
    }
}
