/*
 * Translates enum values read from Kotlin metadata protobufs into the descriptor enums of the
 * reflection runtime through stateless when-mappings. The class-kind and modality mappers accept
 * null and fall back to a default. The two variance mappers have no fallback, and the projection
 * mapper throws for the one value without a variance.
 */
package metadata.convert

import kotlin.reflect.jvm.internal.impl.types.Variance as TypeVariance
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Class as ProtoClass
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Modality as ProtoModality
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Type as ProtoType
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.TypeParameter as ProtoTypeParameter

internal object MetadataEnumMapper {
    /**
     * A null or unlisted kind yields CLASS, so such input never fails here but looks like a real
     * class.
     */
    fun mapClassKind(kind: ProtoClass.Kind?): ClassKind =
        when (kind) {
            ProtoClass.Kind.CLASS -> ClassKind.CLASS
            ProtoClass.Kind.INTERFACE -> ClassKind.INTERFACE
            ProtoClass.Kind.ENUM_CLASS -> ClassKind.ENUM_CLASS
            ProtoClass.Kind.ENUM_ENTRY -> ClassKind.ENUM_ENTRY
            ProtoClass.Kind.ANNOTATION_CLASS -> ClassKind.ANNOTATION_CLASS
            // Companion objects become plain OBJECT, so the result does not say whether an object
            // was a companion.
            ProtoClass.Kind.OBJECT, ProtoClass.Kind.COMPANION_OBJECT -> ClassKind.OBJECT
            else -> ClassKind.CLASS
        }

    /**
     * Null or any unlisted modality maps to FINAL.
     */
    fun mapModality(modality: ProtoModality?): Modality =
        when (modality) {
            ProtoModality.FINAL -> Modality.FINAL
            ProtoModality.OPEN -> Modality.OPEN
            ProtoModality.ABSTRACT -> Modality.ABSTRACT
            ProtoModality.SEALED -> Modality.SEALED
            else -> Modality.FINAL
        }

    fun mapProjectionVariance(projection: ProtoType.Argument.Projection): TypeVariance =
        when (projection) {
            ProtoType.Argument.Projection.IN -> TypeVariance.IN_VARIANCE
            ProtoType.Argument.Projection.OUT -> TypeVariance.OUT_VARIANCE
            ProtoType.Argument.Projection.INV -> TypeVariance.INVARIANT
            // A star projection has no variance, so callers must handle STAR before calling this.
            ProtoType.Argument.Projection.STAR -> throw IllegalArgumentException("Only IN, OUT and INV are supported. Actual argument: $projection")
        }

    /**
     * The when has no else branch, so each type-parameter variance must have a case of its own.
     */
    fun mapVariance(variance: ProtoTypeParameter.Variance): TypeVariance =
        when (variance) {
            ProtoTypeParameter.Variance.IN -> TypeVariance.IN_VARIANCE
            ProtoTypeParameter.Variance.OUT -> TypeVariance.OUT_VARIANCE
            ProtoTypeParameter.Variance.INV -> TypeVariance.INVARIANT
        }
}
