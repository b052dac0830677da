/*
 * Builds one object per call, chosen by the index fixed at construction: a Retrofit service for
 * most indices and a FamilyPlanRepository for index 6. Every network branch follows the same path.
 * It takes a DeviceIdManager and SharedPreferences from two of the injected providers and builds
 * an OkHttp client with a header interceptor, a logging interceptor and three 30-second timeouts.
 * It then builds a Retrofit instance with a base URL and a single converter and asks it for the
 * service interface. No result is stored in this class, so every get call constructs new clients,
 * converters and services, and the caller receives Any and must cast it to the type its index
 * produces.
 */
package app.di4

import android.content.SharedPreferences
import app.api.AnalyticsService
import app.announcements.AnnouncementsService
import app.analytics.DeviceIdManager
import app.network.DeviceHeadersInterceptor
import app.network.NetworkModule
import app.remote.api.InsuranceEntitlementService
import circle.service.CircleService
import com.dorlalin.billing.network.InsuranceEntitlementMoshiAdapter
import com.dorlalin.circle.networking.CircleTypeMoshiAdapter
import family.prefs.FamilyMemberInfo
import familyplan.FamilyPlanRepository
import familyplan.FamilyPlanService
import app.flipper.FlipperUtil
import app.chat.service.ChatService
import app.ixrolix.IxrolixMonitoringService
import emailalias.EmailAliasService
import pushservice.NotificationService
import app.token.TokenService
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The provider fields have no fixed role. In every branch except index 6, dependencyProvider must
 * yield a FlipperUtil, deviceIdProvider a DeviceIdManager and preferencesProvider
 * SharedPreferences. For index 6 they must yield a DeviceIdManager, a FamilyPlanService and a
 * FamilyMemberInfo. A provider that returns another type makes get throw ClassCastException.
 */
