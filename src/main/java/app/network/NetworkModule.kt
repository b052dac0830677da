package app.network

import android.content.SharedPreferences
import app.analytics.DeviceIdManager
import app.remote.api.AndroidConfigApi
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Provides network-layer dependencies for the app.
 */
object NetworkModule {
    /**
     * Creates the [AndroidConfigApi] of the rollout service.
     *
     * @param deviceIdManager manager providing the persistent device id
     * @param tokenPreferences shared preferences storing authentication token
     */
    fun createRolloutService(
        deviceIdManager: DeviceIdManager,
        tokenPreferences: SharedPreferences
    ): AndroidConfigApi {
        // OkHttp runs application interceptors in the order they are added, so the logging
        // interceptor would see the device headers. At level NONE it logs nothing. Each call
        // builds a new client.
        val httpClient = OkHttpClient.Builder()
            .addInterceptor(DeviceHeadersInterceptor(deviceIdManager, tokenPreferences))
            .addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE })
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()

        // Only the scalars converter is registered, so service bodies must be String, primitive or
        // boxed types.
        return Retrofit.Builder()
            .client(httpClient)
            .baseUrl("https://rollout.service.example")
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(AndroidConfigApi::class.java)
    }
}
