package app.di4

import android.content.SharedPreferences
import analytics.AnalyticsService
import announcements.AnnouncementsService
import app.analytics.DeviceIdManager
import app.network.DeviceHeadersInterceptor
import app.network.NetworkModule
import app.remote.api.InsuranceEntitlementService
import circle.CircleService
import com.dorlalin.billing.network.InsuranceEntitlementMoshiAdapter
import com.dorlalin.circle.networking.CircleTypeMoshiAdapter
import family.prefs.FamilyMemberInfo
import familyplan.FamilyPlanRepository
import familyservice.FamilyPlanService
import flipper.FlipperUtil
import services.ChatService
import services.IxrolixMonitoringService
import services.EmailAliasService
import services.NotificationService
import token.TokenService
import java.util.concurrent.TimeUnit

/**
 * Builds one object per serviceIndex. Indices 0 to 8 map to the branches below, and any other
 * value yields TokenService. What each of the three providers must supply depends on the index, so
 * a caller has to wire them to match the branch it selects.
 */
class ApiServiceProvider(
    val module: Any,
    val dependencyProvider: hj.a_2<Any>,
    val deviceIdProvider: hj.a_2<Any>,
    val preferencesProvider: hj.a_2<Any>,
    val serviceIndex: Int
) : hj.a_2<Any> {

    /**
     * Each call builds a new builder, client and service instance; nothing is kept between calls.
     */
    override fun get(): Any {
        return when (serviceIndex) {
            0 -> { // AnalyticsService
                (module as AppContextHolder)
                (dependencyProvider.get() as FlipperUtil)
                // Both values go into AuthHeaderInterceptor. A provider that returns another type,
                // or null, makes its cast throw here.
                val deviceIdManager = deviceIdProvider.get() as DeviceIdManager
                val sharedPreferences = preferencesProvider.get() as SharedPreferences

                val okHttpClientBuilder = um.v_2.a_2()
                // AuthHeaderInterceptor goes into c before loggingInterceptor, so it comes first
                // in that list.
                okHttpClientBuilder.c.add(AuthHeaderInterceptor(deviceIdManager, sharedPreferences))

                val loggingInterceptor = gn.a_2()
                loggingInterceptor.c(gn.a_2.a_3.NONE)
                okHttpClientBuilder.c.add(loggingInterceptor)

                okHttpClientBuilder.a(TimeUnit.SECONDS)
                okHttpClientBuilder.c(TimeUnit.SECONDS)
                okHttpClientBuilder.b(TimeUnit.SECONDS)

                val okHttpClient = um.v_2(okHttpClientBuilder)

                val retrofit = rn.b0_2.b_2()
                retrofit.b = okHttpClient
                retrofit.a("https://analytics.vendor.example/")
                retrofit.d.add(sn.a_2.c())

                retrofit.b().b(AnalyticsService::class.java)
            }
            1 -> { // AnnouncementsService
                (module as AppContextHolder)
                (dependencyProvider.get() as FlipperUtil)
                val deviceIdManager = deviceIdProvider.get() as DeviceIdManager
                val sharedPreferences = preferencesProvider.get() as SharedPreferences

                val okHttpClientBuilder = um.v_2.a_2()
                okHttpClientBuilder.c.add(AuthHeaderInterceptor(deviceIdManager, sharedPreferences))

                val loggingInterceptor = gn.a_2()
                loggingInterceptor.c(gn.a_2.a_3.NONE)
                okHttpClientBuilder.c.add(loggingInterceptor)

                okHttpClientBuilder.a(TimeUnit.SECONDS)
                okHttpClientBuilder.c(TimeUnit.SECONDS)
                okHttpClientBuilder.b(TimeUnit.SECONDS)

                val okHttpClient = um.v_2(okHttpClientBuilder)

                val retrofit = rn.b0_2.b_2()
                retrofit.b = okHttpClient
                retrofit.a("https://new.vendor.example")
                retrofit.d.add(sn.a_2.c())

                retrofit.b().b(AnnouncementsService::class.java)
            }
            2 -> { // ChatService
                (module as AppContextHolder)
                (dependencyProvider.get() as FlipperUtil)
                val deviceIdManager = deviceIdProvider.get() as DeviceIdManager
                val sharedPreferences = preferencesProvider.get() as SharedPreferences

                val okHttpClientBuilder = um.v_2.a_2()
                okHttpClientBuilder.c.add(AuthHeaderInterceptor(deviceIdManager, sharedPreferences))

                val loggingInterceptor = gn.a_2()
                loggingInterceptor.c(gn.a_2.a_3.NONE)
                okHttpClientBuilder.c.add(loggingInterceptor)

                okHttpClientBuilder.a(TimeUnit.SECONDS)
                okHttpClientBuilder.c(TimeUnit.SECONDS)
                okHttpClientBuilder.b(TimeUnit.SECONDS)

                val okHttpClient = um.v_2(okHttpClientBuilder)

                val retrofit = rn.b0_2.b_2()
                retrofit.b = okHttpClient
                retrofit.a("https://messaging.api.vendor.example")
                retrofit.d.add(sn.a_2.c())

                retrofit.b().b(ChatService::class.java)
            }
            3 -> { // CircleService
                (module as AppContextHolder)
                (dependencyProvider.get() as FlipperUtil)
                val deviceIdManager = deviceIdProvider.get() as DeviceIdManager
                val sharedPreferences = preferencesProvider.get() as SharedPreferences

                val okHttpClientBuilder = um.v_2.a_2()
                okHttpClientBuilder.c.add(AuthHeaderInterceptor(deviceIdManager, sharedPreferences))

                val loggingInterceptor = gn.a_2()
                loggingInterceptor.c(gn.a_2.a_3.NONE)
                okHttpClientBuilder.c.add(loggingInterceptor)

                okHttpClientBuilder.a(TimeUnit.SECONDS)
                okHttpClientBuilder.c(TimeUnit.SECONDS)
                okHttpClientBuilder.b(TimeUnit.SECONDS)

                // CircleTypeMoshiAdapter must be added to moshiBuilder before moshi is built from
                // it. The converter put into d is made from that moshi, unlike the branches that
                // add sn.a_2.c().
                val moshiBuilder = ui.b0_2.a_2()
                moshiBuilder.a(CircleTypeMoshiAdapter())
                val moshi = ui.b0_2(moshiBuilder)
                val retrofit = rn.b0_2.b_2()
                retrofit.b = um.v_2(okHttpClientBuilder)
                retrofit.a("https://www.vendorapp.example/")
                retrofit.d.add(tn.a_2(moshi))

                retrofit.b().b(CircleService::class.java)
            }
            4 -> { // IxrolixMonitoringService
                (module as AppContextHolder)
                (dependencyProvider.get() as FlipperUtil)
                val deviceIdManager = deviceIdProvider.get() as DeviceIdManager
                val sharedPreferences = preferencesProvider.get() as SharedPreferences

                val okHttpClientBuilder = um.v_2.a_2()
                okHttpClientBuilder.c.add(AuthHeaderInterceptor(deviceIdManager, sharedPreferences))

                val loggingInterceptor = gn.a_2()
                loggingInterceptor.c(gn.a_2.a_3.NONE)
                okHttpClientBuilder.c.add(loggingInterceptor)

                okHttpClientBuilder.a(TimeUnit.SECONDS)
                okHttpClientBuilder.c(TimeUnit.SECONDS)
                okHttpClientBuilder.b(TimeUnit.SECONDS)

                val okHttpClient = um.v_2(okHttpClientBuilder)

                val retrofit = rn.b0_2.b_2()
                retrofit.b = okHttpClient
                retrofit.a("https://ixrolix.api.vendor.example")
                // This branch adds tn.a_2.c() where the other plain branches add sn.a_2.c(). Keep
                // the two apart when copying a branch.
                retrofit.d.add(tn.a_2.c())

                retrofit.b().b(IxrolixMonitoringService::class.java)
            }
            5 -> { // EmailAliasService
                (module as AppContextHolder)
                (dependencyProvider.get() as FlipperUtil)
                val deviceIdManager = deviceIdProvider.get() as DeviceIdManager
                val sharedPreferences = preferencesProvider.get() as SharedPreferences

                val okHttpClientBuilder = um.v_2.a_2()
                okHttpClientBuilder.c.add(AuthHeaderInterceptor(deviceIdManager, sharedPreferences))

                val loggingInterceptor = gn.a_2()
                loggingInterceptor.c(gn.a_2.a_3.NONE)
                okHttpClientBuilder.c.add(loggingInterceptor)

                okHttpClientBuilder.a(TimeUnit.SECONDS)
                okHttpClientBuilder.c(TimeUnit.SECONDS)
                okHttpClientBuilder.b(TimeUnit.SECONDS)

                val okHttpClient = um.v_2(okHttpClientBuilder)

                val retrofit = rn.b0_2.b_2()
                retrofit.b = okHttpClient
                retrofit.a("https://emailtoemail.api.vendor.example")
                retrofit.d.add(sn.a_2.c())

                retrofit.b().b(EmailAliasService::class.java)
            }
            // Here the providers carry other types. dependencyProvider supplies the
            // DeviceIdManager, deviceIdProvider the FamilyPlanService and preferencesProvider the
            // FamilyMemberInfo. No client is built in this branch.
            6 -> { // FamilyPlanRepository
                (module as AppContextHolder)
                val deviceIdManager = dependencyProvider.get() as DeviceIdManager
                val familyPlanService = deviceIdProvider.get() as FamilyPlanService
                val familyPlanMetadataRepo = preferencesProvider.get() as FamilyMemberInfo
                FamilyPlanRepository(deviceIdManager, familyPlanService, familyPlanMetadataRepo)
            }
            7 -> { // InsuranceEntitlementService
                (module as AppContextHolder)
                (dependencyProvider.get() as FlipperUtil)
                val deviceIdManager = deviceIdProvider.get() as DeviceIdManager
                val sharedPreferences = preferencesProvider.get() as SharedPreferences

                val okHttpClientBuilder = um.v_2.a_2()
                okHttpClientBuilder.c.add(AuthHeaderInterceptor(deviceIdManager, sharedPreferences))

                val loggingInterceptor = gn.a_2()
                loggingInterceptor.c(gn.a_2.a_3.NONE)
                okHttpClientBuilder.c.add(loggingInterceptor)

                okHttpClientBuilder.a(TimeUnit.SECONDS)
                okHttpClientBuilder.c(TimeUnit.SECONDS)
                okHttpClientBuilder.b(TimeUnit.SECONDS)

                // As for CircleService, InsuranceEntitlementMoshiAdapter is registered before
                // moshi is built. The base URL is the same one CircleService and TokenService use.
                val moshiBuilder = ui.b0_2.a_2()
                moshiBuilder.a(InsuranceEntitlementMoshiAdapter())
                val moshi = ui.b0_2(moshiBuilder)
                val retrofit = rn.b0_2.b_2()
                retrofit.b = um.v_2(okHttpClientBuilder)
                retrofit.a("https://www.vendorapp.example/")
                retrofit.d.add(tn.a_2(moshi))

                retrofit.b().b(InsuranceEntitlementService::class.java)
            }
            8 -> { // NotificationService
                (module as AppContextHolder)
                (dependencyProvider.get() as FlipperUtil)
                val deviceIdManager = deviceIdProvider.get() as DeviceIdManager
                val sharedPreferences = preferencesProvider.get() as SharedPreferences

                val okHttpClientBuilder = um.v_2.a_2()
                okHttpClientBuilder.c.add(AuthHeaderInterceptor(deviceIdManager, sharedPreferences))

                val loggingInterceptor = gn.a_2()
                loggingInterceptor.c(gn.a_2.a_3.NONE)
                okHttpClientBuilder.c.add(loggingInterceptor)

                okHttpClientBuilder.a(TimeUnit.SECONDS)
                okHttpClientBuilder.c(TimeUnit.SECONDS)
                okHttpClientBuilder.b(TimeUnit.SECONDS)

                val okHttpClient = um.v_2(okHttpClientBuilder)

                val retrofit = rn.b0_2.b_2()
                retrofit.b = okHttpClient
                retrofit.a("https://push.vendor.example")
                retrofit.d.add(sn.a_2.c())

                retrofit.b().b(NotificationService::class.java)
            }
            else -> { // TokenService
                (module as NetworkModule)
                (dependencyProvider.get() as FlipperUtil?)
                // Every index outside 0 to 8 lands here. module must be a NetworkModule rather
                // than an AppContextHolder, or its cast throws ClassCastException. The
                // dependencyProvider result may be null in this branch only.
                val deviceIdManager = deviceIdProvider.get() as DeviceIdManager
                val sharedPreferences = preferencesProvider.get() as SharedPreferences

                val okHttpClientBuilder = um.v_2.a_2()
                // DeviceHeadersInterceptor takes the place of AuthHeaderInterceptor in this branch
                // only.
                okHttpClientBuilder.c.add(DeviceHeadersInterceptor(deviceIdManager, sharedPreferences))

                val loggingInterceptor = gn.a_2()
                loggingInterceptor.c(gn.a_2.a_3.NONE)
                okHttpClientBuilder.c.add(loggingInterceptor)

                okHttpClientBuilder.a(TimeUnit.SECONDS)
                okHttpClientBuilder.c(TimeUnit.SECONDS)
                okHttpClientBuilder.b(TimeUnit.SECONDS)

                // moshi comes from a builder with no adapters added, unlike the CircleService and
                // InsuranceEntitlementService branches.
                val moshi = ui.b0_2(ui.b0_2.a_2())
                val retrofit = rn.b0_2.b_2()
                retrofit.b = um.v_2(okHttpClientBuilder)
                retrofit.a("https://www.vendorapp.example/")
                retrofit.d.add(tn.a_2(moshi))

                retrofit.b().b(TokenService::class.java)
            }
        }
    }
}
