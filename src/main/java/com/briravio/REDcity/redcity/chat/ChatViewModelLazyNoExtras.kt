/*
 * Resolves the ChatViewModel through Koin on behalf of a fragment, packaged as a callable. Each
 * call reads the view model store from the owner producer, chooses extras, and resolves in the
 * fragment's Koin scope with the given qualifier and parameters.
 */
package com.briravio.REDcity.redcity.chat

import org.koin.core.annotation.KoinInternalApi
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.chat2.ChatViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
internal class ChatViewModelLazyNoExtras(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : () -> ChatViewModel {
    override fun invoke(): ChatViewModel {
        val store = ownerProducer().viewModelStore
        // An activity owner's defaults are not consulted here; without a producer the fragment's
        // default extras are used.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()
        return resolveViewModel(
            ChatViewModel::class,
            store,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters
        )
    }
}
