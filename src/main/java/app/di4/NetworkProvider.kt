/*
 * Builds the HTTP stack for the device-security API: one branch returns a bare OkHttpClient, and
 * the other wraps its own OkHttpClient in Retrofit and returns the generated endpoint. Every get()
 * call constructs new client and Retrofit objects, so whether one instance is shared depends on
 * how the binding is scoped. The three providers are read in a different order in each branch, so
 * the wiring must match the caseIndex.
 */
package app.di4

import android.content.SharedPreferences
import app.analytics.DeviceIdManager
import app.flipper.FlipperUtil
import app.network.DeviceHeadersInterceptor
import app.network.NetworkModule
import app.remote.api.DeviceSecurityEndpoint
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Each branch takes three dependencies. caseIndex 0 yields an OkHttpClient, and any other value
 * yields the DeviceSecurityEndpoint.
 */
class NetworkProvider(
    private val module: Any,
    private val firstProvider: Provider<*>,
    private val secondProvider: Provider<*>,
    private val thirdProvider: Provider<*>,
    private val caseIndex: Int,
) : Provider<Any?> {
    override fun get(): Any? {
        return when (caseIndex) {
            0 -> {
                val flipperUtil = firstProvider.get() as FlipperUtil
                val deviceIdManager = secondProvider.get() as DeviceIdManager
                val sharedPref = thirdProvider.get() as SharedPreferences
                val okHttpClientBuilder = OkHttpClient.Builder()
                okHttpClientBuilder.connectTimeout(10, TimeUnit.SECONDS)
                okHttpClientBuilder.readTimeout(10, TimeUnit.SECONDS)
                okHttpClientBuilder.writeTimeout(10, TimeUnit.SECONDS)
                // With retries off, a dropped or refused connection fails the call at once instead
                // of OkHttp silently trying again; the else branch keeps OkHttp's default.
                okHttpClientBuilder.retryOnConnectionFailure(false)
                // adds interceptor
                okHttpClientBuilder.addInterceptor(
                    AuthHeaderInterceptor(
                        deviceIdManager,
                        sharedPref
                    )
                )
                // Application interceptors run in the order added, so this logger sees requests
                // after the header interceptor has changed them; at level NONE it records nothing.
                val loggerInterceptor = HttpLoggingInterceptor()
                loggerInterceptor.level = HttpLoggingInterceptor.Level.NONE
                okHttpClientBuilder.addInterceptor(loggerInterceptor)
                val appOkHttpClient = okHttpClientBuilder.build()

                return  appOkHttpClient
            }

            else -> {
                // module must be a NetworkModule, or this cast throws ClassCastException before
                // any client is built.
                val networkModuleImpl = module as NetworkModule
                // Here the expected order is DeviceIdManager, SharedPreferences, FlipperUtil,
                // which swaps case 0's first and last slots.
                val deviceIdManager =firstProvider.get() as DeviceIdManager
                val sharedPrefImpl = secondProvider.get() as SharedPreferences
                val flipperUtil = thirdProvider.get() as FlipperUtil
                val okHttpClientBuilder = OkHttpClient.Builder()
                // adds interceptor
                okHttpClientBuilder.addInterceptor(DeviceHeadersInterceptor(deviceIdManager = deviceIdManager, sharedPreferences = sharedPrefImpl))
                val loggingInterceptor = HttpLoggingInterceptor()
                loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
                okHttpClientBuilder.addInterceptor(loggingInterceptor)
                // set timeouts
                okHttpClientBuilder.connectTimeout(10, TimeUnit.SECONDS)
                okHttpClientBuilder.readTimeout(10, TimeUnit.SECONDS)
                okHttpClientBuilder.writeTimeout(10, TimeUnit.SECONDS)

                val appOkHttpClient = okHttpClientBuilder.build()

                // Retrofit builder
                val retrofitBuilder = Retrofit.Builder()
                retrofitBuilder.client(appOkHttpClient)
                // Retrofit rejects a base URL whose path does not end in a slash, and relative
                // endpoint paths resolve against it.
                retrofitBuilder.baseUrl("https://www.service.example/")
                val apiKeyInterceptor = ScalarsConverterFactory.create()
                // Converters are tried in the order added: the scalars factory claims String and
                // primitive bodies first, and Moshi, which would accept any type, handles the rest
                // as JSON.
                retrofitBuilder.addConverterFactory(apiKeyInterceptor)
                retrofitBuilder.addConverterFactory(MoshiConverterFactory.create())
                val retrofitInstance = retrofitBuilder.build()

                // Service instance
                return  retrofitInstance.create(DeviceSecurityEndpoint::class.java) as DeviceSecurityEndpoint
            }
        }

    }
}
