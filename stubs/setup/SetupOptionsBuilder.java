package setup;

/** Plain stand-in for an outside SDK's setup options (the SDK isn't available): keeps what is set. */
public class SetupOptionsBuilder {
    public static final class SetupOptions {
        public final int mode;
        public final String mainActivity;
        public final boolean debug;

        SetupOptions(int mode, String mainActivity, boolean debug) {
            this.mode = mode;
            this.mainActivity = mainActivity;
            this.debug = debug;
        }
    }

    private int mode;
    private String mainActivity;
    private boolean debug;

    public static SetupOptionsBuilder create() {
        return new SetupOptionsBuilder();
    }

    public SetupOptionsBuilder setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public SetupOptionsBuilder setMainActivity(String mainActivity) {
        this.mainActivity = mainActivity;
        return this;
    }

    public SetupOptionsBuilder setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public SetupOptions build() {
        return new SetupOptions(mode, mainActivity, debug);
    }
}
