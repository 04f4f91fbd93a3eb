/*
 * Supplies one shared AnnotationDescriptor meant to be attached and detected as a tag, not read.
 * Its fully qualified name comes from the interface's default implementation.
 */
package types.flexible;

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

import java.util.Map;

/**
 * Singleton marker whose presence alone counts, so every accessor except getFqName and toString throws.
 */
public final class EnhancedTypeMarker implements AnnotationDescriptor {

    /**
     * The class holds no state, so this single instance is all callers need.
     */
    public static final EnhancedTypeMarker instance = new EnhancedTypeMarker();

    /**
     * Returns Void only so it can appear where a value is expected; it never returns normally.
     */
    public final Void throwUnsupported() {
        throw new IllegalStateException("No methods should be called on this descriptor. Only its presence matters");
    }

    @Override
    public FqName getFqName() {
        return AnnotationDescriptor.DefaultImpls.getFqName(this);
    }

    @Override
    public SourceElement getSource() {
        throwUnsupported();
        // Unreachable because throwUnsupported always throws; it just lets the method end without
        // a return value, as Java requires.
        throw null;
    }

    @Override
    public KotlinType getType() {
        throwUnsupported();
        throw null;
    }

    @Override
    public Map getAllValueArguments() {
        throwUnsupported();
        throw null;
    }

    @Override
    public String toString() {
        return "[EnhancedType]";
    }
}
