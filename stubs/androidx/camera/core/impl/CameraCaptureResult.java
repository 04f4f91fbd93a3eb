package androidx.camera.core.impl;

import androidx.camera.core.impl.utils.ExifData;

/* Stand-in for CameraX (androidx.camera:camera-core is not served here): only the members that camera.compat uses. */
public interface CameraCaptureResult {
    long getTimestamp();

    TagBundle getTagBundle();

    void populateExifData(ExifData.Builder exifBuilder);
}
