/*
 * Static logging facade: every level helper funnels into print, which turns an optional Throwable
 * into text, drops empty messages and hands the rest to XyLog with the category's business type.
 * Helpers ending in App fix the category to APP_LOG, while the others take it as an argument.
 * LogConfig is a chained settings holder that init reads and forwards to XyLog.Companion.start in
 * one call. AppLogger keeps no state of its own.
 */
package logging;

import android.app.Application;
import android.util.Log;

import com.lorvodex.xhs.xylog.XyLog;

public abstract class AppLogger {

    public static final void debug(LogCategory logCategory, String tag, String message) {
        print(logCategory, tag, message, null, LogLevel.DEBUG);
    }

    public static final void debugApp(String APMTags, String message) {
        print(LogCategory.APP_LOG, APMTags, message, null, LogLevel.DEBUG);
    }

    public static final void error(LogCategory logCategory, String tag, String message) {
        print(logCategory, tag, message, null, LogLevel.ERROR);
    }

    /**
     * The empty message means the logged text is a newline followed by the stack trace.
     */
    public static final void errorThrowable(LogCategory logCategory, String tag, Throwable throwable) {
        print(logCategory, tag, "", throwable, LogLevel.ERROR);
    }

    public static final void errorApp(String APMTags, String message) {
        print(LogCategory.APP_LOG, APMTags, message, null, LogLevel.ERROR);
    }

    public static final void errorAppThrowable(String APMTags, String message, Throwable throwable) {
        print(LogCategory.APP_LOG, APMTags, message, throwable, LogLevel.ERROR);
    }

    /**
     * Same as errorThrowable but fixed to APP_LOG, so the text is a newline plus the stack trace.
     */
    public static final void errorAppStack(String APMTags, Throwable throwable) {
        print(LogCategory.APP_LOG, APMTags, "", throwable, LogLevel.ERROR);
    }

    public static final void info(LogCategory logCategory, String tag, String message) {
        print(logCategory, tag, message, null, LogLevel.INFO);
    }

    public static final void infoApp(String APMTags, String message) {
        print(LogCategory.APP_LOG, APMTags, message, null, LogLevel.INFO);
    }

    /**
     * Each setting is read through LogConfig's static getters, and the level is sent as its
     * numeric priority. expireDays, logToConsole and showThread are unboxed here, so they must be
     * non-null, and level must be non-null. For example, 7 days becomes 604800000, and the default
     * -1 becomes -86400000. The console argument is true only when both logToConsole and
     * showThread are true, so the defaults (false, true) give false.
     */
    public static final void init(LogConfig logConfig) {
        // expire days are passed on in milliseconds
        XyLog.Companion.start(LogConfig.getEnabled(logConfig), LogConfig.getApplication(logConfig),
                LogConfig.getMaxFileSize(logConfig), LogConfig.getMaxFileCount(logConfig),
                LogConfig.getExpireDays(logConfig) * 86400000L, LogConfig.getLogToFile(logConfig),
                LogConfig.getLogToConsole(logConfig) && LogConfig.getShowThread(logConfig),
                LogConfig.getLevel(logConfig).getPriority(), LogConfig.getPrintHeader(logConfig),
                LogConfig.getMode(logConfig), LogConfig.getPrinter(logConfig),
                LogConfig.getAsync(logConfig), LogConfig.getBufferSize(logConfig),
                LogConfig.getEncrypt(logConfig));
    }

    /**
     * Level filtering is not done here; the level only picks which XyLog method receives the text.
     */
    public static final void print(LogCategory logCategory, String tag, String message, Throwable throwable, LogLevel logLevel) {
        // A null message is treated the same as an empty one.
        if (message == null) {
            message = "";
        }
        // Once a throwable is present the text starts with a newline, so it is never empty and is
        // always sent, even with no message.
        if (throwable != null) {
            message = message + "\n" + Log.getStackTraceString(throwable);
        }
        // For example, print(c, t, null, null, INFO) returns here without reaching XyLog, while
        // print(c, t, "", e, ERROR) sends a newline followed by the trace.
        if (message.isEmpty()) {
            return;
        }
        // A null logLevel makes this switch throw NullPointerException. The default branch shares
        // the DEBUG call, although all five constants have their own case.
        switch (logLevel) {
            case Verbose:
                // logCategory must be non-null. APP_LOG, HEY_LOG and COMMON_LOG all arrive as
                // "APP".
                XyLog.Companion.verbose(logCategory.getBusinessType(), tag, message);
                break;
            case DEBUG:
            default:
                XyLog.Companion.debug(logCategory.getBusinessType(), tag, message);
                break;
            case INFO:
                XyLog.Companion.info(logCategory.getBusinessType(), tag, message);
                break;
            case Warn:
                XyLog.Companion.warn(logCategory.getBusinessType(), tag, message);
                break;
            case ERROR:
                XyLog.Companion.error(logCategory.getBusinessType(), tag, message);
                break;
        }
    }

