/*
 * Builds a Lazy that resolves a Koin-backed ViewModel of type T only when the value is first read.
 * The store comes from whatever owner storeProvider returns at that moment. The creation extras
 * fall back through three sources, and the Koin scope always comes from the fragment. Being inline
 * with reified T lets T::class be read at the call site.
 */
package com.briravio.REDcity.redcity.chat

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * 在 lazy 中解析 ViewModel：store 取自 storeProvider 给出的 owner；
 * extras 依次取 extrasProducer、owner 为 ComponentActivity 时的默认 extras、fragment 的默认 extras。
 */
@OptIn(KoinInternalApi::class)
@PublishedApi
internal inline fun <reified T : ViewModel> lazyInit(
    fragment: Fragment,
    crossinline storeProvider: () -> ViewModelStoreOwner,
    qualifier: Qualifier? = null,
    noinline extrasProducer: (() -> CreationExtras?)? = null,
    noinline parameters: ParametersDefinition? = null,
): Lazy<T> = lazy {
    // storeProvider runs inside lazy, so an owner such as the host activity is only needed at
    // first access.
    val owner = storeProvider()
    val store = owner.viewModelStore
    // For example, with no producer and an activity owner, the activity's default extras are used;
    // with a non-activity owner, the fragment's are used.
    val extras = extrasProducer?.invoke()
        ?: (owner as? ComponentActivity)?.defaultViewModelCreationExtras
        ?: fragment.defaultViewModelCreationExtras
    // The scope is taken from the fragment even when the store belongs to another owner.
    val scope = fragment.getKoinScope()
    resolveViewModel(T::class, store, null, extras, qualifier, scope, parameters)
}
