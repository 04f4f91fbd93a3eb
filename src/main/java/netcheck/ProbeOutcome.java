package netcheck;

/** What one probe gave: its result, or the exception that stopped it. */
public class ProbeOutcome {
    public final ErrorCode errorCode;
    public final Exception exception;
    public final Object result;

    public ProbeOutcome(ErrorCode errorCode, Exception exception) {
        this.errorCode = errorCode;
        this.exception = exception;
        this.result = null;
    }

    public ProbeOutcome(ErrorCode errorCode, Object result) {
        this.errorCode = errorCode;
        this.exception = null;
        this.result = result;
    }

    public boolean isSuccess() {
        return exception == null;
    }
}
