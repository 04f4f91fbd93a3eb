package builtins.core

import names.ClassId

object BuiltinFqNames {

    /**
     * Insertion order is kept: numeric primitives first, then String, Boolean and Enum, with
     * duplicates collapsed.
     */
    val fqNames: Set<ClassId> = (PrimitiveType.NUMBER_TYPES.map { BuiltinNames.getPrimitiveFqName(it) } +
        BuiltinNames.FqNames.string.toSafe() +
        BuiltinNames.FqNames._boolean.toSafe() +
        BuiltinNames.FqNames._enum.toSafe()).mapTo(LinkedHashSet()) { ClassId.topLevel(it) }

    val fqNamesAlias: Set<ClassId> get() = fqNames
}
