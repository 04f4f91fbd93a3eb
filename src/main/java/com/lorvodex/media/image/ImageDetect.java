/*
 * Wraps a native image-detection routine. Each constructor loads the "image_detect" native library
 * through the given or default loader, then sets a process-wide flag under a lock.
 * runImageDetection passes its arguments unchanged to the native call. A separate static helper
 * decodes an image file into raw 4-byte-per-pixel data.
 */
package com.lorvodex.media.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lorvodex.media.preload.RedPreLoad;
import com.lorvodex.redplayercore.MediaPlayerSoLoader;
import com.lorvodex.redplayercore.RedLibLoader;

import java.nio.ByteBuffer;

public class ImageDetect {
    /**
     * Shared by every instance and changed only inside the RedPreLoad.class lock.
     */
    private static volatile boolean mIsNativeInitialized;
    private static final RedLibLoader sLocalLibLoader = MediaPlayerSoLoader.sLocalLibLoader;

    public ImageDetect() {
        this(null, sLocalLibLoader);
    }

    public ImageDetect(Context context) {
        this(context, sLocalLibLoader);
    }

    public ImageDetect(Context context, RedLibLoader redLibLoader) {
        initImageDetect(context, redLibLoader);
    }

    /**
     * The library load comes first so the native method is bound before any call to it.
     */
    private void initImageDetect(Context context, RedLibLoader redLibLoader) {
        loadLibrariesOnce(context, redLibLoader);
        initNativeOnce();
    }

    private void initNativeOnce() {
        // Locking on RedPreLoad.class serializes this check-and-set with any other code holding
        // that same lock.
        synchronized (RedPreLoad.class) {
            if (!mIsNativeInitialized) {
                mIsNativeInitialized = true;
            }
        }
    }

    // Decodes the file to ARGB_8888 pixels; width and height are written to the first element of each array.
    public static byte[] loadImagePlatform(String path, int[] outWidth, int[] outHeight) {
        Bitmap decoded = BitmapFactory.decodeFile(path);
        if (decoded == null) {
            return null;
        }
        // Copying to ARGB_8888 fixes the size at 4 bytes per pixel, which the buffer size below
        // relies on.
        Bitmap bitmap = decoded.copy(Bitmap.Config.ARGB_8888, false);
        if (bitmap == null) {
            return null;
        }
        outWidth[0] = bitmap.getWidth();
        outHeight[0] = bitmap.getHeight();
        // For example, a 100 by 50 image needs 100 * 50 * 4 = 20000 bytes.
        ByteBuffer buffer = ByteBuffer.allocate(outWidth[0] * outHeight[0] * 4);
        bitmap.copyPixelsToBuffer(buffer);
        // Returns the buffer's whole backing array, which copyPixelsToBuffer filled.
        return buffer.array();
    }

    public static void loadLibrariesOnce(Context context, RedLibLoader redLibLoader) {
        MediaPlayerSoLoader.loadRedLibsOnce(context, redLibLoader, "image_detect");
    }

    public int runImageDetection(String path, int arg1, int arg2) {
        return _runImageTest(path, arg1, arg2);
    }

    private native int _runImageTest(String path, int arg1, int arg2);
}
