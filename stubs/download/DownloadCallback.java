package download;

/** Stand-in for the download library's listener: each step of one download, on the main thread. */
public interface DownloadCallback {
    void pending(DownloadItem task, int soFarBytes, int totalBytes);

    void started(DownloadItem task);

    void connected(DownloadItem task, String etag, boolean isContinue, int soFarBytes, int totalBytes);

    void progress(DownloadItem task, int soFarBytes, int totalBytes);

    void completed(DownloadItem task);

    void paused(DownloadItem task, int soFarBytes, int totalBytes);

    void error(DownloadItem task, Throwable e);

    void warn(DownloadItem task);

    void retry(DownloadItem task, Throwable ex, int retryingTimes, int soFarBytes);
}
