package dart;

/** Stand-in for Flutter's Dart runner: names the Dart entry point (bundle path and function). */
public final class DartRunner {
    private DartRunner() {
    }

    public static final class Entrypoint {
        public final String pathToBundle;
        public final String dartEntrypointFunctionName;

        public Entrypoint(String pathToBundle, String dartEntrypointFunctionName) {
            this.pathToBundle = pathToBundle;
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }
    }
}
