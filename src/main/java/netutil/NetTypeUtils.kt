package netutil

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager

object NetTypeUtils {
    /** "WIFI", "MOBILE" and the like for the connected active network, "NONE" without one. */
    @JvmStatic
    fun getNetWorkType(application: Application): String {
        val cm = application.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val info = cm?.activeNetworkInfo
        return if (info != null && info.isConnected) (info.typeName ?: "UNKNOWN").uppercase() else "NONE"
    }
}
