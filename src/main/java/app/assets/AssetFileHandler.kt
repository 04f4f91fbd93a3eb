/*
 * Supplies a MethodCallHandler with a context, a coroutine Job and a function that opens an asset
 * from a URI string. The function resolves the URI path through the Flutter asset lookup, scoped
 * to a package when the URI names one.
 */
package app.assets

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.net.Uri
import io.flutter.embedding.engine.plugins.FlutterAssets
import kotlinx.coroutines.Job

internal class AssetFileHandler(
    private val flutterAssets: FlutterAssets,
    override val context: Context,
) : MethodCallHandler {
    override val assetOpener: (String) -> AssetFileDescriptor = AssetOpener()
    override val job: Job = Job()

    // Opens the asset named by the URI path, scoped to the `package` query parameter when one is given.
    private inner class AssetOpener : (String) -> AssetFileDescriptor {
        override fun invoke(it: String): AssetFileDescriptor {
            val uri = Uri.parse(it)
            val packageName = uri.getQueryParameter("package")
            // A URI with no path is looked up under an empty name. A blank package value counts as
            // absent, so `?package=` resolves like the unscoped form.
            val assetLookupKey =
                if (packageName.isNullOrBlank()) {
                    flutterAssets.getAssetFilePathByName(uri.path ?: "")
                } else {
                    flutterAssets.getAssetFilePathByName(uri.path ?: "", packageName)
                }
            return context.assets.openFd(assetLookupKey)
        }
    }
}
