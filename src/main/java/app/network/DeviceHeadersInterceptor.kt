/*
 * Adds identification headers to outgoing requests whose host ends with one of the
 * NetworkDomains.DOMAINS entries, then passes the request on down the chain. The device id and the
 * stored token are read on each request, so a token saved later is used without rebuilding the
 * client.
 */
package app.network

import android.content.SharedPreferences
import app.analytics.DeviceIdManager
import coroutines.util.NetworkDomains
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * OkHttp [Interceptor] that adds device headers to requests targeting the app's
 * own endpoints. Other requests are passed through unchanged.
 */
class DeviceHeadersInterceptor(
    private val deviceIdManager: DeviceIdManager,
    private val sharedPreferences: SharedPreferences
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original: Request = chain.request()
        val requestBuilder = original.newBuilder()

        val host = original.url.host
        // The check is a case-insensitive suffix match, so a host such as "API.Example.com"
        // matches the domain "example.com".
        val isJumboEndpoint = NetworkDomains.DOMAINS.any {
            host.endsWith(it, ignoreCase = true)
        }

        if (isJumboEndpoint) {
            // header() replaces any existing value with the same name instead of adding a second
            // one.
            requestBuilder.header("x-jumbo-deviceid", deviceIdManager.deviceId)
            requestBuilder.header("x-jumbo-bundleid", "com.example.android")
            requestBuilder.header("x-jumbo-appversion", "5.9.0")
            requestBuilder.header("x-jumbo-buildnumber", "913")

            // Add authentication token if available
            val token = sharedPreferences.getString("token_key", null)
            // If no token is stored, the header is left out rather than sent empty.
            token?.let { requestBuilder.header("x-jumbo-token", it) }
        }

        // A request that does not match is sent as an unchanged rebuilt copy of the original.
        return chain.proceed(requestBuilder.build())
    }
}
