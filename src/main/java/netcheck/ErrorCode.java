package netcheck;

/** The kind of network check an outcome comes from. */
public enum ErrorCode {
    HTTP
}
