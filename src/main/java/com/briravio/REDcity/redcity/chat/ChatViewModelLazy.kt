/*
 * Resolves a SelectedUsersViewModel through Koin on behalf of a fragment, packaged as a callable
 * that a lazy holder can invoke. Each call takes the view model store from the supplied owner,
 * picks creation extras, and resolves in the fragment's Koin scope with the given qualifier and
 * parameters.
 */
package com.briravio.REDcity.redcity.chat

import org.koin.core.annotation.KoinInternalApi
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.card.SelectedUsersViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
private class ChatViewModelLazy(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        val owner = ownerProducer()
        val store = owner.viewModelStore
        // Extras are chosen in order: the supplied producer, then the owner's defaults if the
        // owner is a ComponentActivity, then the fragment's own defaults.
        val extras = extrasProducer?.invoke() ?: run {
            var result: CreationExtras? = null
            if (owner is ComponentActivity) {
                result = owner.defaultViewModelCreationExtras
            }
            result ?: fragment.defaultViewModelCreationExtras
        }
        val scope = fragment.getKoinScope()
        return resolveViewModel(
            SelectedUsersViewModel::class,
            store,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters
        )
    }
}
