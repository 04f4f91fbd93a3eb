package app.di

import app.account.AccountService
import app.cache.FileDownloadManager
import app.chat2.ChatViewModel
import app.sdk.SdkClient
import app.sdk.SdkClientImpl
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.component.KoinComponent
import org.koin.dsl.module
import storage.MessageReEditCache
import storage.SessionStorage
import ui.media.viewmodel.PreviewCacheViewModel

/** A class that reads its dependencies from Koin. */
typealias DiComponent = KoinComponent

/**
 * The app's Koin bindings; RedCityApplication starts Koin with [module].
 */
object AppModule {
    val module = module {
        single<SdkClient> { SdkClientImpl() }
        single { AccountService(androidContext()) }
        single { MessageReEditCache(androidContext()) }
        single { SessionStorage(androidContext()) }
        single { FileDownloadManager() }
        single { app.service.AccountService() }
        viewModel { PreviewCacheViewModel() }
        viewModel { (conversationId: String) -> ChatViewModel(get(), get(), conversationId) }
        viewModel { (forwardGroupId: String) -> app.forward.ForwardPreviewViewModel(get(), get(), forwardGroupId) }
    }
}
