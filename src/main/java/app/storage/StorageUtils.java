/*
 * Measures an Android app's storage by walking its data directory and the parent of its external
 * cache directory, then builds nested maps of names, byte sizes and formatted sizes.
 * computeAppStorage scans each root with scanRootDirectory, which sends every top-level
 * subdirectory to computeDirectoryInfo. That method submits one DirectoryScanTask per child to the
 * shared scanExecutor and sums the results. computeAppStorageAsync runs the same work on
 * dispatchExecutor and posts the result to the main looper. ensureExecutors must run before any
 * scan, and both pools are shut down after each full computation, so the next call recreates them.
 */
package app.storage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import io.sentry.android.core.SentryLogcatAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletionService;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class StorageUtils {
    /**
     * Labels that scanRootDirectory stores as "description" for matching subdirectories of the
     * data directory; scanRootDirectory also compares this map by identity to report "internal".
     */
    public static final Map internalDirNames = new HashMap(){{
        put("files","应用文件目录");
        put("cache","应用缓存目录");
        put("databases","数据库目录");
        put("shared_prefs","SharedPreferences目录");
    }};

    /**
     * Labels for the external root; scanRootDirectory reports "external" for any map that is not
     * internalDirNames.
     */
    public static final Map externalDirNames = new HashMap(){{
        put("files","外部文件目录");
        put("cache","外部缓存目录");
    }};

    /**
     * computeDirectoryInfo uses this without checking it, so a null or shut-down pool sends it
     * down its catch path and yields zero sizes.
     */
    public ExecutorService scanExecutor;
    /**
     * Single thread that runs computeAndNotify so the caller's thread is not blocked.
     */
    public ExecutorService dispatchExecutor;


    public static StorageUtils getInstance() { return InstanceHolder.getInstance(); }

    /**
     * On the async path, computeAndNotify posts these methods to the main thread.
     */
    public interface StorageCallback {
        void onSuccess(Map result);
        void onError(Exception e);
    }

    /**
     * 辅助类，用于文件/目录扫描任务
     */
    public static class DirectoryScanTask implements Callable<ScanResult2> {
        public final File file;

        public DirectoryScanTask(File file) {
            this.file = file;
        }

        /**
         * A directory is walked twice, once for bytes and once for file count, and only
         * directories get "file_count"; a plain file uses its own length.
         */
        @Override
        public ScanResult2 call() {
            long startTime = System.currentTimeMillis();
            Map details = new HashMap<>();
            details.put("name", file.getName());
            details.put("is_directory", file.isDirectory());

            long size;
            if (file.isDirectory()) {
                size = getDirectorySize(file);
                int fileCount = getFileCount(file);
                details.put("file_count", fileCount);
            } else {
                size = file.length();
            }

            details.put("size", size);
            details.put("size_formatted", formatSize(size));

            Log.d("StorageUtils",String.format("file:%s \ndirectory:%b \nfileSize:%d \nuseTime:%d",file.getAbsolutePath(),file.isDirectory(),size,System.currentTimeMillis() - startTime));
            return new ScanResult2(details, size);
        }
    }

    /**
     * 辅助类，用于扫描结果
     */
    public static class ScanResult2 {
        public final Map details;
        public final long size;

        public ScanResult2(Map details, long size) {
            this.details = details;
            this.size = size;
        }
    }

    /**
     * 现代化异步获取应用存储空间信息
     * @param context 应用上下文
     * @param callback 结果回调
     */
    public synchronized void computeAppStorageAsync(final Context context, final StorageCallback callback) {
        // Returns at once; the scan and the shutdown of both pools happen on dispatchExecutor.
        try{

            Log.i("StorageUtils", "开始计算应用存储空间...");
            // Needed because the previous computation shut the pools down, and a shut-down
            // executor rejects new tasks.
            ensureExecutors();
            // 在后台线程执行并回调到主线程
            final Handler mainHandler = new Handler(Looper.getMainLooper());

            dispatchExecutor.submit(() -> {
                computeAndNotify(context,mainHandler, callback);
            });
        }catch (Exception e){
            // A failure here is only logged, so the callback is never invoked for this request.
            Log.d("StorageUtils", Log.getStackTraceString(e));
        }

    }

    /**
     * 执行存储空间扫描并回调结果
     */
    public final void computeAndNotify(Context context,Handler mainHandler,StorageCallback callback) {
        try {
            // computeAppStorage catches its own exceptions and returns a map with total 0, so a
            // failed scan usually reaches onSuccess and not onError.
            Map result = computeAppStorage(context);
            // 回调到主线程
            shutdownExecutors();
            mainHandler.post(() -> notifySuccess(callback,result));
        } catch (Exception e) {
            SentryLogcatAdapter.e("StorageUtils", "获取应用存储信息失败", e);
            mainHandler.post(() -> notifyError(callback,e));
        }
    }

    /**
     * 获取应用存储空间信息 (同步方式)
     * 注意：此方法可能耗时较长，不建议在主线程调用
     */
    public synchronized Map computeAppStorage(Context context) {
        // Example: if the internal root totals 3,000,000 bytes and the external root is
        // unavailable, the external map is empty, its "total_size" reads as null and counts as 0,
        // so the result is 3,000,000 and "2.86 MB".
        Map storageInfo = new HashMap<>();
        try {
            Log.i("StorageUtils", "开始计算应用存储空间...");
            // scanRootDirectory reaches computeDirectoryInfo, which needs a live scanExecutor.
            ensureExecutors();
            // 获取内部存储目录信息
            Map internalStorageInfo = scanRootDirectory(context.getDataDir(),internalDirNames);
            storageInfo.put("internal_storage", internalStorageInfo);

            // 获取外部存储目录信息
            Map externalStorageInfo = scanRootDirectory(getExternalStorageRoot(context),externalDirNames);
            storageInfo.put("external_storage", externalStorageInfo);

            // 计算总存储空间 (目录不可用时该部分按0计算)
            Long internalTotal = (Long) internalStorageInfo.get("total_size");
            Long externalTotal = (Long) externalStorageInfo.get("total_size");
            long totalAppSize = (internalTotal != null ? internalTotal : 0L) + (externalTotal != null ? externalTotal : 0L);
            storageInfo.put("total_app_size", totalAppSize);
            storageInfo.put("total_app_size_formatted", formatSize(totalAppSize));
            shutdownExecutors();

        } catch (Exception e) {
            SentryLogcatAdapter.e("StorageUtils", "获取应用存储信息失败", e);
            // Only the totals are set here, so "internal_storage" or "external_storage" may be
            // missing from the result.
            storageInfo.put("total_app_size", 0L);
            storageInfo.put("total_app_size_formatted", formatSize(0));
        }
        return storageInfo;
    }

    /**
     * 确保线程池已初始化
     */
    public final void ensureExecutors() {
        // 调度线程池
        if (dispatchExecutor == null || dispatchExecutor.isShutdown()) {
            // New pools are built rather than restarted, because an ExecutorService cannot be
            // reused once shut down.
            dispatchExecutor = Executors.newSingleThreadExecutor();
        }

        // 扫描工作线程池 (使用CPU核心数/2，至少2个线程)
        if (scanExecutor == null || scanExecutor.isShutdown()) {
            int cores = Runtime.getRuntime().availableProcessors();
            // Example: 8 cores give 4 threads; 3 cores give max(2, 1) = 2.
            int scanThreads = Math.max(2, cores / 2);
            scanExecutor = Executors.newFixedThreadPool(scanThreads);
        }
    }

    /**
     * 获取目录大小 (优化版)
     */
    public static long getDirectorySize(File dir) {
        return computeDirectorySize(dir);
    }

    /**
     * 获取目录下文件数量 (优化版)
     */
    public static int getFileCount(File dir) {
        return countFiles(dir);
    }

    /**
     * 计算目录大小 (使用广度优先搜索)
     */
    public static long computeDirectorySize(File dir) {
        // A regular file, a missing path or null all give 0 here, not the file's length.
        if (dir == null || !dir.exists() || !dir.isDirectory()) {
            return 0;
        }

        long size = 0;
        // Pending directories wait in a queue instead of being handled by recursion, so a deep
        // tree does not deepen the call stack.
        LinkedList<File> dirQueue = new LinkedList<>();
        dirQueue.offer(dir);

        while (!dirQueue.isEmpty()) {
            File currentDir = dirQueue.poll();
            try {
                File[] files = currentDir.listFiles();
                // listFiles returns null for unreadable directories or on I/O error; such a
                // directory adds nothing.
                if (files == null) continue;

                for (File file : files) {
                    if (file.isDirectory()) {
                        dirQueue.offer(file);
                    } else {
                        // Only non-directory entries add bytes; directories contribute only
                        // through their contents.
                        size += file.length();
                    }
                }
            } catch (SecurityException e) {
                // Access is denied for this directory only; the walk continues with the rest of
                // the queue.
                SentryLogcatAdapter.e("StorageUtils", "无法访问目录: " + currentDir.getAbsolutePath(), e);
            }
        }

        return size;
    }

    /**
     * 计算目录下的文件数量 (使用广度优先搜索)
     */
    public static int countFiles(File dir) {
        // Example: a directory holding a.txt and sub/, where sub/ holds b.txt and an empty c/,
        // gives 2, because directories themselves are not counted.
        if (dir == null || !dir.exists() || !dir.isDirectory()) {
            return 0;
        }

        int count = 0;
        LinkedList<File> dirQueue = new LinkedList<>();
        dirQueue.offer(dir);

        while (!dirQueue.isEmpty()) {
            File currentDir = dirQueue.poll();
            try {
                File[] files = currentDir.listFiles();
                if (files == null) continue;

                for (File file : files) {
                    if (file.isDirectory()) {
                        dirQueue.offer(file);
                    } else {
                        count++;
                    }
                }
            } catch (SecurityException e) {
                SentryLogcatAdapter.e("StorageUtils", "无法访问目录: " + currentDir.getAbsolutePath(), e);
            }
        }

        return count;
    }

    /**
     * 获取目录信息（优化版）
     */
    public final Map computeDirectoryInfo(final File dir) {
        // The result always has "name", "size" (a Long) and "children"; "size_formatted" and
        // "children_count" are added only when the directory has entries or a scan fails.
        Map info = new HashMap<>();
        List<Map> childrenInfo = new ArrayList<>();
        long totalSize = 0;

        if (dir == null || !dir.exists()) {
            info.put("name", "");
            info.put("size", totalSize);
            info.put("children", childrenInfo);
            return info;
        }

        try {
            info.put("name", dir.getName());
            File[] files = dir.listFiles();

            if (files == null || files.length == 0) {
                info.put("size", totalSize);
                info.put("children", childrenInfo);
                return info;
            }

            // 使用CompletionService提高效率
            CompletionService<ScanResult2> completionService =
                    new ExecutorCompletionService<>(scanExecutor);

            // All tasks are submitted before any result is taken so they run in parallel; take
            // returns them in completion order, so "children" does not follow listing order.
            int submitted = 0;
            for (File file : files) {
                completionService.submit(new DirectoryScanTask(file));
                submitted++;
            }

            // 收集结果
            for (int i = 0; i < submitted; i++) {
                // take blocks until the next task ends, and get rethrows a task failure as
                // ExecutionException, which is handled by the catch below.
                ScanResult2 result = completionService.take().get();
                if (result != null) {
                    childrenInfo.add(result.details);
                    totalSize += result.size;
                }
            }
            // 添加到结果
            info.put("size", totalSize);
            info.put("size_formatted", formatSize(totalSize));
            info.put("children", childrenInfo);
            info.put("children_count", childrenInfo.size());
            return info;

        } catch (Exception e) {
            SentryLogcatAdapter.e("StorageUtils", "获取目录信息失败: " + dir.getAbsolutePath(), e);
        }
        // childrenInfo keeps any entries gathered before the failure, while size and
        // children_count are set to 0.
        info.put("size", 0L);
        info.put("size_formatted", formatSize(0));
        info.put("children", childrenInfo);
        info.put("children_count", 0);
        return info;
    }

    /**
     * 格式化存储大小
     */
    public static String formatSize(long size) {
        // Binary units: 1023 gives "1023 B" and 1536 gives "1.50 KB"; String.format uses the
        // default locale, so the decimal mark can vary.
        if (size < 1024) {
            return size + " B";
        } else if (size < 1024 * 1024) {
            return String.format("%.2f KB", size / 1024.0);
        } else if (size < 1024 * 1024 * 1024) {
            return String.format("%.2f MB", size / (1024.0 * 1024));
        } else {
            return String.format("%.2f GB", size / (1024.0 * 1024 * 1024));
        }
    }

    public final File getExternalStorageRoot(Context context) {
        // Returns the parent of the external cache directory, or null when either is unavailable;
        // scanRootDirectory treats null as an empty result.
        File externalCacheDir = context.getExternalCacheDir();
        if (externalCacheDir != null && externalCacheDir.exists()) {
            Log.d("ExternalCache", "外部缓存路径: " + externalCacheDir.getAbsolutePath());
            File parent = externalCacheDir.getParentFile(); // .../Android/data/包名/
            return parent  != null && parent.exists() ? parent  : null;
        } else {
            SentryLogcatAdapter.w("ExternalCache","外部缓存目录不可用");
            return null;
        }
    }

    public final Map scanRootDirectory(File targetDir,Map predefinedDir){
        // An unusable root, an empty listing or a null listing returns this map with no
        // "total_size", which computeAppStorage then counts as 0.
        Map root2Storage = new HashMap<>();
        if (targetDir == null || !targetDir.isDirectory()){
            Log.d("StorageUtils","root file illegal!");
            return root2Storage;
        }
        Log.d("StorageUtils","root file path:"+targetDir.getAbsolutePath());
        List<Map> storageDetails = new ArrayList<>();
        long totalSize = 0;
        try {
            File[] files = targetDir.listFiles();
            if (files == null || files.length == 0) {
                return root2Storage;
            }
            for (File file : files) {
                long size = 0;
                Map fileInfo = new HashMap();
                String fileName = file.getName();
                    String tag = fileName;
                    // Only directories are relabeled; a plain file with a matching name keeps its
                    // own name as its tag.
                    if (file.isDirectory() && predefinedDir.containsKey(fileName)){
                        tag = (String) predefinedDir.get(fileName);
                    }
                    if (file.isDirectory()){
                        fileInfo = computeDirectoryInfo(file);
                        fileInfo.put("path_type", fileName);
                        fileInfo.put("description", tag);
                        storageDetails.add(fileInfo);
                        // Casting the Object to long unboxes the Long that every branch of
                        // computeDirectoryInfo stores.
                        size = (long) fileInfo.get("size");
                    }else {
                        fileInfo.put("path_type", fileName);
                        // File entries get no size key, yet their length still adds to totalSize.
                        fileInfo.put("description", "文件");
                        storageDetails.add(fileInfo);
                        size = file.length();
                    }
                    totalSize += size;
            }
        } catch (Exception e) {
            // An exception mid-loop keeps the entries and total gathered so far.
            SentryLogcatAdapter.e("StorageUtils", "获取存储信息失败", e);
        }
        root2Storage.put("directories", storageDetails);
        root2Storage.put("path", targetDir.getAbsolutePath());
        root2Storage.put("total_size", totalSize);
        // This compares by reference, so only the internalDirNames instance itself gives
        // "internal".
        root2Storage.put("storage_type", predefinedDir == internalDirNames ? "internal":"external");
        return root2Storage;
    }
    /**
     * 安全释放线程池资源
     */
    public final synchronized void shutdownExecutors() {
        // Each step checks isShutdown, so the repeated call on the async path is harmless.
        if (scanExecutor != null && !scanExecutor.isShutdown()) {
            scanExecutor.shutdown();
            try {
                // The scan pool gets up to 5 seconds to finish. After that, running tasks are
                // interrupted.
                if (!scanExecutor.awaitTermination(5, TimeUnit.SECONDS)) {
                    scanExecutor.shutdownNow();
                }
            } catch (InterruptedException e) {
                scanExecutor.shutdownNow();
                Thread.currentThread().interrupt();
            }
        }

        // The dispatch thread's only task is the scan that calls this, so it is not awaited: it
        // would wait for itself.
        if (dispatchExecutor != null && !dispatchExecutor.isShutdown()) {
            dispatchExecutor.shutdown();
        }
    }

    public static void notifySuccess(StorageCallback callback,Map storageInfo){
        // The callback must not be null, since it is called directly.
        callback.onSuccess(storageInfo);
    }

    public static void notifyError(StorageCallback callback,Exception e){
        callback.onError(e);
    }

    /**
     * 输出大数据日志
     */
    public static void logLongMessage(String tag, String message) {
        // Example: a 9000-character message logs [0,4000), [4000,8000) and [8000,9000); at exactly
        // 8000 characters the last pass logs an empty string.
        final int maxLogSize = 4000;

        // 分段输出
        for (int i = 0; i <= message.length() / maxLogSize; i++) {
            int start = i * maxLogSize;
            int end = (i + 1) * maxLogSize;
            end = end > message.length() ? message.length() : end;
            Log.d(tag, message.substring(start, end));
        }
    }

    public static abstract class InstanceHolder {
        /**
         * Created when the holder class is first initialized, which happens on the first
         * getInstance call; the JVM makes that initialization thread-safe.
         */
        public static final StorageUtils instance = new StorageUtils();
        public static StorageUtils getInstance() { return instance;}
    }

}
