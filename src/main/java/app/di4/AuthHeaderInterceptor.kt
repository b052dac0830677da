package app.di4

import coroutines.util.NetworkDomains
import android.content.SharedPreferences
import app.analytics.DeviceIdManager
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the app's identification headers to requests sent to the known hosts.
 */
class AuthHeaderInterceptor(
    private val deviceIdManager: DeviceIdManager,
    private val preferences: SharedPreferences
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        val originalRequest = chain.request()
        val newRequestBuilder = originalRequest.newBuilder()
        val host = originalRequest.url.host

        // Only requests whose host ends in an entry of NetworkDomains.DOMAINS get the headers; other requests go
        // out without them.
        val isTargetHost = NetworkDomains.DOMAINS.any {
            host.endsWith(it, true)
        }

        if (isTargetHost) {
            newRequestBuilder.header("x-jumbo-deviceid", deviceIdManager.deviceId)
            newRequestBuilder.header("x-jumbo-bundleid", "com.example.android")
            newRequestBuilder.header("x-jumbo-appversion", "5.9.0")
            newRequestBuilder.header("x-jumbo-buildnumber", "913")
            // The token header is left out while no token is stored.
            preferences.getString("token_key", null)?.let { token -> newRequestBuilder.header("x-jumbo-token", token) }
        }

        return chain.proceed(newRequestBuilder.build())
    }
}
