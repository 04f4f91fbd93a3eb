package app.assets

import Ua.a_2.a_3
import Uc.r0_2
import Uc.v0_2
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.net.Uri

/**
 * Exposes an opener that turns an asset URI string into a file descriptor, plus a job created with
 * no parent.
 */
internal class AssetFileHandler(
    private val flutterAssets: a_3,
    override val context: Context,
) : MethodCallHandler {
    override val assetOpener: (String) -> AssetFileDescriptor = AssetOpener()
    override val job: r0_2 = v0_2.b(null, 1, null)

    // Opens the asset named by the URI path, scoped to the `package` query parameter when one is given.
    private inner class AssetOpener : (String) -> AssetFileDescriptor {
        override fun invoke(it: String): AssetFileDescriptor {
            val uri = Uri.parse(it)
            val packageName = uri.getQueryParameter("package")
            val assetLookupKey =
                if (packageName.isNullOrBlank()) {
                    flutterAssets.b(uri.path ?: "")
                } else {
                    flutterAssets.c(uri.path ?: "", packageName)
                }
            // openFd throws if no asset matches the key.
            return context.assets.openFd(assetLookupKey)
        }
    }
}
