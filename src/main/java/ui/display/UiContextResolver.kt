/*
 * Walks down a chain of ContextWrappers to find the Activity or InputMethodService behind a given
 * Context.
 */
package ui.display

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.inputmethodservice.InputMethodService

object UiContextResolver {

    // Unwraps ContextWrappers until an Activity or InputMethodService is found
    fun getUiContext(context: Context): Context {
        var currentContext: Context = context
        while (currentContext is ContextWrapper) {
            if (currentContext is Activity) {
                return currentContext
            }
            if (currentContext is InputMethodService) {
                return currentContext
            }
            val baseContext = (currentContext as ContextWrapper).baseContext
            // A wrapper with no base context ends the walk and is returned itself, even if it is
            // neither type.
            if (baseContext == null) {
                return currentContext
            }
            currentContext = baseContext
        }
        // Reached only when the starting context, or a base context found while unwrapping, is not
        // a ContextWrapper.
        throw IllegalArgumentException("Context $context is not a UiContext")
    }
}
