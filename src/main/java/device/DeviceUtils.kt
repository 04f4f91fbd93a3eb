package device

import utils.DeviceIdUtils

/** The device id, as the network layer names it. */
object DeviceUtils {
    fun getDeviceId(): String = DeviceIdUtils.getDeviceId()
}
