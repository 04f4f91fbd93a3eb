package redlinker;

/**
 * Stand-in for the RedLinker native-library linker SDK: loads a library by name from
 * java.library.path and reports whether that worked instead of throwing.
 */
public final class RedLinker {
    public static final RedLinker INSTANCE = new RedLinker();

    private RedLinker() {
    }

    public boolean loadLibrary(String libName) {
        try {
            System.loadLibrary(libName);
            return true;
        } catch (UnsatisfiedLinkError e) {
            return false;
        }
    }
}
