package camera.compat;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.impl.CameraCaptureResult;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.utils.ExifData;

/**
 * 将 CameraCaptureResult 适配为 ImageInfo 接口
 */
public final class CameraInfoWrapper implements ImageInfo {

    /**
     * Every call except getRotationDegrees passes straight to this delegate, so those results depend entirely on
     * it.
     */
    public final CameraCaptureResult delegate;

    public CameraInfoWrapper(CameraCaptureResult delegate) {
        this.delegate = delegate;
    }

    public CameraCaptureResult getDelegate() {
        return delegate;
    }

    @Override
    public long getTimestamp() {
        return delegate.getTimestamp();
    }

    // 固定返回0
    @Override
    public int getRotationDegrees() {
        return 0;
    }

    @Override
    public TagBundle getTagBundle() {
        return delegate.getTagBundle();
    }

    @Override
    public void populateExifData(ExifData.Builder callback) {
        delegate.populateExifData(callback);
    }
}