class ApiServiceProvider(
    val module: Any,
    val dependencyProvider: javax.inject.Provider<Any>,
    val deviceIdProvider: javax.inject.Provider<Any>,
    val preferencesProvider: javax.inject.Provider<Any>,
    val serviceIndex: Int
) : javax.inject.Provider<Any> {

    /**
     * Indices 0 to 8 select fixed branches, and any other value, negative or above 8, reaches the
     * last branch and builds a TokenService. Example: serviceIndex 3 gives a CircleService, while
     * 9, 12 or -1 all give a TokenService.
     */
    override fun get(): Any {
        return when (serviceIndex) {
            0 -> { // AnalyticsService
                (module as AppContextHolder)
                (dependencyProvider.get() as FlipperUtil)
                // These two values go only into the header interceptor; the Retrofit setup below
                // does not read them.
                val deviceIdManager = deviceIdProvider.get() as DeviceIdManager
                val sharedPreferences = preferencesProvider.get() as SharedPreferences

                val okHttpClientBuilder = OkHttpClient.Builder()
                // OkHttp runs application interceptors in the order they are added, so this header
                // interceptor runs before the logging interceptor and its headers are already on
                // the request when the logger sees it.
                okHttpClientBuilder.addInterceptor(AuthHeaderInterceptor(deviceIdManager, sharedPreferences))

                val loggingInterceptor = HttpLoggingInterceptor()
                // At Level.NONE the logging interceptor passes requests and responses through
                // without writing anything; raising the level affects only this client.
                loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
                okHttpClientBuilder.addInterceptor(loggingInterceptor)

                // Connect, read and write each get a separate 30-second limit, and a call that
                // stalls longer in any one phase fails with a timeout exception.
                okHttpClientBuilder.connectTimeout(30, TimeUnit.SECONDS)
                okHttpClientBuilder.readTimeout(30, TimeUnit.SECONDS)
                okHttpClientBuilder.writeTimeout(30, TimeUnit.SECONDS)

                // The builder is turned into a client only after all interceptors and timeouts are
                // set, because settings changed on the builder after build do not reach the client
                // already built.
                val okHttpClient = okHttpClientBuilder.build()

                val retrofit = Retrofit.Builder()
                retrofit.client(okHttpClient)
                // Relative paths declared in AnalyticsService resolve against this base URL, which
                // ends in a slash as Retrofit requires for a URL with path segments.
                retrofit.baseUrl("https://analytics.vendor.example/")
                // GsonConverterFactory.create() wraps a default Gson instance, so bodies are
                // mapped with no custom type adapters.
                retrofit.addConverterFactory(GsonConverterFactory.create())

                // create returns a proxy implementing the interface, and each method call on it
                // runs through the client and converter configured above.
                retrofit.build().create(AnalyticsService::class.java)
            }
            1 -> { // AnnouncementsService
                (module as AppContextHolder)
                (dependencyProvider.get() as FlipperUtil)
                val deviceIdManager = deviceIdProvider.get() as DeviceIdManager
                val sharedPreferences = preferencesProvider.get() as SharedPreferences

                val okHttpClientBuilder = OkHttpClient.Builder()
                okHttpClientBuilder.addInterceptor(AuthHeaderInterceptor(deviceIdManager, sharedPreferences))

                val loggingInterceptor = HttpLoggingInterceptor()
                loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
                okHttpClientBuilder.addInterceptor(loggingInterceptor)

                okHttpClientBuilder.connectTimeout(30, TimeUnit.SECONDS)
                okHttpClientBuilder.readTimeout(30, TimeUnit.SECONDS)
                okHttpClientBuilder.writeTimeout(30, TimeUnit.SECONDS)

                val okHttpClient = okHttpClientBuilder.build()

                val retrofit = Retrofit.Builder()
                retrofit.client(okHttpClient)
                // A base URL made only of scheme and host, with no trailing slash, is still
                // accepted, because its path parses as the root.
                retrofit.baseUrl("https://new.vendor.example")
                retrofit.addConverterFactory(GsonConverterFactory.create())

                retrofit.build().create(AnnouncementsService::class.java)
            }
            2 -> { // ChatService
                (module as AppContextHolder)
                (dependencyProvider.get() as FlipperUtil)
                val deviceIdManager = deviceIdProvider.get() as DeviceIdManager
                val sharedPreferences = preferencesProvider.get() as SharedPreferences

                val okHttpClientBuilder = OkHttpClient.Builder()
                okHttpClientBuilder.addInterceptor(AuthHeaderInterceptor(deviceIdManager, sharedPreferences))

                val loggingInterceptor = HttpLoggingInterceptor()
                loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
                okHttpClientBuilder.addInterceptor(loggingInterceptor)

                okHttpClientBuilder.connectTimeout(30, TimeUnit.SECONDS)
                okHttpClientBuilder.readTimeout(30, TimeUnit.SECONDS)
                okHttpClientBuilder.writeTimeout(30, TimeUnit.SECONDS)

                val okHttpClient = okHttpClientBuilder.build()

                val retrofit = Retrofit.Builder()
                retrofit.client(okHttpClient)
                // Like branches 0 and 1, this branch uses the Gson converter and the same
                // interceptor chain; only the base URL and the service interface differ.
                retrofit.baseUrl("https://messaging.api.vendor.example")
                retrofit.addConverterFactory(GsonConverterFactory.create())

                retrofit.build().create(ChatService::class.java)
            }
            3 -> { // CircleService
                (module as AppContextHolder)
                (dependencyProvider.get() as FlipperUtil)
                val deviceIdManager = deviceIdProvider.get() as DeviceIdManager
                val sharedPreferences = preferencesProvider.get() as SharedPreferences

                val okHttpClientBuilder = OkHttpClient.Builder()
                okHttpClientBuilder.addInterceptor(AuthHeaderInterceptor(deviceIdManager, sharedPreferences))

                val loggingInterceptor = HttpLoggingInterceptor()
                loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
                okHttpClientBuilder.addInterceptor(loggingInterceptor)

                okHttpClientBuilder.connectTimeout(30, TimeUnit.SECONDS)
                okHttpClientBuilder.readTimeout(30, TimeUnit.SECONDS)
                okHttpClientBuilder.writeTimeout(30, TimeUnit.SECONDS)

                // CircleTypeMoshiAdapter must be added to moshiBuilder before moshi is built from
                // it. The converter put into d is made from that moshi, unlike the branches that
                // add GsonConverterFactory.create().
                val moshiBuilder = com.squareup.moshi.Moshi.Builder()
                // Adapters must be added before build, because a built Moshi cannot take new
                // adapters.
                moshiBuilder.add(CircleTypeMoshiAdapter())
                val moshi = moshiBuilder.build()
                val retrofit = Retrofit.Builder()
                // Here the client is built inline as an argument rather than into a local first;
                // the result is the same client setup as in the other branches.
                retrofit.client(okHttpClientBuilder.build())
                retrofit.baseUrl("https://www.vendorapp.example/")
                retrofit.addConverterFactory(MoshiConverterFactory.create(moshi))

                // This service shares its base URL with branch 7 and the last branch, but decodes
                // through the Moshi instance carrying CircleTypeMoshiAdapter.
                retrofit.build().create(CircleService::class.java)
            }
            4 -> { // IxrolixMonitoringService
                (module as AppContextHolder)
                (dependencyProvider.get() as FlipperUtil)
                val deviceIdManager = deviceIdProvider.get() as DeviceIdManager
                val sharedPreferences = preferencesProvider.get() as SharedPreferences

                val okHttpClientBuilder = OkHttpClient.Builder()
                okHttpClientBuilder.addInterceptor(AuthHeaderInterceptor(deviceIdManager, sharedPreferences))

                val loggingInterceptor = HttpLoggingInterceptor()
                loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
                okHttpClientBuilder.addInterceptor(loggingInterceptor)

                okHttpClientBuilder.connectTimeout(30, TimeUnit.SECONDS)
                okHttpClientBuilder.readTimeout(30, TimeUnit.SECONDS)
                okHttpClientBuilder.writeTimeout(30, TimeUnit.SECONDS)

                val okHttpClient = okHttpClientBuilder.build()

                val retrofit = Retrofit.Builder()
                retrofit.client(okHttpClient)
                retrofit.baseUrl("https://ixrolix.api.vendor.example")
                // This branch adds MoshiConverterFactory.create() where the other plain branches add GsonConverterFactory.create(). Keep
                // the two apart when copying a branch.
                retrofit.addConverterFactory(MoshiConverterFactory.create())

                // The converter uses a default Moshi, so neither of the custom adapters registered
                // in branches 3 and 7 is available to this service.
                retrofit.build().create(IxrolixMonitoringService::class.java)
            }
            5 -> { // EmailAliasService
                (module as AppContextHolder)
                (dependencyProvider.get() as FlipperUtil)
                val deviceIdManager = deviceIdProvider.get() as DeviceIdManager
                val sharedPreferences = preferencesProvider.get() as SharedPreferences

                val okHttpClientBuilder = OkHttpClient.Builder()
                okHttpClientBuilder.addInterceptor(AuthHeaderInterceptor(deviceIdManager, sharedPreferences))

                val loggingInterceptor = HttpLoggingInterceptor()
                loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
                okHttpClientBuilder.addInterceptor(loggingInterceptor)

                okHttpClientBuilder.connectTimeout(30, TimeUnit.SECONDS)
                okHttpClientBuilder.readTimeout(30, TimeUnit.SECONDS)
                okHttpClientBuilder.writeTimeout(30, TimeUnit.SECONDS)

                val okHttpClient = okHttpClientBuilder.build()

                val retrofit = Retrofit.Builder()
                retrofit.client(okHttpClient)
                // Email aliases go through the same Gson setup as branches 0 to 2, against their
                // own host.
                retrofit.baseUrl("https://emailtoemail.api.vendor.example")
                retrofit.addConverterFactory(GsonConverterFactory.create())

                retrofit.build().create(EmailAliasService::class.java)
            }
            6 -> { // FamilyPlanRepository
                (module as AppContextHolder)
                // The order matters here: dependencyProvider supplies the DeviceIdManager and
                // deviceIdProvider the FamilyPlanService. The constructor receives them in that
                // order, with the FamilyMemberInfo last.
                val deviceIdManager = dependencyProvider.get() as DeviceIdManager
                val familyPlanService = deviceIdProvider.get() as FamilyPlanService
                val familyPlanMetadataRepo = preferencesProvider.get() as FamilyMemberInfo
                // No HTTP client is built in this branch; the repository is handed objects
                // produced by the other providers.
                FamilyPlanRepository(deviceIdManager, familyPlanService, familyPlanMetadataRepo)
            }
            7 -> { // InsuranceEntitlementService
                (module as AppContextHolder)
                (dependencyProvider.get() as FlipperUtil)
                val deviceIdManager = deviceIdProvider.get() as DeviceIdManager
                val sharedPreferences = preferencesProvider.get() as SharedPreferences

                val okHttpClientBuilder = OkHttpClient.Builder()
                okHttpClientBuilder.addInterceptor(AuthHeaderInterceptor(deviceIdManager, sharedPreferences))

                val loggingInterceptor = HttpLoggingInterceptor()
                loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
                okHttpClientBuilder.addInterceptor(loggingInterceptor)

                okHttpClientBuilder.connectTimeout(30, TimeUnit.SECONDS)
                okHttpClientBuilder.readTimeout(30, TimeUnit.SECONDS)
                okHttpClientBuilder.writeTimeout(30, TimeUnit.SECONDS)

                val moshiBuilder = com.squareup.moshi.Moshi.Builder()
                // As in branch 3, the adapter is registered before build, so the converter's Moshi
                // includes it when decoding InsuranceEntitlementService bodies.
                moshiBuilder.add(InsuranceEntitlementMoshiAdapter())
                val moshi = moshiBuilder.build()
                val retrofit = Retrofit.Builder()
                retrofit.client(okHttpClientBuilder.build())
                retrofit.baseUrl("https://www.vendorapp.example/")
                retrofit.addConverterFactory(MoshiConverterFactory.create(moshi))

                retrofit.build().create(InsuranceEntitlementService::class.java)
            }
            8 -> { // NotificationService
                (module as AppContextHolder)
                (dependencyProvider.get() as FlipperUtil)
                val deviceIdManager = deviceIdProvider.get() as DeviceIdManager
                val sharedPreferences = preferencesProvider.get() as SharedPreferences

                val okHttpClientBuilder = OkHttpClient.Builder()
                okHttpClientBuilder.addInterceptor(AuthHeaderInterceptor(deviceIdManager, sharedPreferences))

                val loggingInterceptor = HttpLoggingInterceptor()
                loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
                okHttpClientBuilder.addInterceptor(loggingInterceptor)

                okHttpClientBuilder.connectTimeout(30, TimeUnit.SECONDS)
                okHttpClientBuilder.readTimeout(30, TimeUnit.SECONDS)
                okHttpClientBuilder.writeTimeout(30, TimeUnit.SECONDS)

                val okHttpClient = okHttpClientBuilder.build()

                val retrofit = Retrofit.Builder()
                retrofit.client(okHttpClient)
                // Push notification calls reuse the common Gson setup with their own base URL.
                retrofit.baseUrl("https://push.vendor.example")
                retrofit.addConverterFactory(GsonConverterFactory.create())

                retrofit.build().create(NotificationService::class.java)
            }
            else -> { // TokenService
                (module as NetworkModule)
                (dependencyProvider.get() as FlipperUtil?)
                // The last branch differs from the others in three ways. It requires module to be
                // a NetworkModule. Its FlipperUtil cast accepts null. It installs
                // DeviceHeadersInterceptor instead of AuthHeaderInterceptor.
                val deviceIdManager = deviceIdProvider.get() as DeviceIdManager
                val sharedPreferences = preferencesProvider.get() as SharedPreferences

                val okHttpClientBuilder = OkHttpClient.Builder()
                okHttpClientBuilder.addInterceptor(DeviceHeadersInterceptor(deviceIdManager, sharedPreferences))

                val loggingInterceptor = HttpLoggingInterceptor()
                loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
                okHttpClientBuilder.addInterceptor(loggingInterceptor)

                okHttpClientBuilder.connectTimeout(30, TimeUnit.SECONDS)
                okHttpClientBuilder.readTimeout(30, TimeUnit.SECONDS)
                okHttpClientBuilder.writeTimeout(30, TimeUnit.SECONDS)

                // No adapters are added, so this Moshi has only its built-in adapters.
                val moshi = com.squareup.moshi.Moshi.Builder().build()
                val retrofit = Retrofit.Builder()
                retrofit.client(okHttpClientBuilder.build())
                retrofit.baseUrl("https://www.vendorapp.example/")
                retrofit.addConverterFactory(MoshiConverterFactory.create(moshi))

                retrofit.build().create(TokenService::class.java)
            }
        }
    }
}
