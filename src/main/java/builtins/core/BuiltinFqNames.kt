/*
 * Holds the fixed set of class ids for the numeric primitives plus String, Boolean and Enum.
 */
package builtins.core

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.name.ClassId

object BuiltinFqNames {

    /**
     * Each FqName becomes a top-level ClassId, and the LinkedHashSet keeps the insertion order
     * with numbers first.
     */
    val fqNames: Set<ClassId> = (PrimitiveType.NUMBER_TYPES.map { StandardNames.getPrimitiveFqName(it) } +
        StandardNames.FqNames.string.toSafe() +
        StandardNames.FqNames._boolean.toSafe() +
        StandardNames.FqNames._enum.toSafe()).mapTo(LinkedHashSet()) { ClassId.topLevel(it) }

    /**
     * Returns the same set as fqNames.
     */
    val fqNamesAlias: Set<ClassId> get() = fqNames
}
