/*
 * Checks that BuiltinFqNames.isBuiltinTypeName accepts the companion objects of the built-in Int
 * and String classes found through DefaultBuiltIns, and rejects the Int class descriptor itself.
 */
package builtins.core

import kotlin.reflect.jvm.internal.impl.name.FqName
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class BuiltinFqNamesTest {
    private val builtIns = DefaultBuiltIns.instance

    @Test
    fun companionsOfTheMappedBuiltInsCountButNotTheClasses() {
        val intClass = builtIns.getBuiltInClassByFqName(FqName("kotlin.Int"))
        val stringClass = builtIns.string
        assertTrue(BuiltinFqNames.isBuiltinTypeName(intClass.companionObjectDescriptor!!))
        assertTrue(BuiltinFqNames.isBuiltinTypeName(stringClass.companionObjectDescriptor!!))
        // The classes themselves are not companions.
        assertFalse(BuiltinFqNames.isBuiltinTypeName(intClass))
    }
}
