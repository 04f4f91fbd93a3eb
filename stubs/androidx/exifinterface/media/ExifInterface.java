// Stand-in for androidx.exifinterface:exifinterface (not served here), as the picture viewer
// (subsampling-scale-image-view) calls it: the EXIF tags of an image file, read by the platform's
// android.media.ExifInterface.
package androidx.exifinterface.media;

import java.io.IOException;

public class ExifInterface {
    private final android.media.ExifInterface exif;

    public ExifInterface(String filename) throws IOException {
        exif = new android.media.ExifInterface(filename);
    }

    public int getAttributeInt(String tag, int defaultValue) {
        return exif.getAttributeInt(tag, defaultValue);
    }
}
