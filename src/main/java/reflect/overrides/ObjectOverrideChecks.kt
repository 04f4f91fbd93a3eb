package reflect.overrides

/**
 * 检查接口中的成员是否为 Object 的 equals、hashCode 或 toString
 */
fun CallableMemberDescriptor.isObjectMemberFunction(): Boolean =
    containingDeclaration.isInterface && this is LazyPackageViewDescriptorImpl && isObjectMember(this)

/**
 * hashCode and toString match only with no parameters, and equals only when its first parameter
 * passes the check below.
 */
fun isObjectMember(fn: LazyPackageViewDescriptorImpl): Boolean = when (fn.name.asString()) {
    "equals" -> hasObjectParameter(fn)
    "hashCode", "toString" -> fn.valueParameters.isEmpty()
    else -> false
}

/**
 * False when there is no first parameter or its type is not a SimpleType.
 */
fun hasObjectParameter(fn: LazyPackageViewDescriptorImpl): Boolean {
    val idx = fn.valueParameters.firstOrNull() as ValueParameter?
    val type = idx?.type as? SimpleType ?: return false

    val declaration = type.declarationDescriptor
    if (declaration is Declaration) {
        return declaration.annotations?.fqName == "java.lang.Object"
    }

    return false
}
