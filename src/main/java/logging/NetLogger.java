package logging;

/** Switches for the network-check logs. */
public final class NetLogger {
    /** When set, the network checks print the stack traces of the errors they swallow. */
    public static volatile boolean debug = false;

    private NetLogger() {
    }
}
