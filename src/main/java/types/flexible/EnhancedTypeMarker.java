package types.flexible;

import Gc.E_2;

import Pb.a0_2;

import java.util.Map;

/**
 * Singleton marker whose presence alone counts, so every accessor except e and toString throws.
 */
public final class EnhancedTypeMarker implements Qb.c_2 {

    public static final EnhancedTypeMarker instance = new EnhancedTypeMarker();

    public final Void throwUnsupported() {
        throw new IllegalStateException("No methods should be called on this descriptor. Only its presence matters");
    }

    @Override
    public oc.c_2 e() {
        return Qb.c_2.a_2.a(this);
    }

    @Override
    public a0_2 getSource() {
        throwUnsupported();
        // Unreachable. It satisfies the compiler, since throwUnsupported returns Void.
        throw null;
    }

    @Override
    public E_2 getType() {
        throwUnsupported();
        throw null;
    }

    @Override
    public Map a() {
        throwUnsupported();
        throw null;
    }

    @Override
    public String toString() {
        return "[EnhancedType]";
    }
}
