/*
 * Adds a public integer error code to BaseException; each constructor sets it, and the
 * message-only form sets it to 0.
 */
package push.core;

public class CodedException extends BaseException {
    public int errorCode;

    public CodedException(int code) {
        errorCode = code;
    }

    public CodedException(int code, String msg) {
        super(msg);
        errorCode = code;
    }

    public CodedException(String msg) {
        super(msg);
        errorCode = 0;
    }

    public CodedException(int code, Throwable t) {
        super(t);
        errorCode = code;
    }
}
