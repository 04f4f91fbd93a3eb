/*
 * Provides named key-value stores backed either by Android SharedPreferences or by MMKV, chosen
 * once by init. init must run before any store is built. It sets up MMKV under filesDir/mmkv,
 * loading the native library through MigrationHelper, and saves the application context and
 * backend choice that constructors read. With MMKV, each store opens in multi-process mode with
 * its encryption key. On first open it copies the same-named SharedPreferences into itself, marked
 * by a kv_mig flag. Getters and setters use whichever backend field is set, reopening MMKV if that
 * field is null.
 */
package storage.kv;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import nativeloader.MigrationHelper;

public class KeyValueStore {

    /**
     * Set only in system-prefs mode; every accessor checks it first, so it wins over mmkv.
     */
    public SharedPreferences sharedPrefs;

    public MMKV mmkv;
    /**
     * Kept with cryptKey so accessors can reopen the MMKV instance under the same id and key.
     */
    public String prefsName;
    public String cryptKey;

    public static Context appContext;
    /**
     * Read only when a store is constructed, so changing it later leaves existing stores on their
     * backend.
     */
    public static volatile boolean useSystemPrefs = false;

    public static void init(final Context context, boolean useSystem) {
        MMKV.initialize(context.getFilesDir().getAbsolutePath() + "/mmkv", new MMKV.LibLoader() {
            @Override
            public void loadLibrary(String libName) {
                MigrationHelper.loadLibrary(context, libName);
            }
        });
        appContext = context.getApplicationContext();
        useSystemPrefs = useSystem;
    }

    public KeyValueStore(String name, String encryptionKey) {
        // In this mode prefsName, cryptKey and mmkv stay null and the encryption key is not used.
        if (useSystemPrefs) {
            this.sharedPrefs = appContext.getSharedPreferences(name, Context.MODE_PRIVATE);
            return;
        }
        this.prefsName = name;
        this.cryptKey = encryptionKey;
        this.mmkv = MMKV.mmkvWithID(name, MMKV.MULTI_PROCESS_MODE, encryptionKey);
        migrateIfNeeded(this.mmkv, this.prefsName);
    }

    public static final Object migrationLock = new Object();

    /**
     * The kv_mig flag lives in the MMKV data itself, so the import runs once per store. The static
     * lock keeps two threads in this process from importing at the same time.
     */
    public static void migrateIfNeeded(MMKV instance, String name) {
        if (instance == null) return;
        synchronized (migrationLock) {
            if (!instance.getBoolean("kv_mig", false)) {
                SharedPreferences legacy = appContext.getSharedPreferences(name, Context.MODE_PRIVATE);
                instance.importFromSharedPreferences(legacy);
                instance.putBoolean("kv_mig", true);
            }
        }
    }

    public static KeyValueStore getDefault() {
        return getPrefs("");
    }

    public static KeyValueStore getPrefs(String encryptionKey) {
        // Package name plus _preferences is the name Android uses for an app's default
        // SharedPreferences file.
        return getInstance(appContext.getPackageName() + "_preferences", encryptionKey);
    }

    public static boolean sInitialized = false;

    /**
     * Builds a new store on every call without caching; a null or empty name or key becomes "".
     * Both branches build the same object, and the second only adds a class-level lock.
     */
    public static KeyValueStore getInstance(String name, String encryptionKey) {
        if (sInitialized) {
            String safeName = TextUtils.isEmpty(name) ? "" : name;
            String safeKey = TextUtils.isEmpty(encryptionKey) ? "" : encryptionKey;
            return new KeyValueStore(safeName, safeKey);
        }
        synchronized (KeyValueStore.class) {
            String safeName = TextUtils.isEmpty(name) ? "" : name;
            String safeKey = TextUtils.isEmpty(encryptionKey) ? "" : encryptionKey;
            return new KeyValueStore(safeName, safeKey);
        }
    }

    /**
     * Reads sharedPrefs if set, otherwise mmkv. If mmkv is null it reopens it from prefsName and
     * cryptKey and caches it; the other getters follow the same order.
     */
    public boolean getBoolean(String key, boolean defValue) {
        if (sharedPrefs != null) {
            return sharedPrefs.getBoolean(key, defValue);
        }
        MMKV instance = mmkv;
        if (instance != null) {
            return instance.getBoolean(key, defValue);
        }
        instance = MMKV.mmkvWithID(prefsName, MMKV.MULTI_PROCESS_MODE, cryptKey);
        mmkv = instance;
        return instance.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        if (sharedPrefs != null) {
            return sharedPrefs.getInt(key, defValue);
        }
        MMKV instance = mmkv;
        if (instance != null) {
            return instance.getInt(key, defValue);
        }
        instance = MMKV.mmkvWithID(prefsName, MMKV.MULTI_PROCESS_MODE, cryptKey);
        mmkv = instance;
        return instance.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        if (sharedPrefs != null) {
            return sharedPrefs.getLong(key, defValue);
        }
        MMKV instance = mmkv;
        if (instance != null) {
            return instance.getLong(key, defValue);
        }
        instance = MMKV.mmkvWithID(prefsName, MMKV.MULTI_PROCESS_MODE, cryptKey);
        mmkv = instance;
        return instance.getLong(key, defValue);
    }

    public String getString(String key, String defValue) {
        if (sharedPrefs != null) {
            return sharedPrefs.getString(key, defValue);
        }
        MMKV instance = mmkv;
        if (instance != null) {
            return instance.getString(key, defValue);
        }
        instance = MMKV.mmkvWithID(prefsName, MMKV.MULTI_PROCESS_MODE, cryptKey);
        mmkv = instance;
        return instance.getString(key, defValue);
    }


    public void putBoolean(String key, boolean value) {
        if (sharedPrefs != null) {
            // commit writes synchronously and its result is ignored; the other setters use the
            // same backend order as the getters.
            sharedPrefs.edit().putBoolean(key, value).commit();
            return;
        }
        if (mmkv == null) {
            mmkv = MMKV.mmkvWithID(prefsName, MMKV.MULTI_PROCESS_MODE, cryptKey);
        }
        mmkv.putBoolean(key, value);
    }

    public void putInt(String key, int value) {
        if (sharedPrefs != null) {
            sharedPrefs.edit().putInt(key, value).commit();
            return;
        }
        if (mmkv == null) {
            mmkv = MMKV.mmkvWithID(prefsName, MMKV.MULTI_PROCESS_MODE, cryptKey);
        }
        mmkv.putInt(key, value);
    }

    public void putLong(String key, long value) {
        if (sharedPrefs != null) {
            sharedPrefs.edit().putLong(key, value).commit();
            return;
        }
        if (mmkv == null) {
            mmkv = MMKV.mmkvWithID(prefsName, MMKV.MULTI_PROCESS_MODE, cryptKey);
        }
        mmkv.putLong(key, value);
    }

    public void putString(String key, String value) {
        if (sharedPrefs != null) {
            sharedPrefs.edit().putString(key, value).commit();
            return;
        }
        if (mmkv == null) {
            mmkv = MMKV.mmkvWithID(prefsName, MMKV.MULTI_PROCESS_MODE, cryptKey);
        }
        mmkv.putString(key, value);
    }
}
