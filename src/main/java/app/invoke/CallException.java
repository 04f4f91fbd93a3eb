package app.invoke;

/**
 * Thrown when a reflective call cannot be made with the given arguments.
 */
public class CallException extends Exception {
    public CallException(String message) {
        super(message);
    }
}
