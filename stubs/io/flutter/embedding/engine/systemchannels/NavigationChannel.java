package io.flutter.embedding.engine.systemchannels;

/** Stand-in for Flutter's navigation channel: keeps the initial route. */
public class NavigationChannel {
    private String initialRoute = "/";

    public void setInitialRoute(String initialRoute) {
        this.initialRoute = initialRoute;
    }

    public String getInitialRoute() {
        return initialRoute;
    }
}
