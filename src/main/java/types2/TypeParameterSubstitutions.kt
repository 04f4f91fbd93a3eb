package types2

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor

/**
 * Maps each declared type parameter of [from] to the default type of the type parameter
 * at the same position in [to].
 */
fun substitutionBetween(
    from: ClassDescriptor,
    to: ClassDescriptor
): TypeSubstitutor
{
    val fromParams = from.declaredTypeParameters
    val toParams = to.declaredTypeParameters
    // zip would silently drop extra parameters on a size mismatch, and assert only runs when
    // assertions are enabled.
    assert(fromParams.size == toParams.size)

    // Keys are the type constructors of from; values are projections of the default types of to.
    return TypeSubstitutor.create(
        fromParams.map { it.typeConstructor }.zip(toParams.map {
            TypeUtilsKt.asTypeProjection(
                it.defaultType
            )
        }).toMap()
    )
}
