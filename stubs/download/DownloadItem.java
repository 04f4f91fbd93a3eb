/*
 * Downloads always start from byte zero with a plain HTTP request. The library can resume a
 * partial file, but this stub never does, so connected always reports isContinue false and a start
 * offset of 0.
 */
package download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the download library's task: fetches one URL over HTTP into a file on a worker thread
 * and reports each step to its callback on the main thread. A second start for a path that is still
 * downloading only warns.
 */
public class DownloadItem {
    private static final Set<String> running = Collections.synchronizedSet(new HashSet<>());

    private final String url;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String path;
    private DownloadCallback listener;

    DownloadItem(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    public DownloadItem setPath(String path) {
        this.path = path;
        return this;
    }

    public DownloadItem setListener(DownloadCallback listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        if (!running.add(path)) {
            main.post(() -> listener.warn(this));
            return;
        }
        main.post(() -> listener.pending(this, 0, -1));
        new Thread(this::download, "download").start();
    }

    private void download() {
        main.post(() -> listener.started(this));
        File file = new File(path);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new java.io.IOException("HTTP " + code + " for " + url);
            }
            int total = connection.getContentLength();
            String etag = connection.getHeaderField("ETag");
            // A response with no ETag header is reported as an empty string, not null.
            main.post(() -> listener.connected(this, etag == null ? "" : etag, false, 0, total));
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            int soFar = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    soFar += n;
                    int done = soFar;
                    main.post(() -> listener.progress(this, done, total));
                }
            }
            running.remove(path);
            main.post(() -> listener.completed(this));
        } catch (Exception e) {
            running.remove(path);
            file.delete();
            main.post(() -> listener.error(this, e));
        }
    }
}
