/*
 * Acts as the Java side of a native preload and download engine, for videos or pictures. The
 * PreloadType chosen at construction decides which library is loaded. It also decides which native
 * init, open and release paths run, and whether type code 0 or 4 goes to init and stop. Static
 * @CalledByNative methods let native code send events and data chunks back through the
 * PreloadObject given to _open. Native code can also ask for DNS servers and, through the shared
 * EdithCallback, for host lookups and signatures. mAppContext and mEdithCallback are static and
 * shared by all instances; both stay null until global_init sets them, and until then those
 * callbacks return null.
 */
package com.lorvodex.media.preload;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.os.Bundle;

import com.lorvodex.media.player.annotations.AccessedByNative;
import com.lorvodex.media.player.annotations.CalledByNative;
import com.lorvodex.media.player.pragma.DebugLog;
import com.lorvodex.redplayercore.MediaPlayerSoLoader;
import com.lorvodex.redplayercore.RedLibLoader;

import io.sentry.instrumentation.file.SentryFileReader;

import java.io.BufferedReader;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RedPreLoad {
    private static final String TAG = RedPreLoad.class.getName();

    /**
     * This is the default loader used by the shorter constructors and by globalConfig.
     */
    private static final RedLibLoader sLocalLibLoader = MediaPlayerSoLoader.sLocalLibLoader;

    /**
     * Set only by the global_init overload that takes a Context, and then always to the
     * application context; while it is null, onDnsServer returns null.
     */
    private static Context mAppContext = null;
    /**
     * The first non-null callback given to global_init stays in place; later calls do not replace
     * it.
     */
    private static EdithCallback mEdithCallback = null;

    /**
     * DOWNLOADNONE (0) and DOWNLOADPIC (4) have the same values as the type codes that global_init
     * and stop pass for video and picture mode.
     */
    public static final int DOWNLOADNONE = 0;
    public static final int DOWNLOADDNS = 1;
    public static final int DOWNLOADPRE = 2;
    public static final int DOWNLOADDATA = 3;
    public static final int DOWNLOADPIC = 4;
    public static final int DOWNLOADADS = 5;

    public static final int PRELOAD_EVENT_IO_TRAFFIC = 0x30001;
    public static final int PRELOAD_EVENT_SPEED = 0x30002;

    public static final int PRELOAD_EVENT_CONTAIN_PCDN_STREAM = 0x30011;

    public static final int PRELOAD_EVENT_REPORT = 0x30010;
    public static final int PRELOAD_EVENT_WILL_DNS_PARSE = 0x30003;
    public static final int PRELOAD_EVENT_DID_DNS_PARSE = 0x30004;
    public static final int PRELOAD_EVENT_DID_HTTP_OPEN = 0x30005;
    public static final int PRELOAD_EVENT_DID_TCP_OPEN = 0x30006;

    public static final int PRELOAD_EVENT_WILL_HTTP_OPEN = 0x30007;
    public static final int PRELOAD_EVENT_ERROR = 0x30008;
    public static final int PRELOAD_EVENT_PCDN_SWITCH_INFO = 0x30009;


    public static final int PRELOAD_EVENT_RELEASE = 0x40000;
    public static final int PRELOAD_EVENT_NETWORK_STATISTICS_INFO = 0x40007;
    public static final int PRELOAD_EVENT_UPLOAD_RELEASE_INFO = 0x40008;
    public static final int PRELOAD_EVENT_HTTP_HEADER_INFO = 0x40009;


    private static final int PRELOAD_COMPLETE = 2;
    private static final int PRELOAD_ERROR_UNKNOW = 100;
    private static final int PRELOAD_ERROR_HCACHED = 101;//http have cached

    @CalledByNative
    private static String edithRequestCallback(String url) {
        if (mEdithCallback != null && (url != null && !url.isEmpty())) {
            Bundle source = new Bundle();
            source.putString("host", url);
            String ip = mEdithCallback.request(EdithRequestType.HTTPDNS_REQUEST, source);
            return ip;
        }
        return null;
    }

    @CalledByNative
    private static Map<String, String> edithSignCallback(String url, String method, byte[] params) {
        if (mEdithCallback != null) {
            Map<String, String> sign = mEdithCallback.sign(url, method, params);
            return sign;
        }
        return null;
    }

    @CalledByNative
    private static String onDnsServer() {
        if (mAppContext != null) {
            String dns = null;
            List<InetAddress> dnslize = new ArrayList<>();
            ConnectivityManager p_ConnectivityManager = (ConnectivityManager) mAppContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Only the active network is checked, wrapped in a one-element array so the loop below
            // can treat it like a list.
            Network[] allNetworks = p_ConnectivityManager == null ? null : new Network[]{p_ConnectivityManager.getActiveNetwork()};
            if (allNetworks == null)
                return "";
            for (Network r : allNetworks) {
                LinkProperties p_linkPro = p_ConnectivityManager.getLinkProperties(r);
                if (p_linkPro == null) continue;
                dnslize.addAll(p_linkPro.getDnsServers());
            }
            StringBuilder sb = new StringBuilder();
            for (InetAddress s : dnslize) {
                DebugLog.w(TAG, "ondnsserver:" + s.getHostAddress());
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(s.getHostAddress());
            }
            // With no servers, dns stays null rather than becoming an empty string.
            if (sb.length() > 0) {
                dns = sb.toString();
                DebugLog.w(TAG, "get dns server ip " + dns);
            }
            return dns;
        }
        return null;
    }

    @CalledByNative
    private static void onEvent(Object weakPreLoad, int what, String url, Bundle bundle) {
        DebugLog.d(TAG, "Enter onEvent:" + what);
        if (!(weakPreLoad instanceof PreloadObject)) {
            return;
        }
        PreloadObject preLoad = (PreloadObject) weakPreLoad;
        if (null != preLoad.eventListener){
            DebugLog.d(TAG, "Enter onEvent, eventListener callback:" + what);
            preLoad.eventListener.onEvent(what, bundle, url, preLoad.userData);
            return;
        }
        WeakReference<RedPreLoad.DownloadEventListener> listener = preLoad.listener;
        if (null == listener) {
            return;
        }

        DownloadEventListener downloadEventListener = listener.get();
        if (null != downloadEventListener) {
            DebugLog.d(TAG, "Enter onEvent, weakListener callback:" + what);
            downloadEventListener.onEvent(what, bundle, url, preLoad.userData);
        }
    }

    @CalledByNative
    private static void onDownloadDataCb(Object weakPreLoad, byte[] data, int total_len, int off_len, int cur_len) {
        if (!(weakPreLoad instanceof PreloadObject)) {
            return;
        }

        PreloadObject preload = (PreloadObject) weakPreLoad;
        DownloadDataListener listener = preload.dataListener;

        if (null != listener) {
            listener.onDownloadDataCb(data, total_len, off_len, cur_len);
        }
    }

    @AccessedByNative
    private long mNativePreLoad;
    /**
     * The default is video; only the four-argument constructor changes it.
     */
    private PreloadType mPreloadType = PreloadType.PRELOAD_VIDEO; // preload object type
    private String mDataSource = null;
    private String mDataSourceJson = null;
    /**
     * The open overloads that return PreloadOpenMeta record the url here as a JSON source when the
     * bundle's json_type is 0 or above. Otherwise they record it as a plain source.
     */
    private int mJsonType;

    public RedPreLoad() {
        this(null, sLocalLibLoader);
    }

    public RedPreLoad(Context activityContext) {
        this(activityContext, sLocalLibLoader);
    }

    public RedPreLoad(Context activityContext, RedLibLoader redLibLoader) {
        initPreLoad(activityContext, redLibLoader);
    }

    public RedPreLoad(Context activityContext, RedLibLoader redLibLoader, PreloadType preloadType) {
        // This must be assigned before initPreLoad, because loadLibrariesOnce picks the library by
        // this type.
        mPreloadType = preloadType;
        initPreLoad(activityContext, redLibLoader);
    }

    private void initPreLoad(Context context, RedLibLoader redLibLoader) {
        loadLibrariesOnce(context, redLibLoader, mPreloadType);
    }

    private static void loadLibrariesOnce(Context context, RedLibLoader redLibLoader, PreloadType type) {
        // Video loads red_preload, and picture loads image_download.
        if (type == PreloadType.PRELOAD_VIDEO) {
            MediaPlayerSoLoader.loadPreloadLibsOnce(context, redLibLoader, "red_preload");
        } else {
            MediaPlayerSoLoader.loadImageDownloadLibsOnce(context, redLibLoader, "image_download");
        }
    }

    public static final int PRELOAD_PROP_INT64_TCP_SPEED = 20200;

    public static final int PCDN_MODE_WANGXIN = 1;
    public static final int PCDN_MODE_KUAISHOU = 2;

    /**
     * Picture mode calls _init_image with type code 4, and anything else calls _init with 0. A
     * null context leaves any earlier mAppContext in place.
     */
    public void global_init(Context context, String root_dir,
            long max_data_dir_size,
            int max_running_task_count,
            long max_data_entry_size,
            EdithCallback callback) {
        if (mEdithCallback == null) {
            mEdithCallback = callback;
        }
        if (context != null) {
            mAppContext = context.getApplicationContext();
        }
        if (mPreloadType == PreloadType.PRELOAD_PIC) {
            _init_image(root_dir, max_data_dir_size, max_running_task_count, max_data_entry_size, 4);
        } else {
            _init(root_dir, max_data_dir_size, max_running_task_count, max_data_entry_size, 0);
        }
    }

    /**
     * This overload never sets mAppContext, so onDnsServer keeps returning null unless the Context
     * overload has run.
     */
    public void global_init(String root_dir,
            long max_data_dir_size,
            int max_running_task_count,
            long max_data_entry_size,
            EdithCallback callback) {
        if (mEdithCallback == null) {
            mEdithCallback = callback;
        }
        if (mPreloadType == PreloadType.PRELOAD_PIC) {
            _init_image(root_dir, max_data_dir_size, max_running_task_count, max_data_entry_size, 4);
        } else {
            _init(root_dir, max_data_dir_size, max_running_task_count, max_data_entry_size, 0);
        }
    }

    public void stop() {
        // This uses the same 0 or 4 codes that global_init sends for video and picture.
        int type = 0;
        if (mPreloadType == PreloadType.PRELOAD_PIC) {
            type = 4;
        }
        _stop(type);
    }

    public void ClearDnsCache() { _clearDnsCache(); }

    public int release(PreloadOpenMeta meta) {
        // A null meta returns 0 without a native call. A negative uid, including the default -1,
        // is sent as 0. Otherwise the long uid is cast to int, for example uid 5 becomes
        // _release(url, 0, 5).
        if (meta == null) {
            return 0;
        }
        if (meta.uid < 0) {
            return _release(meta.url, 0, 0);
        }
        return _release(meta.url, 0, (int)meta.uid);
    }

    public PreloadOpenMeta open(String url, String root_dir, long max_data_entry_size, WeakReference<DownloadEventListener> listener, Bundle bundle, Object user_data) {
        // When the bundle is null, neither data-source field is updated.
        if (bundle != null){
            int json_type = bundle.getInt("json_type", -1);
            if (json_type >= 0) {
                mDataSourceJson = url;
                mJsonType = json_type;
            } else {
                mDataSource = url;
            }

        }
        // The inner PreloadObject has no data listener, so data fed to parseHls reaches only the
        // event listener. A null bundle becomes an empty one because the listener's constructor
        // writes cache_file_dir into it.
        if (bundle == null) bundle = new Bundle();
        DownloadDataListenerImpl dataListener = new DownloadDataListenerImpl(url, root_dir, new PreloadObject(listener, user_data), bundle);
        PreloadObject preloadObject = new PreloadObject(listener, user_data, dataListener);
        // Native code gets the outer object, whose data listener is the DownloadDataListenerImpl
        // built just above.
        _open(url, root_dir, max_data_entry_size, preloadObject, bundle);
        PreloadOpenMeta preloadOpenMeta = new PreloadOpenMeta();
        // These are read after _open returns; if nothing has set them, the meta carries null and
        // -1.
        preloadOpenMeta.uid = preloadObject.uid;
        preloadOpenMeta.url = preloadObject.url;
        return preloadOpenMeta;
    }

    /**
     * Same flow as the overload above, but the listener is kept strongly. Because onEvent prefers
     * eventListener, this listener is called even when the caller keeps no other reference to it.
     */
    public PreloadOpenMeta open(String url, String root_dir, long max_data_entry_size, DownloadEventListener listener, Bundle bundle, Object user_data) {
        if (bundle != null){
            int json_type = bundle.getInt("json_type", -1);
            if (json_type >= 0) {
                mDataSourceJson = url;
                mJsonType = json_type;
            } else {
                mDataSource = url;
            }
        }
        // A null bundle is replaced because the DownloadDataListenerImpl constructor writes into
        // it.
        if (bundle == null) bundle = new Bundle();
        DownloadDataListenerImpl dataListener = new DownloadDataListenerImpl(url, root_dir, new PreloadObject(listener, user_data, null), bundle);
        PreloadObject preloadObject = new PreloadObject(listener, user_data, dataListener);
        _open(url, root_dir, max_data_entry_size, preloadObject, bundle);
        PreloadOpenMeta preloadOpenMeta = new PreloadOpenMeta();
        preloadOpenMeta.uid = preloadObject.uid;
        preloadOpenMeta.url = preloadObject.url;
        return preloadOpenMeta;
    }

    public void open(String url, String root_dir, long max_data_entry_size, DownloadEventListener listener, DownloadDataListener dataListener, Bundle bundle, Object user_data) {
        // A null bundle cancels the request without opening anything. This is the only open
        // overload that sends picture mode to _open_image, and it gives no uid back to the caller.
        if (bundle == null) return;
        PreloadObject preloadObject = new PreloadObject(listener, user_data, dataListener);
        if (mPreloadType == PreloadType.PRELOAD_PIC) {
            _open_image(url, root_dir, max_data_entry_size, preloadObject, bundle);
        } else {
            _open(url, root_dir, max_data_entry_size, preloadObject, bundle);
        }
    }

    public long getCachedSize(String root_dir, String key, boolean from_url) {
        return _getCacheSize(root_dir, key, from_url ? 1 : 0);
    }

    /**
     * Reads a cached size straight from a "-map" file without calling native code. Null arguments
     * and any read or parse failure give 0.
     */
    public static long getCachedSizeByJava(String root_dir, String key, boolean from_url) {
        if (null == root_dir || null == key){
            return 0;
        }
        if (from_url) {
            String data = key;
            int len = key.length() - 1;
            int protocol = data.indexOf("://");
            if (protocol < 0) {
                return 0;
            }
            protocol += 3;
            if (protocol >= len) {
                return 0;
            }
            String domain = "";
            int pathOff = data.indexOf("/", protocol);
            if (pathOff >= 0) {
                int query = data.indexOf("?", pathOff);
                if (query >= 0) {
                    domain = data.substring(pathOff + 1, query);
                } else {
                    domain = data.substring(pathOff + 1);
                }
            } else {
                // With no path after the host, the key becomes "/", which the slash replacement
                // below turns into "_".
                domain = "/";
            }

            // filter suffix
            int md5Pos = domain.indexOf(".mp4");
            if (md5Pos >= 0) {
                domain = domain.substring(0, md5Pos);
            }
            // Each suffix is cut at its first occurrence, so anything after it in the path is
            // dropped too.
            md5Pos = domain.indexOf(".mov");
            if (md5Pos >= 0) {
                domain = domain.substring(0, md5Pos);
            }
            md5Pos = domain.indexOf(".mkv");
            if (md5Pos >= 0) {
                domain = domain.substring(0, md5Pos);
            }
            // replaceAll takes a regex, but a single slash matches only itself.
            domain = domain.replaceAll("/", "_");
            key = domain;
        }

        if (key == null) {
            DebugLog.w(TAG, "getCacheFileSize, cache_key is NULL");
            return 0;
        }
        DebugLog.w(TAG, "getCacheFileSize, cache_key:" + key);
        if(!root_dir.endsWith("/")) {
            root_dir += "/";
        }
        // From here on, key holds the full path of the map file.
        key = root_dir + key + "-map";
        DebugLog.w(TAG, "getCacheFileSize, cache_key:" + key);

        // Only the first line containing cache_file_size counts. It must split into exactly
        // two parts on ':', or the result is 0. The value must be a plain number with no spaces,
        // or the result is 0.
        try (BufferedReader in = new BufferedReader(new SentryFileReader(key))) {
            String str;
            while ((str = in.readLine()) != null){
                if (str.contains("cache_file_size")){
                    DebugLog.w(TAG, "getCacheFileSize, preload file:" + str);
                    String[] split = str.split(":");
                    if (split.length == 2 ){
                        long cacheFileSize = Long.parseLong(split[1]);
                        return cacheFileSize;
                    }else {
                        break;
                    }
                }
            }
        }catch (IOException | NumberFormatException ie){
        }
        // This is also reached when the map file does not exist, because FileNotFoundException is
        // an IOException.
        return 0;
    }

    public boolean isFullyCached(String root_dir, String key, boolean from_url) {
        return _isFullyCached(root_dir, key, from_url ? 1 : 0);
    }

    public String getCacheFilePath(String root_dir, String key) {
        return _getCacheFilePath(root_dir, key);
    }

    public String[] getAllCachedFile(String root_dir) {
        return _getAllCachedFile(root_dir);
    }

    public int deleteCache(String root_dir, String key, boolean from_url) {
        return _deleteCache(root_dir, key, from_url ? 1 : 0);
    }

    /**
     * No instance is needed, but the native library must already be loaded, for example by a
     * constructor or by globalConfig, or the JVM throws UnsatisfiedLinkError.
     */
    public static int[] getNetworkQuality() {
        return _getNetworkQuality();
    }

    public static int[] getNetworkQuality3() {
        return _getNetworkQuality3();
    }


    public static void preConnectCdn(String url) {
        _preConnectCdn(url);
    }

    public static void updateCurrentNetworkSignal(String currentNetworkType, String subType, int level, int dbm) {
        DebugLog.d(TAG, "updateCurrentNetworkSignal netType = "+currentNetworkType +" subNetType = "+ subType +" signalStrength = "+level+" totalSignalStrength = "+dbm);
        _updateCurrentNetworkSignal(currentNetworkType, subType, level, dbm);
    }

    public static void globalConfig(HashMap<String, Integer> map) {
        // The picture library is loaded before any native call. Entries whose key or value is
        // null, or whose types differ from String and Integer, fail the instanceof check and are
        // skipped.
        loadLibrariesOnce(null, sLocalLibLoader, PreloadType.PRELOAD_PIC);
        for (Map.Entry<String, Integer> entry : map.entrySet()) {
            if (entry == null) continue;
            Object key = entry.getKey();
            Object val = entry.getValue();
            if (key instanceof String && val instanceof Integer) {
                _global_config((String) key, (Integer) val);
            }
        }
    }

    public static native String native_geturlMd5Path(String param);

    /**
     * DownloadDataListenerImpl calls this once a download's full buffer is built. obj is then its
     * inner PreloadObject, which has no data listener.
     */
    public static void parseHls(String url, byte[] buff, int size, Object obj, Bundle bundle) {
        _parseHls(url, buff, size, obj, bundle);
    }

    // native cache release
    public int release(String url) {
        // Picture mode uses _release_image and ignores uid; video sends uid 0.
        if (mPreloadType == PreloadType.PRELOAD_PIC) {
            return _release_image(url);
        }
        return _release(url, 0, 0);
    }

    private static native void _clearDnsCache();

    private native void _init(String root_dir,
            long max_data_dir_size,
            int max_running_task_count,
            long max_data_entry_size,
            int preloadType);

    private native void _init_image(String root_dir,
            long max_data_dir_size,
            int max_running_task_count,
            long max_data_entry_size,
            int preloadType);

    private native void _open(String url, String cacheDir,
            long max_data_entry_size,
            Object weakPreLoad, Bundle bundle);

    private native void _open_json(String url, int json_type, String json_data,
            long max_data_entry_size,
            Object weakPreLoad, String cacheDir, boolean useAmpe2Hlscache, long hlsByteOffset,int fragItemId);

    private native void _open1(String url, String cacheDir,
            long max_data_entry_size,
            Object weakPreLoad, String json_data, int json_type, long mdl_feed_hlscache_begin_byte_off, boolean useAmpe2Hlscache, long mdl_feed_hlscache_leng, int fragItemId);

    private native void _open_image(String url, String cacheDir,
            long max_data_entry_size,
            Object weakPreLoad, Bundle bundle);

    /**
     * Every shown caller passes 0 for b.
     */
    private native int _release(String url, int b, int uid);

    private native void _release_json(String url, int b);

    private native int _release_image(String url);

    private native void _stop(int type);

    private native long _getCacheSize(String data_dir, String key, int from_url);

    private native boolean _isFullyCached(String data_dir, String key, int from_url);

    private native String _getCacheFilePath(String data_dir, String key);

    private native String[] _getAllCachedFile(String data_dir);

    private native int _deleteCache(String data_dir, String key, int from_url);

    private native void _read_dns(String host, String ip);

    private native boolean _isUrlHaveCached(String url);

    private native boolean _isTaskExist(String url, int type);

    private static native void _global_config(String key, int value);

    private static native int[] _getNetworkQuality();

    private static native int[] _getNetworkQuality3();

    private static native void _preConnectCdn(String url);

    private static native void _parseHls(String url, byte[] buff, int size, Object obj, Bundle bundle);

    private static native void _updateCurrentNetworkSignal(String currentNetworkType, String subType, int level, int dbm);

    public void readDns(String host, String ip) {
        _read_dns(host, ip);
    }

    public boolean isUrlHaveCached(String url) {
        return _isUrlHaveCached(url);
    }

    public boolean isTaskExist(String url, int type) {
        return _isTaskExist(url, type);
    }


    /**
     * This has a single value, which edithRequestCallback uses for host lookups.
     */
    public enum EdithRequestType {
        HTTPDNS_REQUEST;
    }

    public enum PreloadType {
        PRELOAD_VIDEO,
        PRELOAD_PIC,
    }

    /**
     * user_obj is the user_data given to open, returned unchanged by onEvent.
     */
    public interface DownloadEventListener {
        void onEvent(int what, Bundle eventData, String url, Object user_obj);
    }

    // for buffer
    public interface DownloadDataListener {
        // total length , current offset , current length
        void onDownloadDataCb(byte[] data, int total_len, int off_len, int cur_len);
    }

    /**
     * request's return value goes straight back to native as a host lookup answer, and sign's map
     * is returned the same way.
     */
    public interface EdithCallback {
        public String request(EdithRequestType type, Bundle source);

        public Map<String, String> sign(String route, String body, byte[] seed);
    }

    /**
     * This is an inner class, so each instance keeps a reference to the RedPreLoad that built it.
     * A uid of -1 makes release send 0.
     */
    public class PreloadOpenMeta {
        public String url = null;
        public long uid = -1;
    }

}