    public static final void warnApp(String APMTags, String message) {
        print(LogCategory.APP_LOG, APMTags, message, null, LogLevel.Warn);
    }

    /**
     * The setters return this so calls can be chained. expireDays, logToConsole, encrypt, async
     * and bufferSize have no setter and change only by assigning the public fields.
     */
    public static class LogConfig {
        /**
         * enabled has no default and stays null until setEnabled is called.
         */
        public Boolean enabled;
        public Long maxFileSize = 1048576L;
        public Long maxFileCount = 10L;
        /**
         * init turns this many days into milliseconds, so -1 is passed on as -86400000.
         */
        public Long expireDays = -1L;
        public Boolean logToFile = false;
        public Boolean logToConsole = false;
        public Boolean showThread = true;
        public LogLevel level = LogLevel.Verbose;
        public Boolean printHeader = true;
        public Boolean encrypt = false;
        public Integer mode = 0;
        /**
         * Starts as the single shared default from LogPrinter.defaults.
         */
        public LogPrinter printer = LogPrinter.defaults.getDefaultPrinter();
        public Boolean async = true;
        public Integer bufferSize = 256;
        public Application application;

        public LogConfig(Application application) {
            this.application = application;
        }

        /**
         * These static getters read the config passed in rather than this; init uses them to
         * collect its arguments.
         */
        public static final Boolean getEnabled(LogConfig logConfig) {
            return logConfig.enabled;
        }

        public static final Application getApplication(LogConfig logConfig) {
            return logConfig.application;
        }

        public static final Integer getMode(LogConfig logConfig) {
            return logConfig.mode;
        }

        public static final LogPrinter getPrinter(LogConfig logConfig) {
            return logConfig.printer;
        }

        public static final Boolean getAsync(LogConfig logConfig) {
            return logConfig.async;
        }

        public static final Integer getBufferSize(LogConfig logConfig) {
            return logConfig.bufferSize;
        }

        public static final Boolean getEncrypt(LogConfig logConfig) {
            return logConfig.encrypt;
        }

        public static final Long getMaxFileSize(LogConfig logConfig) {
            return logConfig.maxFileSize;
        }

        public static final Long getMaxFileCount(LogConfig logConfig) {
            return logConfig.maxFileCount;
        }

        public static final Long getExpireDays(LogConfig logConfig) {
            return logConfig.expireDays;
        }

        public static final Boolean getLogToFile(LogConfig logConfig) {
            return logConfig.logToFile;
        }

        public static final Boolean getLogToConsole(LogConfig logConfig) {
            return logConfig.logToConsole;
        }

        public static final Boolean getShowThread(LogConfig logConfig) {
            return logConfig.showThread;
        }

        public static final LogLevel getLevel(LogConfig logConfig) {
            return logConfig.level;
        }

        public static final Boolean getPrintHeader(LogConfig logConfig) {
            return logConfig.printHeader;
        }

        public static final LogConfig create(Application application) {
            return new LogConfig(application);
        }

        public LogConfig setEnabled(Boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        /**
         * A null printer is ignored, so the current printer (the default, unless set before)
         * stays.
         */
        public LogConfig setPrinter(LogPrinter printer) {
            if (printer != null) {
                this.printer = printer;
            }
            return this;
        }

        public LogConfig setShowThread(Boolean showThread) {
            this.showThread = showThread;
            return this;
        }

        public LogConfig setMaxFileCount(Long maxFileCount) {
            this.maxFileCount = maxFileCount;
            return this;
        }

        public LogConfig setMode(Integer mode) {
            this.mode = mode;
            return this;
        }

        public LogConfig setMaxFileSize(Long maxFileSize) {
            this.maxFileSize = maxFileSize;
            return this;
        }

        public LogConfig setLevel(LogLevel logLevel) {
            this.level = logLevel;
            return this;
        }

        public LogConfig setLogToFile(Boolean logToFile) {
            this.logToFile = logToFile;
            return this;
        }

        public LogConfig setPrintHeader(Boolean printHeader) {
            this.printHeader = printHeader;
            return this;
        }
    }
}
