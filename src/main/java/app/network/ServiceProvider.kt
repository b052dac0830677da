package app.network

import android.content.SharedPreferences
import app.analytics.DeviceIdManager
import app.di.RepositoryModule
import app.remote.api.JalreNexService
import app.token.TokenService
import app.tokenstore.TokenRepository
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Provider of network and repository dependencies; [providerId] selects what [get] builds.
 */
class ServiceProvider(
    private val module: Any,
    private val dep1: javax.inject.Provider<*>,
    private val dep2: javax.inject.Provider<*>,
    private val providerId: Int
) : javax.inject.Provider<Any> {

    /**
     * providerId 0 builds a JalreNexService, 1 the rollout AndroidConfigApi, and any other value a
     * TokenRepository. Nothing is cached, so each call builds a new instance. If module or a
     * dependency is not the type its id expects, the cast throws ClassCastException.
     */
    override fun get(): Any {
        return when (providerId) {
            0 -> {
                // Data breach service
                val networkModule = module as NetworkModule
                // For ids 0 and 1, dep1 must supply the DeviceIdManager and dep2 the
                // SharedPreferences.
                val deviceIdManager = dep1.get() as DeviceIdManager
                val tokenPreferences = dep2.get() as SharedPreferences

                // Create the HTTP client
                val httpClient = OkHttpClient.Builder()
                    .addInterceptor(DeviceHeadersInterceptor(deviceIdManager, tokenPreferences))
                    .addInterceptor(HttpLoggingInterceptor().apply {
                        level = HttpLoggingInterceptor.Level.NONE
                    })
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build()

                // Retrofit uses the first converter that accepts a type. Scalars comes first, so
                // String and primitive bodies bypass Moshi and all other types go to Moshi.
                Retrofit.Builder()
                    .baseUrl("https://spycloud.service.example/")
                    .client(httpClient)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(MoshiConverterFactory.create())
                    .build()
                    .create(JalreNexService::class.java)
            }
            1 -> {
                // Rollout service
                val networkModule = module as NetworkModule
                val deviceIdManager = dep1.get() as DeviceIdManager
                val tokenPreferences = dep2.get() as SharedPreferences

                // The client has the same interceptors and timeouts as id 0, but its base URL is
                // different and it has no Moshi converter.
                networkModule.createRolloutService(deviceIdManager, tokenPreferences)
            }
            else -> {
                // Token repository
                val repositoryModule = module as RepositoryModule
                // Here the order is reversed: dep1 must supply SharedPreferences and dep2 the
                // TokenService.
                val tokenPreferences = dep1.get() as SharedPreferences
                val tokenService = dep2.get() as TokenService

                TokenRepository(tokenPreferences, tokenService)
            }
        }
    }
}
