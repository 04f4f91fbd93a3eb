package start

import android.location.Address
import android.location.Geocoder
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter
import java.util.Locale
import kotlin.math.abs

/**
 * The device's geocoder (every test's, through robolectric.properties): it answers a coordinate with the
 * address of the known place nearest to it, within about a kilometre (0.01°), and with nothing elsewhere.
 * Robolectric's own geocoder answers only what a test gives each Geocoder object, and the app makes its own.
 */
@Implements(Geocoder::class)
class DeviceGeocoder {
    @Implementation
    protected fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        synchronized(places) { places.filter { abs(it.latitude - latitude) <= 0.01 && abs(it.longitude - longitude) <= 0.01 } }
            .sortedBy { abs(it.latitude - latitude) + abs(it.longitude - longitude) }.take(maxResults)

    @Implementation(minSdk = 33)
    protected fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int, listener: Geocoder.GeocodeListener) =
        listener.onGeocode(getFromLocation(latitude, longitude, maxResults))

    companion object {
        private val places = ArrayList<Address>()

        /** The geocoder knows [address] at [latitude], [longitude]. */
        fun know(latitude: Double, longitude: Double, address: String) = synchronized(places) {
            places += Address(Locale.getDefault()).apply { this.latitude = latitude; this.longitude = longitude; setAddressLine(0, address) }
        }

        @Resetter
        @JvmStatic
        fun reset() = synchronized(places) { places.clear() }
    }
}
