/*
 * Detects newly added screenshot images by watching both the internal and external image tables of
 * the media store and, on each change, inspecting only the most recently added row. The
 * constructor registers both observers at once. MediaObserver.onChange calls checkLatestMedia,
 * which decides from the row's path and timestamps whether to notify. Notification is debounced: a
 * matching path is stored in lastPath and checkRunnable is posted to a main-looper handler 500 ms
 * later, so a burst of change events for one file gives one callback on the main thread. Nothing
 * is reported until setListener has been called, and stopObserving unregisters both observers.
 */
package com.briravio.REDcity.redcity;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import app.util.Logger;

/**
 * Watches the media store for newly added screenshots.
 */

public class ScreenshotObserver {

    /**
     * Matched as substrings of the lowercased path, so a path that merely contains "snap"
     * anywhere, including in a folder name, counts.
     */
    public static final String[] SCREENSHOT_KEYWORDS = {
        "screenshot", "screen_shot", "screen-shot", "screen shot",
        "screencapture", "screen_capture", "screen-capture", "screen capture",
        "screencap", "screen_cap", "screen-cap", "screen cap",
        "snap",
        "截屏"
    };
    public static final String[] MEDIA_COLUMNS = {
        MediaStore.Images.ImageColumns.DATA,
        MediaStore.Images.ImageColumns.DATE_TAKEN,
        MediaStore.Images.ImageColumns.DATE_ADDED };

    public ContentResolver contentResolver;
    public ContentObserver internalObserver;
    public ContentObserver externalObserver;
    public ScreenshotListener listener;
    public Handler handler;
    public String lastPath;

