/*
 * Builds a repository or the device-security API client from two upstream providers, chosen by
 * caseIndex. Cases 0 to 2 pass two DAOs or preference objects into a repository constructor and
 * create a new repository on every get(). Any other index, including negatives, takes the else
 * branch, which assembles an OkHttp client and Retrofit service set up like NetworkProvider's
 * non-zero case. Each branch expects different types from the same two providers, so a miswired
 * binding fails with ClassCastException at the cast.
 */
package app.di4

import android.content.SharedPreferences
import app.analytics.DeviceIdManager
import app.database.scan.DataLeakScanCountDao
import app.database.scan.AlleVexScanCountDao
import app.network.DeviceHeadersInterceptor
import app.network.NetworkModule
import app.remote.api.DeviceSecurityEndpoint
import app.report.WeeklyBriefingScanCountRepo
import app.riskstate.IdInsurancePrefs
import app.riskstate.SharedInsuranceState
import app.pelrario.db.DomainDao
import app.pelrario.db.PelraRioRepositoryImpl
import app.pelrario.db.TrackerTimestampDao
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import okhttp3.logging.HttpLoggingInterceptor

class RepositoryFactory(
    private val module: Any,
    private val firstProvider: Provider<*>,
    private val secondProvider: Provider<*>,
    private val caseIndex: Int
) : Provider<Any?> {

    override fun get(): Any? {
        return when (caseIndex) {
            0 -> {
                    // firstProvider must yield the DomainDao and secondProvider the
                    // TrackerTimestampDao; if they are swapped, the cast fails.
                    val domainDao =firstProvider.get() as DomainDao
        val timestampDao = secondProvider.get() as TrackerTimestampDao
return PelraRioRepositoryImpl(domainDao, timestampDao)
                    }
            1 -> {
                    val sharedPref= firstProvider.get() as SharedPreferences
        val idInsurancePrefs= secondProvider.get() as IdInsurancePrefs
                 return SharedInsuranceState(sharedPref,idInsurancePrefs)
                    }
            2 -> {
            val dataLeakScanCountDao = firstProvider.get() as DataLeakScanCountDao
            val alleVexScansCountDao = secondProvider.get() as AlleVexScanCountDao
                  return WeeklyBriefingScanCountRepo(dataLeakScanCountDao,alleVexScansCountDao)
                    }
            else -> {
val networkModuleImpl = module as NetworkModule
                    val deviceIdManager =firstProvider.get() as DeviceIdManager
                    val sharedPrefImpl = secondProvider.get() as SharedPreferences
// No retry setting is applied, so OkHttp's default of retrying on connection failure stays on.
val okHttpClientBuilder = OkHttpClient.Builder()
                // adds interceptor
                okHttpClientBuilder.addInterceptor(DeviceHeadersInterceptor(deviceIdManager = deviceIdManager, sharedPreferences = sharedPrefImpl))
val loggingInterceptor = HttpLoggingInterceptor()
                loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
                // This is added after the header interceptor, so it would see the final headers;
                // at level NONE it logs nothing.
                okHttpClientBuilder.addInterceptor(loggingInterceptor)
                // set timeouts
                okHttpClientBuilder.connectTimeout(10, TimeUnit.SECONDS)
                okHttpClientBuilder.readTimeout(10, TimeUnit.SECONDS)
                okHttpClientBuilder.writeTimeout(10, TimeUnit.SECONDS)

val appOkHttpClient = okHttpClientBuilder.build()

                // Retrofit builder
val retrofitBuilder = Retrofit.Builder()
                retrofitBuilder.client(appOkHttpClient)
                retrofitBuilder.baseUrl("https://www.service.example/")
val apiKeyInterceptor = ScalarsConverterFactory.create()
                retrofitBuilder.addConverterFactory(apiKeyInterceptor)
                // Scalars is registered before Moshi, so String responses pass through raw rather
                // than being parsed as JSON.
                retrofitBuilder.addConverterFactory(MoshiConverterFactory.create())
val retrofitInstance = retrofitBuilder.build()

                // Service instance
                return retrofitInstance.create(DeviceSecurityEndpoint::class.java) as DeviceSecurityEndpoint
                    }
            }
        }

}
