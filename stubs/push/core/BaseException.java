// Stand-in for the Xiaomi push SDK's base exception (push.core.BaseException), the parent of its coded errors.
package push.core;

public class BaseException extends Exception {
    public BaseException() {
    }

    public BaseException(String message) {
        super(message);
    }

    public BaseException(Throwable cause) {
        super(cause);
    }
}
