package injection;

/** Stand-in for Flutter's injector: the loader that knows where the Dart bundle lies. */
public final class Injector {
    private static final Injector INSTANCE = new Injector();
    private final Loader loader = new Loader();

    public static Injector instance() {
        return INSTANCE;
    }

    public Loader loader() {
        return loader;
    }

    public static final class Loader {
        public String appBundlePath() {
            return "flutter_assets";
        }
    }
}
