/*
 * A bare ViewModel holding one LiveData and an SdkClient that Koin injects lazily, resolved on
 * first access.
 */
package app.chat2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.sdk.SdkClient
import org.koin.java.KoinJavaComponent

internal class MessageViewModel : ViewModel() {
    val liveData = MutableLiveData<Any>()
    private val sdkClientHook: Lazy<SdkClient> = KoinJavaComponent.inject(SdkClient::class.java)
}
