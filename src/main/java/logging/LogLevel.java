/*
 * Five log severities, which getPriority maps to 0 through 4 in rising severity.
 */
package logging;

public enum LogLevel {
    Verbose,
    DEBUG,
    INFO,
    Warn,
    ERROR;

    public static final LogLevel[] allLevels() {
        return new LogLevel[]{Verbose, DEBUG, INFO, Warn, ERROR};
    }

    /**
     * Priorities follow declaration order, and the default branch only shares DEBUG's value.
     */
    public final int getPriority() {
        switch (this) {
            case Verbose:
                return 0;
            case DEBUG:
            default:
                return 1;
            case INFO:
                return 2;
            case Warn:
                return 3;
            case ERROR:
                return 4;
        }
    }
}
