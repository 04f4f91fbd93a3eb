package io.flutter.embedding.engine.plugins;

/**
 * Stand-in for Flutter's FlutterAssets: the path a Flutter asset has in the app's assets
 * (flutter_assets/<name>; a package's asset under flutter_assets/packages/<package>/<name>).
 */
public class FlutterAssets {
    public String getAssetFilePathByName(String assetFileName) {
        return "flutter_assets/" + assetFileName;
    }

    public String getAssetFilePathByName(String assetFileName, String packageName) {
        return getAssetFilePathByName("packages/" + packageName + "/" + assetFileName);
    }
}
