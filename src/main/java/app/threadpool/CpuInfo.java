/*
 * Provides a process-wide core count: the number of processors the runtime reports, raised to 4
 * when fewer are available.
 */
package app.threadpool;

public final class CpuInfo {

    public final static CpuInfo INSTANCE = new CpuInfo();

    public final static int coreCount = Math.max(Runtime.getRuntime().availableProcessors(), 4);


    public final int getCoreCount() {
        return coreCount;
    }
}
