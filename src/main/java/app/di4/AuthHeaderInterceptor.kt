package app.di4

import coroutines.util.u_2
import android.content.SharedPreferences
import app.analytics.DeviceIdManager
import jm.o_2
import um.b0_2
import um.s_2
import um.x_2
import zm.f_2

/**
 * Adds the app's identification headers to requests sent to the known hosts.
 */
class AuthHeaderInterceptor(
    private val deviceIdManager: DeviceIdManager,
    private val preferences: SharedPreferences
) : s_2 {

    override fun a(chain: f_2): b0_2 {

        val originalRequest = chain.e
        val newRequestBuilder = x_2.a_2(originalRequest)
        val host = originalRequest.a.d

        // Only requests whose host matches an entry of u_2.b get the headers; other requests go
        // out without them.
        val isTargetHost = u_2.b.any {
            o_2.L1(host, it, true)
        }

        if (isTargetHost) {
            newRequestBuilder.b("x-jumbo-deviceid", deviceIdManager.getDeviceId())
            newRequestBuilder.b("x-jumbo-bundleid", "com.example.android")
            newRequestBuilder.b("x-jumbo-appversion", "5.9.0")
            newRequestBuilder.b("x-jumbo-buildnumber", "913")
            // The token header is left out while no token is stored.
            preferences.getString("token_key", null)?.let { token -> newRequestBuilder.b("x-jumbo-token", token) }
        }

        return chain.c(newRequestBuilder.a())
    }
}
