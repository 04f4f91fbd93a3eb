package builtins.core

import descriptors.ClassDescriptor
import resolve.DescriptorUtils
import descriptorutil.ClassIdUtils

fun BuiltinFqNames.isBuiltinTypeName(classDescriptor: ClassDescriptor): Boolean {
    if (DescriptorUtils.isBuiltInClass(classDescriptor)) {
        val classId = ClassIdUtils.getClassId(classDescriptor)
        // Checks the outer class id, not the class's own id; a null id gives false.
        return fqNamesAlias.contains(classId?.outerClassId)
    }
    return false
}
