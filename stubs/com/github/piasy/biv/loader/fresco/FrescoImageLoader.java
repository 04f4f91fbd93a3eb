// Stand-in for com.github.piasy:FrescoImageLoader (BigImageViewer's Fresco loader, not served
// here): hands BigImageView the file of a local picture, or fetches a remote one into the cache.
package com.github.piasy.biv.loader.fresco;

import android.content.Context;
import android.net.Uri;

import com.github.piasy.biv.loader.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class FrescoImageLoader implements ImageLoader {
    private final File cacheDir;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Map<Integer, Future<?>> tasks = new ConcurrentHashMap<>();

    private FrescoImageLoader(Context context) {
        cacheDir = new File(context.getCacheDir(), "biv");
    }

    public static FrescoImageLoader with(Context context) {
        return new FrescoImageLoader(context.getApplicationContext());
    }

    @Override
    public void loadImage(int requestId, Uri uri, Callback callback) {
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            File file = new File(uri.getPath());
            callback.onCacheHit(requestId, file);
            callback.onSuccess(file);
            return;
        }
        File target = cacheFile(uri);
        if (target.isFile()) {
            callback.onCacheHit(requestId, target);
            callback.onSuccess(target);
            return;
        }
        callback.onStart();
        tasks.put(requestId, executor.submit(() -> {
            try {
                fetch(uri, target);
                callback.onCacheMiss(requestId, target);
                // Progress is reported only once, as 100, after the whole file is written. The
                // library's loader reports progress while the download runs.
                callback.onProgress(100);
                callback.onFinish();
                callback.onSuccess(target);
            } catch (Exception e) {
                callback.onFinish();
                callback.onFail(e);
            } finally {
                tasks.remove(requestId);
            }
        }));
    }

    @Override
    public void prefetch(Uri uri) {
        File target = cacheFile(uri);
        if (!target.isFile()) {
            executor.submit(() -> {
                try {
                    fetch(uri, target);
                } catch (Exception ignored) {
                    // a failed prefetch is fetched again when the picture is shown
                }
            });
        }
    }

    @Override
    public void cancel(int requestId) {
        Future<?> task = tasks.remove(requestId);
        if (task != null) {
            task.cancel(true);
        }
    }

    @Override
    public void cancelAll() {
        for (Integer id : tasks.keySet()) {
            cancel(id);
        }
    }

    /**
     * Pictures are kept in a "biv" folder of the app cache, one file per hash of the URI string.
     * The library loader keeps them in Fresco's disk cache instead.
     */
    private File cacheFile(Uri uri) {
        return new File(cacheDir, Integer.toHexString(uri.toString().hashCode()));
    }

    private static void fetch(Uri uri, File target) throws Exception {
        target.getParentFile().mkdirs();
        File part = new File(target.getPath() + ".part");
        try (InputStream in = new URL(uri.toString()).openStream(); OutputStream out = new FileOutputStream(part)) {
            byte[] buf = new byte[16 * 1024];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        }
        if (!part.renameTo(target)) {
            throw new java.io.IOException("cannot move " + part + " to " + target);
        }
    }
}
