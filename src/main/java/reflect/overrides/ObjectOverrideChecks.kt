/*
 * Tells whether a reflection descriptor declared in an interface is Object's equals, hashCode or
 * toString. It matches on the name and then on the parameters, so a same-named overload with other
 * parameters is rejected.
 */
package reflect.overrides

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import kotlin.reflect.jvm.internal.impl.types.SimpleType

/**
 * 检查接口中的成员是否为 Object 的 equals、hashCode 或 toString
 */
fun CallableMemberDescriptor.isObjectMemberFunction(): Boolean =
    DescriptorUtils.isInterface(containingDeclaration) && this is FunctionDescriptor && isObjectMember(this)

/**
 * equals qualifies only when its first parameter is Object; hashCode and toString qualify only
 * with no parameters.
 */
fun isObjectMember(fn: FunctionDescriptor): Boolean = when (fn.name.asString()) {
    "equals" -> hasObjectParameter(fn)
    "hashCode", "toString" -> fn.valueParameters.isEmpty()
    else -> false
}

fun hasObjectParameter(fn: FunctionDescriptor): Boolean {
    // Only the first parameter is checked; no parameter, or a type that is not a SimpleType, gives
    // false.
    val idx = fn.valueParameters.firstOrNull() as ValueParameterDescriptor?
    val type = idx?.type as? SimpleType ?: return false

    val declaration = type.constructor.declarationDescriptor
    if (declaration is ClassifierDescriptor) {
        // The check compares the classifier's fully qualified name with java.lang.Object.
        return DescriptorUtils.getFqName(declaration).asString() == "java.lang.Object"
    }

    return false
}
