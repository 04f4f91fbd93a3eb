package androidx.camera.core.impl;

/* Stand-in for CameraX (androidx.camera:camera-core is not served here): only the members that camera.compat uses. */
public class TagBundle {
}
