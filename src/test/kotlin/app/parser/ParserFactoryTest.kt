/*
 * Checks that the shared Yoga config runs with classic errata and that a parser node built from it
 * starts with row flex direction.
 */
package app.parser

import com.facebook.yoga.YogaErrata
import com.facebook.yoga.YogaFlexDirection
import org.junit.Assert.assertEquals
import org.junit.Test

class ParserFactoryTest {
    @Test
    fun nodesOfTheSharedConfigTakeWebDefaultsAndClassicErrata() {
        val config = ParserFactory.createConfig()
        assertEquals(YogaErrata.CLASSIC, config.getErrata())
        assertEquals(YogaFlexDirection.ROW, ParserFactory.createParser(config).getFlexDirection())
    }
}
