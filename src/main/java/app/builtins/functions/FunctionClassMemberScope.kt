/*
 * Supplies the member functions that a function class declares, picked by the class's function
 * kind. For the plain Function kind it returns a single invoke descriptor made with the flag
 * false. For SuspendFunction it returns one made with the flag true. Any other kind gets no
 * declared functions from this scope. Lookup recording is handed to ResolutionScope's default
 * implementation.
 */
package app.builtins.functions

import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionClassDescriptor as FunctionClass
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionInvokeDescriptor
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionTypeKind
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.scopes.ResolutionScope
import kotlin.reflect.jvm.internal.impl.resolve.scopes.GivenFunctionsMemberScope
import kotlin.reflect.jvm.internal.impl.storage.StorageManager

internal class FunctionClassMemberScope(storageManager: StorageManager, containingClass: FunctionClass) :
    GivenFunctionsMemberScope(storageManager, containingClass) {
    override fun computeDeclaredFunctions(): List<FunctionDescriptor> {
        val functionKind: FunctionTypeKind = (containingClass as FunctionClass).functionTypeKind
        if (functionKind == FunctionTypeKind.Function.INSTANCE) {
            // Only this boolean differs from the SuspendFunction branch below, which passes true
            // for the same containing class.
            return listOf((FunctionInvokeDescriptor::Factory).get().create((containingClass as FunctionClass), false))
        }
        // Any kind that is neither Function nor SuspendFunction falls through to an empty list, so
        // this scope declares no invoke for it.
        return if (functionKind == FunctionTypeKind.SuspendFunction.INSTANCE) listOf(
            (FunctionInvokeDescriptor::Factory).get().create((containingClass as FunctionClass), true)
        ) else emptyList()
    }

    override fun recordLookup(name: Name, location: LookupLocation) = ResolutionScope.DefaultImpls.recordLookup(this, name, location)
}
