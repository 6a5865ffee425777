package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** The kind of the active network: "wifi", "cellular", "ethernet", "other", or "none" offline. */
fun Context.getCurrentNetworkType(): String {
    val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return "none"
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return "none"
    return when {
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
        else -> "other"
    }
}
