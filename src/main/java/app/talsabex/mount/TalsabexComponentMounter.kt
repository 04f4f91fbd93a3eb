/*
 * Mounter for ComponentContent that never reports an update, always measures to null, and on mount
 * unbinds the content through ChatInputItemsPackAdapter. mount and measure simply forward to the
 * public mountContent and measureContent.
 */
package app.talsabex.mount

import android.content.Context
import com.facebook.talsabex.ComponentHost
import mounting.ComponentContent
import mounting.MountDelegate

/**
 * Mount delegate for talsabex component content; releases the content on [mount].
 */
internal class TalsabexComponentMounter : MountDelegate.Mounter<ComponentContent> {

    override fun isUpdateNeeded(
        previousModel: Any?,
        nextModel: Any?,
        previousLayoutData: Any?,
        nextLayoutData: Any?
    ): Boolean {
        // Returns false for every combination of models and layout data.
        return false
    }

    override fun mount(
        context: Context,
        content: ComponentContent,
        model: Any?,
        measureResult: Any?,
        mountData: Any?
    ) {
        mountContent(context, content, model, measureResult, mountData)
    }

    override fun measure(
        context: Context,
        content: ComponentContent,
        model: Any?,
        measureResult: Any?
    ): Any? {
        return measureContent(context, content, model, measureResult)
    }

    fun measureContent(
        context: Context,
        content: ComponentContent,
        model: Any?,
        measureResult: Any?
    ): Any? {
        // Returns null whatever the inputs.
        return null
    }

    fun mountContent(
        context: Context,
        content: ComponentContent,
        model: Any?,
        measureResult: Any?,
        mountData: Any?
    ) {
        // Every content is unbound first; p() is then called only on content that is a
        // ComponentHost.
        ChatInputItemsPackAdapter.unbindContent(content)
        (content as? ComponentHost)?.p()
    }
}
