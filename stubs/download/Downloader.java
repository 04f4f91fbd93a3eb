package download;

import android.app.Application;

/** Stand-in for the download library's entry point: makes a task for a URL. */
public final class Downloader {
    private static final Downloader INSTANCE = new Downloader();

    private Downloader() {
    }

    public static void init(Application application) {
    }

    public static Downloader getInstance() {
        return INSTANCE;
    }

    public DownloadItem create(String url) {
        return new DownloadItem(url);
    }
}
