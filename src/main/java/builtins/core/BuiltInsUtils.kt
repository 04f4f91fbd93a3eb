/*
 * Tells whether a class descriptor is the companion object of one of the built-in classes listed
 * in BuiltinFqNames.
 */
package builtins.core

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt

fun BuiltinFqNames.isBuiltinTypeName(classDescriptor: ClassDescriptor): Boolean {
    // Types that are not companion objects return false here, so kotlin.Int itself gives false
    // while the companion of kotlin.Int gives true.
    if (DescriptorUtils.isCompanionObject(classDescriptor)) {
        val classId = DescriptorUtilsKt.getClassId(classDescriptor)
        return fqNamesAlias.contains(classId?.outerClassId)
    }
    return false
}
