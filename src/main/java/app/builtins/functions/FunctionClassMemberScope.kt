package app.builtins.functions

import app.lock.StorageManager
import app.scopes.ClassMemberScope

internal class FunctionClassMemberScope(storageManager: StorageManager, containingClass: FunctionClass) :
    ClassMemberScope(storageManager, containingClass) {
    /**
     * Only Function and SuspendFunction kinds get a member, and the flag is true only for
     * SuspendFunction. Any other kind gets an empty list.
     */
    override fun computeFunctions(): List<*> {
        val functionKind: FunctionKind = (containingClass as FunctionClass).functionKind
        if (functionKind == FunctionKind.Function) {
            return listOf(FunctionClassMember.Factory.create((containingClass as FunctionClass), false))
        }
        return if (functionKind == FunctionKind.SuspendFunction) listOf(
            FunctionClassMember.Factory.create((containingClass as FunctionClass), true)
        ) else emptyList<Any>()
    }
}
