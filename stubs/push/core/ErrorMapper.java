// Stand-in for the Xiaomi push SDK's error mapper (push.core.ErrorMapper): the stat key and detail of a failed
// host lookup (GSLB), connection or channel, by the exception's kind. A null exception throws
// NullPointerException, which StatsReporter drops.
package push.core;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public final class ErrorMapper {
    private ErrorMapper() {
    }

    public static ErrorInfo mapException(Exception e) {
        return map(e, StatKey.GSLB_TIMEOUT, StatKey.GSLB_UNKNOWN_HOST, StatKey.GSLB_ERR);
    }

    public static ErrorInfo mapError(Exception e) {
        return map(e, StatKey.CONN_TIMEOUT, StatKey.CONN_UNKNOWN_HOST, StatKey.CONN_ERR);
    }

    public static ErrorInfo mapFailure(Exception e) {
        return map(e, StatKey.CHANNEL_TIMEOUT, StatKey.CHANNEL_UNKNOWN_HOST, StatKey.CHANNEL_ERR);
    }

    private static ErrorInfo map(Exception e, StatKey timeout, StatKey unknownHost, StatKey other) {
        String detail = e.getClass().getSimpleName() + ": " + e.getMessage();
        Throwable cause = e.getCause() != null ? e.getCause() : e;
        if (e instanceof SocketTimeoutException || cause instanceof SocketTimeoutException) {
            return new ErrorInfo(timeout, detail);
        }
        if (e instanceof UnknownHostException || cause instanceof UnknownHostException) {
            return new ErrorInfo(unknownHost, detail);
        }
        return new ErrorInfo(other, detail);
    }

    public static final class ErrorInfo {
        public final StatKey key;
        public final String detail;

        ErrorInfo(StatKey key, String detail) {
            this.key = key;
            this.detail = detail;
        }
    }
}