    /**
     * Returns false for null or one-character paths; otherwise returns true as soon as any keyword
     * occurs in the lowercased path, e.g. "/DCIM/Screenshots/a.png" contains "screenshot" after
     * lowercasing.
     */
    public final boolean isScreenshotPath(String path) {
        if (path == null || path.length() < 2) {
            return false;
        }
        String lowerPath = path.toLowerCase();
        for (String keyword : SCREENSHOT_KEYWORDS) {
            if (lowerPath.contains(keyword)) {
                return true;
            }
        }
        Logger.logInfo("screenShotHelper","!checkScreenShot");
        return false;
    }
    //监听事件
    public interface ScreenshotListener {
        void onScreenshotTaken(String path);
    }
    //构造函数
    public ScreenshotObserver(Context context) {

        // Main-looper handler, so checkRunnable and the listener call it makes always run on the
        // main thread, whatever thread delivers onChange.
        handler = new Handler(Looper.getMainLooper());
        // The observers get a null handler, so their onChange is not posted through a Looper; only
        // the delayed listener call is moved to the main thread.
        internalObserver = new MediaObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, null);
        externalObserver = new MediaObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        //通用内容解析器
        contentResolver = context.getContentResolver();
        // 注册监听
        contentResolver.registerContentObserver(
                MediaStore.Images.Media.INTERNAL_CONTENT_URI, true, internalObserver);
        // Both registrations pass notifyForDescendants true, so changes to individual image URIs
        // below each table also reach the observers; observing starts here, before any listener is
        // set.
        contentResolver.registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, externalObserver);
    }
    /**
     * 检查媒体库中最新的图像媒体文件，并根据其特征判断是否为截图
     *
     * @param uri 媒体库的URI，用于查询图像媒体文件的信息
     */
    public final void checkLatestMedia(Uri uri) {
        if (handler == null) {
            return;
        }
        Cursor cursor = null;
        try {
            // 根据Android版本构建查询条件
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On API 26 and later, sort and limit go in a query Bundle: DATE_ADDED descending,
                // offset 0, limit 1, so the cursor holds only the newest row.
                Bundle bundle = new Bundle();
                bundle.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING);
                bundle.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, new String[]{MediaStore.Images.ImageColumns.DATE_ADDED});
                bundle.putInt(ContentResolver.QUERY_ARG_OFFSET, 0);
                bundle.putInt(ContentResolver.QUERY_ARG_LIMIT, 1);
                cursor = contentResolver.query(uri, MEDIA_COLUMNS, bundle, null);
            } else {
                // Older APIs have no limit argument, so " desc limit 1" is appended to the
                // sort-order string, which the provider places after ORDER BY.
                cursor = contentResolver.query(uri, MEDIA_COLUMNS, null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " desc limit 1");
            }
            if(cursor == null) {
                Logger.logInfo("screenShotHelper","cursor == null");
                return;
            }
            if ( !cursor.moveToFirst()) {
                Logger.logInfo("screenShotHelper","!cursor.moveToFirst()");
                return;
            }

            // 获取列索引和值
            int dataIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);     // 路径
            int dateTakenIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN);      // 拍摄时间
            int dateAddedIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED);

            // DATE_TAKEN is in milliseconds and DATE_ADDED in seconds, which the comparison below
            // relies on; a null path makes the length check throw, and the catch block only logs
            // it.
            String data = cursor.getString(dataIndex);
            long dateTaken = cursor.getLong(dateTakenIndex);
            long dateAdded = cursor.getLong(dateAddedIndex);

            // 判断时间和路径
            if ( data.length() > 0) {
                Logger.logInfo("screenShotHelper", "data.length() > 0 开始处理");
                // A repeat notification for the stored path restarts the 500 ms delay instead of
                // reporting again, but only while elapsedMillis is below 3 * 3600 = 10800 ms, i.e.
                // 10.8 s after DATE_TAKEN; later repeats are ignored.
                if (TextUtils.equals(lastPath, data)) {
                    Logger.logInfo("screenShotHelper", "TextUtils.equals(lastData, data)");
                    long elapsedMillis = System.currentTimeMillis() - dateTaken;          // 计算已经过去的时间，毫秒
                    if (elapsedMillis < (3 * 3600)) {
                        Logger.logInfo("screenShotHelper", "System.currentTimeMillis() - dateTaken < 3 * 3600");
                        handler.removeCallbacks(checkRunnable);
                        handler.postDelayed(checkRunnable, 500);
                    }
                } else if (dateTaken == 0 || dateTaken == dateAdded * 1000) {
                    Logger.logInfo("screenShotHelper", "dateTaken == dateAdded * 1000" );
                    handler.removeCallbacks(checkRunnable);
                    if (listener != null) {
                        listener.onScreenshotTaken(null);
                    }
                } else if (isScreenshotPath(data)) {
                    Logger.logInfo("screenShotHelper", "checkScreenShot(data)");
                    handler.removeCallbacks(checkRunnable);
                    lastPath = data;
                    handler.postDelayed(checkRunnable, 500);
                }
            }else Logger.logInfo("screenShotHelper", "data.length() <0");
        } catch (Exception e) {
            // Any exception from the query or the column reads is only logged; the finally block
            // still closes the cursor.
            Logger.logWarning("screenShotHelper", e.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * Reads lastPath when it fires, so it reports the path stored most recently, not the one
     * current at posting time.
     */
    public Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                if (lastPath != null && lastPath.length() > 0) {
                    listener.onScreenshotTaken(lastPath);
                }
            }
        }
    };

    /**
     * Inner class, so onChange can reach the enclosing instance's listener and checkLatestMedia;
     * uri records which table to query.
     */
    public class MediaObserver extends ContentObserver {

        public Uri uri;

        public MediaObserver(Uri uri, Handler handler) {
            super(handler);
            this.uri = uri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);

            // Skips the query entirely while no listener is set.
            if (listener != null) {
                checkLatestMedia(uri);
            }
        }
    }

    public void setListener(ScreenshotListener listener) {
        this.listener = listener;
    }

    public void stopObserving() {
        if (contentResolver != null) {
            contentResolver.unregisterContentObserver(internalObserver);
            contentResolver.unregisterContentObserver(externalObserver);
        }
    }
}
