/*
 * Wraps android.os.Trace so every section name is clipped to at most 127 characters before
 * reaching the platform. A synchronous section opens on construction or start and closes in close,
 * so it fits try-with-resources; async sections are matched by name plus cookie.
 */
package app.trace;

import android.os.Trace;

public final class TraceSection implements AutoCloseable {

    public TraceSection(String msg) {
        beginSection(msg);
    }

    public static void beginSection(String msg) {
        Trace.beginSection(truncateName(msg));
    }

    public static void beginAsyncSection(String msg, int cookie) {
        Trace.beginAsyncSection(truncateName(msg), cookie);
    }

    public static String truncateName(String methodName) {
        // With the 3-character ellipsis the cut-off is 124: a name of 124 or more characters keeps
        // its first 124 plus "...", exactly 127, while a 123-character name passes unchanged.
        int maxLength = 127 - "...".length();
        if (methodName.length() >= maxLength) {
            return methodName.substring(0, maxLength) + "...";
        }
        return methodName;
    }

    public static void endSection() {
        Trace.endSection();
    }

    /**
     * Ends whatever synchronous section is innermost on this thread, so sections must close in
     * reverse order of opening.
     */
    @Override
    public void close() {
        endSection();
    }

    /**
     * Needs the same name and cookie as the matching beginAsyncSection; truncating the same way
     * keeps long names matching.
     */
    public static void endAsyncSection(String msg, int cookie) {
        Trace.endAsyncSection(truncateName(msg), cookie);
    }

    public static TraceSection start(String msg) {
        return new TraceSection(msg);
    }
}
