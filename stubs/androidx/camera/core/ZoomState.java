package androidx.camera.core;

/* Stand-in for CameraX (androidx.camera:camera-core is not served here): only the members that camera.compat uses. */
public interface ZoomState {
    float getZoomRatio();

    float getMaxZoomRatio();

    float getMinZoomRatio();

    float getLinearZoom();
}
