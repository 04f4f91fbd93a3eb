/*
 * Holds two shared concurrent maps, services and defaultServices, which metadata loaders fill in
 * place. loadPlugin picks the source. An empty or "host" name fills both maps from the built-in
 * loaders. Any other name reflectively finds that plugin's own loader, which fills services only.
 * getServices then reads services, keyed by class.
 */
package app.spi;

import android.content.Context;
import android.text.TextUtils;

import com.lorvodex.spi.loader.DefaultServiceMetaLoader;
import com.lorvodex.spi.loader.ServiceMetaLoader;

import app.debug.DebugConfig;
import app.log.Log2;
import logging.LogLevel;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ServiceManager {
    public static Map services = new ConcurrentHashMap<>();
    public static Map defaultServices = new ConcurrentHashMap<>();

    public static synchronized ServiceInstance getService(Class clazz) {
        return null;
    }

    public static synchronized Set getServices(Class clazz) {
        Set set = (Set) services.get(clazz);
        // A class with no entry gets a new empty set, never null; otherwise the stored set itself
        // is returned, so edits to it change the shared map.
        return set == null ? new HashSet<>() : set;
    }


    public static void loadPlugin(String metaInfo, Context context) {
        // TextUtils.isEmpty treats null as empty, so null and "host" both take the built-in path.
        if (!TextUtils.isEmpty(metaInfo) && !"host".equals(metaInfo)) {
            loadServiceMetaLoader(metaInfo, services, context);
        } else {
            try {
                // A NoClassDefFoundError from the loader classes is printed and swallowed, so the
                // caller carries on.
                ServiceManager.loadMetaData();
            } catch (NoClassDefFoundError e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Static synchronized on the same class lock as getServices, so lookups wait while both
     * loaders fill the maps.
     */
    public static synchronized void loadMetaData() {
        new ServiceMetaLoader().load(services);
        new DefaultServiceMetaLoader().load(defaultServices);
    }

    public static boolean loadServiceMetaLoader(String pluginName, Map map, Context context) {
        ClassLoader parent = ServiceManager.class.getClassLoader();
        // With no context, this falls back to the class loader that loaded ServiceManager.
        ClassLoader base = context == null ? parent : context.getClass().getClassLoader();
        // For pluginName "chat" this gives com.lorvodex.spi.loader.chat.ServiceMetaLoader.
        String loaderClassName = String.format("%s.%s.ServiceMetaLoader", "com.lorvodex.spi.loader", pluginName);
        try {
            // Loads the class, builds it with its no-argument constructor, then calls its declared
            // load(Map) on the given map; a failure at any step lands in a catch below.
            Class<?> serviceMetaLoaderClass = base.loadClass(loaderClassName);
            Object serviceMetaLoader = serviceMetaLoaderClass.newInstance();
            Method loadMethod = serviceMetaLoader.getClass().getDeclaredMethod("load", Map.class);
            loadMethod.invoke(serviceMetaLoader, map);
            return true;
        } catch (ClassNotFoundException e) {
            if (DebugConfig.isDebug()) {
                Log2.log(LogLevel.ERROR, "SPI", "serviceMetaLoader not found", null);
            }
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException | InvocationTargetException e) {
            if (DebugConfig.isDebug()) {
                Log2.log(LogLevel.ERROR, "SPI", "load service fail, pluginName = " + pluginName, null);
            }
        }
        // Reached only after one of the caught failures, which are logged only when DebugConfig
        // reports a debug build.
        return false;

    }
}
