package destination

import android.app.Application
import android.location.Geocoder
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The map screen's destination: its name and address, looked up from its coordinates. */
class DestinationViewModel(application: Application) : AndroidViewModel(application) {
    /** code 0 with the name and address found, or another code with a message. */
    class AddressState(val code: Int, val name: String?, val address: String?, val message: String?)

    val addressState = MutableLiveData<AddressState>()

    fun loadAddress(latitude: Double, longitude: Double) {
        viewModelScope.launch {
            val found = withContext(Dispatchers.IO) {
                runCatching { Geocoder(getApplication()).getFromLocation(latitude, longitude, 1)?.firstOrNull() }
            }
            val address = found.getOrNull()
            addressState.value = when {
                address != null -> AddressState(0, address.featureName ?: address.getAddressLine(0), address.getAddressLine(0), null)
                found.isFailure -> AddressState(-1, null, null, "地址获取失败: ${found.exceptionOrNull()?.message}")
                else -> AddressState(-1, null, null, "未找到该位置的地址")
            }
        }
    }
}
