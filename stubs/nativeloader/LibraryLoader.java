package nativeloader;

import android.content.Context;

/** Stand-in for the native-library loader SDK: System.loadLibrary, from java.library.path. */
public final class LibraryLoader {
    private LibraryLoader() {
    }

    public static void load(Context context, String libName) {
        System.loadLibrary(libName);
    }
}
