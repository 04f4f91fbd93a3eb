/*
 * Serves typed config values from two string maps, where a developer map overrides a production
 * map, and decodes each stored string with Gson through ValueConverter. init must run first: it
 * supplies both maps and sets the flag that readStoredValue and getAll check, and before that they
 * throw in debug mode or else report and return null or an empty map. readValue decodes afresh on
 * every call, while readValueJustOnce pins its first result per key in valueCache. Every read is
 * reported to ConfigMonitor, and a default-value policy can bypass the maps entirely.
 */
package app.config3

import android.os.Handler
import android.os.Looper
import android.os.Trace
import app.configutil.ConfigLog
import app.configutil.ConfigMonitor
import app.configutil.ConfigSettings
import app.configutil.ValueConverter
import app.hook.DefaultValuePolicy
import app.hook.HookMethod
import com.google.gson.Gson
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class ConfigStore : ChatInputBinding {
    companion object {
        // Cached in place of a value that resolved to null
        private const val NULL_VALUE_TAG = "##-config-null-value-tag-##"
    }

    /**
     * Written last in init, so a thread that reads true also sees the maps and factory assigned
     * before it.
     */
    @Volatile
    private var initialized = false
    lateinit var developKvStore: Map<String, String>
    lateinit var productionKvStore: Map<String, String>
    private lateinit var remoteConfigFetcherFactory: RemoteConfigFetcherFactory
    /**
     * Used for both decoding stored strings and encoding defaults into valueCache; replacing it
     * changes how entries cached earlier are read back.
     */
    var converter = Gson()

    /**
     * Built on first access, which needs init to have set the factory; earlier access throws
     * UninitializedPropertyAccessException.
     */
    private val remoteConfigFetcher: RemoteConfigFetcher by lazy {
        remoteConfigFetcherFactory.create()
    }
    private val listeners = CopyOnWriteArrayList<Any>()
    private val observers = CopyOnWriteArrayList<Any>()
    private val cache = ConcurrentHashMap<String, Any>()

    /**
     * Holds the string readValueJustOnce pinned for each key: the raw stored string when it
     * decoded, else the encoded default or NULL_VALUE_TAG. No method here removes entries, and
     * init does not clear it.
     */
    private var valueCache = ConcurrentHashMap<String, String>()
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Delegates to readValueJustOnce and casts its nullable result to T without a check.
     */
    override fun <T : Any> getNonNullValueJustOnce(key: String, type: Type, default: T): T {
        return readValueJustOnce(key, type, default) as T
    }

    override fun <T : Any> getNonNullValue(key: String, type: Type, default: T): T {
        return readValue(key, type, default) as T
    }

    /**
     * Called only from readValue: a key already pinned by readValueJustOnce is reported as an
     * error but is still read normally, because the two paths can return different values for the
     * same key.
     */
    fun checkMixedUse(key: String) {
        if (valueCache[key] != null) {
            ConfigLog.reportError(
                "checkMethodMixedUse", IllegalAccessException(
                    "You should to get $key with 'getValueJustOnce' because it was accessed by 'getValueJustOnce' for guaranteed the consistency."
                )
            )
        }
    }

    /**
     * Looks in the developer map first and falls back to production only when the key is absent
     * there; for example, developer {a=1} and production {a=2} give "1". The string comes back
     * undecoded.
     */
    fun readStoredValue(key: String): String? {
        return if (initialized) {
            var storedValue: String? = null
            storedValue = kotlin.run {
                // 优先获取Developer环境的配置
                developKvStore[key]
            } ?: run {
                // 再获取Production环境的配置
                productionKvStore[key]
            }

            storedValue
        } else {
            ConfigLog.debug("SDK is not initialized, isDebugMode = ${isDebugMode()}")
            val ise =
                IllegalStateException("\"getValue\" method cannot be used before the Config SDK is initialized. Key is \"$key\"")
            // 在DEBUG版本，调用时检测Config SDK是否初始化完成，沒有初始化完成就抛出异常；
            if (isDebugMode()) {
                // Debug builds fail fast, so a read before init shows up during development.
                throw ise
            }
            // 在Release版本，则返回Null，并且上报异常；
            ConfigLog.reportError("getStringFromStore", ise)
            ConfigMonitor.onException(ise)
            // Release builds report and return null, which readValue then replaces with the
            // default.
            null
        }
    }

    fun <T> readValue(key: String, type: Type, default: T): T? {
        checkMixedUse(key)
        // This policy skips the maps, decoding and the init check and returns the caller's
        // default; the trace section marks which key was served this way.
        if (ConfigSettings.defaultValuePolicy() == DefaultValuePolicy.ALWAYS_RETURN_DEFAULT_VALUE) {
            recordTrace(key)
            ConfigMonitor.onValueRead(key, HookMethod.GET_VALUE, default)
            return default
        }

        // 读取存储的值
        val storedValue: String? = readStoredValue(key)
        // storedValue 存在
        val value = if (storedValue != null) {
            // 解析
            val t: T? = ValueConverter.decode(storedValue, type, converter)
            // A null decode result falls back to the default.
            t ?: default
        } else {
            // storedValue 不存在
            default
        }
        // Reports the value actually returned, after any fallback.
        ConfigMonitor.onValueRead(key, HookMethod.GET_VALUE, value)
        return value
    }

    fun <T> readValueJustOnce(key: String, type: Type, default: T): T? {
        if (ConfigSettings.defaultValuePolicy() == DefaultValuePolicy.ALWAYS_RETURN_DEFAULT_VALUE) {
            recordTrace(key)
            ConfigMonitor.onValueRead(key, HookMethod.GET_VALUE_JUST_ONCE, default)
            return default
        }

        // 1. cache
        val value = valueCache[key];
        // The first call for a key reads the store and pins a string; later calls decode only that
        // string, so they ignore the maps. ConfigMonitor is told on all three paths, cache hits
        // included.
        return when (value) {
            // 2. not cache
            null -> {
                // 读取存储的值
                val storedValue = readStoredValue(key);
                when (storedValue) {
                    null -> {
                        // Pins the encoded default, so later calls return it even if they pass
                        // another default: a first call with default 3 pins "3", and a later call
                        // with default 7 still gets 3. A null default is stored as the tag because
                        // ConcurrentHashMap rejects null values.
                        val value2 = if (default == null) NULL_VALUE_TAG else ValueConverter.encode(converter, default)
                        valueCache[key] = value2
                        default
                    }

                    else -> {
                        // Only a successful decode pins the raw stored string; a failed one pins
                        // the default as above.
                        val t: T? = ValueConverter.decode(storedValue, type, converter)
                        when (t) {
                            null -> {
                                // t 解析失败
                                val value2 = if (default == null) NULL_VALUE_TAG else ValueConverter.encode(converter, default)
                                valueCache[key] = value2;

                                default
                            }

                            else -> {
                                // t 解析成功
                                valueCache[key] = storedValue;
                                t
                            }
                        }
                    }
                }
            }
            // 3. hit cache
            else -> {
                // On a hit, the tag yields null whatever default is passed now; any other string
                // is decoded with the current type and converter, and the default is the fallback.
                val decoded: T? = when (value) {
                    // 配置中心存储了null值
                    NULL_VALUE_TAG -> null
                    else -> ValueConverter.decode(value, type, converter) ?: default
                };
                decoded
            }
        }.also { t -> ConfigMonitor.onValueRead(key, HookMethod.GET_VALUE_JUST_ONCE, t) }
    }

    override fun getAll(): Map<String, Any?> {
        return if (initialized) {
            // Returns the production map itself, without the developer overrides that
            // readStoredValue applies.
            productionKvStore
        } else {
            ConfigLog.debug("SDK is not initialized, isDebugMode = ${isDebugMode()}")
            val ise = IllegalStateException("\"getAll\" method cannot be used before the Config SDK is initialized.")
            if (isDebugMode()) {
                throw ise
            } else {
                ConfigLog.reportError("getAll", ise)
                ConfigMonitor.onException(ise)
                LinkedHashMap()
            }
        }
    }

    /**
     * Order matters: the flag is set after the fields, so readers never see it true with unset
     * maps.
     */
    fun init(developKvStore: Map<String, String>, productionKvStore: Map<String, String>, remoteConfigFetcherFactory: RemoteConfigFetcherFactory) {
        this.developKvStore = developKvStore
        this.productionKvStore = productionKvStore
        this.remoteConfigFetcherFactory = remoteConfigFetcherFactory
        initialized = true
    }

    fun recordTrace(key: String) {
        // The empty section only marks, in a system trace, that this key was read under the
        // default-value policy.
        Trace.beginSection("config_record_$key")
        Trace.endSection()
    }

    fun isDebugMode(): Boolean {
        return ConfigSettings.isDebugMode()
    }
}
