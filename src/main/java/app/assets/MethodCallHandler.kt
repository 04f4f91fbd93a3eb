package app.assets

import android.content.Context
import android.content.res.AssetFileDescriptor
import kotlinx.coroutines.Job

/** A method-call handler that opens the app's assets for a channel's calls, under its own job. */
internal interface MethodCallHandler {
    val context: Context
    val assetOpener: (String) -> AssetFileDescriptor
    val job: Job
}
