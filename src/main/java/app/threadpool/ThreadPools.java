/*
 * Holds the names and settings of the application's thread pools as public statics, with getters
 * on a singleton. Each SingleThreadPoolConfig is built once, during class initialisation, from a
 * name field and positional numbers that SingleThreadPoolConfig interprets. The name fields are
 * declared above the configs, so they are already set when the configs are built. Several names,
 * such as connectionName, socketConnName and ipDialName, have only a getter here and no config.
 */
package app.threadpool;

public final class ThreadPools {

    /**
     * The getters are instance methods but only read static fields, so every caller sees the same
     * values through INSTANCE.
     */
    public final static ThreadPools INSTANCE = new ThreadPools();
    /**
     * These names are not final, so they can be reassigned later. A config already built keeps the
     * string it received, while the getters return the current field value. Moving any non-final
     * name below the configs would hand them null.
     */
    public static String computeName = "compute";
    public static String shortIoName = "shortIO";
    public static String longIoName = "longIO";
    public static String immediateName = "immediate";
    public static String serialName = "serial";
    public static String bgName = "bg";
    public static String newThreadName = "newThread";
    public static String scheduledName = "scheduled";
    public static String networkName = "network";
    public static String frescoIoName = "fresco_io";
    /**
     * Final constant strings like this one are compile-time constants, so declaration order does
     * not affect them.
     */
    public final static String diskCacheName = "disk_cache";
    public final static String frescoApmName = "fresco_apm";
    public static String connectionName = "connection";
    public static String skynetName = "skynet";
    public static String socketConnName = "socket_conn";
    public static String ipDialName = "ip_dial";

    public final static String dinaScreenName = "dina_screen";
    public final static String rvPreloadName = "rv_preload";



    // 单个等待任务队列最大深度
    private final static int waitingTaskCount = 128;

    /**
     * Uses the five-argument form: name, then four numbers. The same shape appears in serialPool,
     * networkPool, frescoIoPool and skynetPool.
     */
    public static SingleThreadPoolConfig computePool = new SingleThreadPoolConfig(
            computeName,
            5,
            4,
            8,
            waitingTaskCount
    );
    /**
     * Uses the two-argument form, leaving every other setting to that constructor. bgPool,
     * longIoPool and immediatePool are built the same way.
     */
    public static SingleThreadPoolConfig shortIoPool = new SingleThreadPoolConfig(
            shortIoName,
            10
    );
    public static SingleThreadPoolConfig longIoPool = new SingleThreadPoolConfig(
            longIoName,
            10
    );
    public static SingleThreadPoolConfig bgPool = new SingleThreadPoolConfig(
            bgName,
            3
    );
    public static SingleThreadPoolConfig immediatePool = new SingleThreadPoolConfig(
            immediateName,
            10
    );
    /**
     * Passes 256 in the last position rather than the shared constant.
     */
    public static SingleThreadPoolConfig serialPool = new SingleThreadPoolConfig(
            serialName,
            1, 1, 8, 256
    );

    /**
     * Passes a literal 128 in the last position, which equals the constant but will not follow it
     * if the constant changes.
     */
    public static SingleThreadPoolConfig networkPool = new SingleThreadPoolConfig(
            networkName,
            15, 15, 8, 128
    );

    public static SingleThreadPoolConfig frescoIoPool = new SingleThreadPoolConfig(
            frescoIoName,
            6, 5, 8, waitingTaskCount
    );

    public static SingleThreadPoolConfig skynetPool = new SingleThreadPoolConfig(
            skynetName,
                        12,12,8,waitingTaskCount);


    /**
     * The only three-argument form here, with Integer.MAX_VALUE as its last number.
     */
    public static SingleThreadPoolConfig scheduledPool  = new SingleThreadPoolConfig(
            scheduledName,
            4, 8, Integer.MAX_VALUE
    );

    /**
     * The only six-argument form here, with every value given as a literal.
     */
    public static SingleThreadPoolConfig dinaScreenPool = new SingleThreadPoolConfig(dinaScreenName, 10,10, 11, 5, 10);


    public final String getBgName() {
        return bgName;
    }

    public final String getComputeName() {
        return computeName;
    }

    public final String getConnectionName() {
        return connectionName;
    }

    public final String getFrescoIoName() {
        return frescoIoName;
    }

    public final String getImmediateName() {
        return immediateName;
    }

    public final String getIpDialName() {
        return ipDialName;
    }

    public final String getLongIoName() {
        return longIoName;
    }

    public final SingleThreadPoolConfig getBgPool() {
        return bgPool;
    }

    public final SingleThreadPoolConfig getComputePool() {
        return computePool;
    }

    public final SingleThreadPoolConfig getFrescoIoPool() {
        return frescoIoPool;
    }

    public final SingleThreadPoolConfig getImmediatePool() {
        return immediatePool;
    }

    public final SingleThreadPoolConfig getLongIoPool() {
        return longIoPool;
    }

    public final SingleThreadPoolConfig getNetworkPool() {
        return networkPool;
    }

    public final SingleThreadPoolConfig getScheduledPool() {
        return scheduledPool;
    }

    public final SingleThreadPoolConfig getSerialPool() {
        return serialPool;
    }

    public final SingleThreadPoolConfig getShortIoPool() {
        return shortIoPool;
    }

    public final SingleThreadPoolConfig getSkynetPool() {
        return skynetPool;
    }

    public final String getNetworkName() {
        return networkName;
    }

    public final String getNewThreadName() {
        return newThreadName;
    }

    public final String getSerialName() {
        return serialName;
    }

    public final String getShortIoName() {
        return shortIoName;
    }

    public final String getSkynetName() {
        return skynetName;
    }

    public final String getSocketConnName() {
        return socketConnName;
    }
}
