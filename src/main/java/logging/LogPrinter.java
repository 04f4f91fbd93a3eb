/*
 * Exposes one shared default LogPrinter through the defaults holder, which LogConfig uses as its
 * starting printer.
 */
package logging;

public interface LogPrinter {

    public static final PrinterHolder defaults = PrinterHolder.INSTANCE;

    public static final class PrinterHolder {
        public static final PrinterHolder INSTANCE = new PrinterHolder();

        /**
         * This anonymous class overrides nothing, so LogPrinter declares no abstract methods.
         */
        public static final LogPrinter DEFAULT_PRINTER = new LogPrinter() {
        };

        public final LogPrinter getDefaultPrinter() {
            return DEFAULT_PRINTER;
        }
    }
}
