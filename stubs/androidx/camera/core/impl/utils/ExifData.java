package androidx.camera.core.impl.utils;

/* Stand-in for CameraX (androidx.camera:camera-core is not served here): only the members that camera.compat uses. */
public final class ExifData {
    public static final class Builder {
    }
}
