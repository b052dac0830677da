/*
 * Opens one named SharedPreferences file, or builds an HTTP service for street view, depending on
 * the index fixed at construction. Four files are opened in private mode through the Context and
 * four through Crypto.getEncryptedSharedPreferences. Each file is then passed to
 * PreferencesMigrator unless its stored marker already reads "_v2", and any exception from that
 * migration is logged and swallowed. get sends indices 0 to 7 to createPreferences and every other
 * index to the network branch.
 */
package app.di4

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import app.network.NetworkModule
import app.remote.api.GoogleStreetViewService
import com.dorlalin.core.crypto.Crypto
import app.chat.text.PreferencesMigrator
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * providerIndex decides both which file createPreferences opens and whether get returns a file or
 * the HTTP service. module must be an AppContextHolder for indices 0 to 7 and a NetworkModule
 * otherwise, or the cast throws.
 */
class PreferencesProvider(
    val module: Any,
    val providerIndex: Int
) : javax.inject.Provider<Any> {

    /**
     * Any index outside 0 to 6 opens user_prefs_v2. Example: 7 lands in the last branch, and so
     * would -1 if this method were called directly, even though get sends -1 to the HTTP branch
     * instead.
     */
    fun createPreferences(): SharedPreferences {
        return when (providerIndex) {
            0 -> { // analytics_prefs
                val context = (module as AppContextHolder).appContext
                val prefs =
                    context.getSharedPreferences("analytics_prefs_v2", Context.MODE_PRIVATE)
                // A file without the marker key yields the default value and so is migrated. The
                // migration repeats on every call until the marker reads exactly "_v2". This read
                // sits outside the try, so an exception here reaches the caller.
                val versionKey = prefs.getString("last_migrated_version_key", "") as String
                if (versionKey != "_v2") {
                    // Any exception from the migration is logged, and prefs is returned as it
                    // stands.
                    try {
                        // In every branch the last argument is true exactly when the file came
                        // from Crypto.getEncryptedSharedPreferences, and false for files opened
                        // through getSharedPreferences.
                        PreferencesMigrator.migratePreferences(
                            "analytics_prefs_v2",
                            prefs,
                            context,
                            false
                        )
                    } catch (e: Exception) {
                        // Only Exception is caught, so Errors still propagate. After a caught
                        // failure prefs is returned as it stands, and unless the marker was
                        // already written, the next call tries the migration again.
                        Log.w("PreferencesProvider", "Migration of analytics_prefs_v2 failed", e)
                    }
                }
                prefs
            }

            1 -> { // app_prefs
                val context = (module as AppContextHolder).appContext
                val prefs =
                    context.getSharedPreferences("app_prefs_v2", Context.MODE_PRIVATE)
                val versionKey = prefs.getString("last_migrated_version_key", "") as String
                if (versionKey != "_v2") {
                    try {
                        PreferencesMigrator.migratePreferences(
                            "app_prefs_v2",
                            prefs,
                            context,
                            false
                        )
                    } catch (e: Exception) {
                        Log.w("PreferencesProvider", "Migration of app_prefs_v2 failed", e)
                    }
                }
                prefs
            }

            2 -> { // flagger_prefs
                val context = (module as AppContextHolder).appContext
                // Opening the encrypted file happens before the try, so an exception from Crypto
                // reaches the caller without being logged.
                val prefs = Crypto.getEncryptedSharedPreferences(context, "flagger_prefs_v2")
                val versionKey = prefs.getString("last_migrated_version_key", "") as String
                if (versionKey != "_v2") {
                    try {
                        // Encrypted files pass true here; the other encrypted branches below
                        // follow the same pattern.
                        PreferencesMigrator.migratePreferences(
                            "flagger_prefs_v2",
                            prefs,
                            context,
                            true
                        )
                    } catch (e: Exception) {
                        Log.w("PreferencesProvider", "Migration of flagger_prefs_v2 failed", e)
                    }
                }
                prefs
            }

            3 -> { // report_prefs
                val context = (module as AppContextHolder).appContext
                val prefs =
                    context.getSharedPreferences("report_prefs_v2", Context.MODE_PRIVATE)
                val versionKey = prefs.getString("last_migrated_version_key", "") as String
                if (versionKey != "_v2") {
                    try {
                        PreferencesMigrator.migratePreferences(
                            "report_prefs_v2",
                            prefs,
                            context,
                            false
                        )
                    } catch (e: Exception) {
                        Log.w("PreferencesProvider", "Migration of report_prefs_v2 failed", e)
                    }
                }
                prefs
            }

            4 -> { // ss_prefs
                val context = (module as AppContextHolder).appContext
                val prefs = Crypto.getEncryptedSharedPreferences(context, "ss_prefs_v2")
                val versionKey = prefs.getString("last_migrated_version_key", "") as String
                if (versionKey != "_v2") {
                    try {
                        PreferencesMigrator.migratePreferences(
                            "ss_prefs_v2",
                            prefs,
                            context,
                            true
                        )
                    } catch (e: Exception) {
                        Log.w("PreferencesProvider", "Migration of ss_prefs_v2 failed", e)
                    }
                }
                prefs
            }

            5 -> { // sub_end_prefs
                val context = (module as AppContextHolder).appContext
                val prefs = Crypto.getEncryptedSharedPreferences(context, "sub_end_prefs_v2")
                val versionKey = prefs.getString("last_migrated_version_key", "") as String
                if (versionKey != "_v2") {
                    try {
                        PreferencesMigrator.migratePreferences(
                            "sub_end_prefs_v2",
                            prefs,
                            context,
                            true
                        )
                    } catch (e: Exception) {
                        Log.w("PreferencesProvider", "Migration of sub_end_prefs_v2 failed", e)
                    }
                }
                prefs
            }

            6 -> { // token
                val context = (module as AppContextHolder).appContext
                // Token storage goes into an encrypted file and follows the same marker check as
                // the other branches.
                val prefs = Crypto.getEncryptedSharedPreferences(context, "token_prefs_v2")
                val versionKey = prefs.getString("last_migrated_version_key", "") as String
                if (versionKey != "_v2") {
                    try {
                        PreferencesMigrator.migratePreferences(
                            "token_prefs_v2",
                            prefs,
                            context,
                            true
                        )
                    } catch (e: Exception) {
                        Log.w("PreferencesProvider", "Migration of token_prefs_v2 failed", e)
                    }
                }
                prefs
            }

            else -> { // user_prefs (index 7+)
                val context = (module as AppContextHolder).appContext
                // This branch also serves every out-of-range index, so it is the fallback file.
                val prefs = context.getSharedPreferences("user_prefs_v2", Context.MODE_PRIVATE)
                val versionKey = prefs.getString("last_migrated_version_key", "") as String
                if (versionKey != "_v2") {
                    try {
                        PreferencesMigrator.migratePreferences(
                            "user_prefs_v2",
                            prefs,
                            context,
                            false
                        )
                    } catch (e: Exception) {
                        Log.w("PreferencesProvider", "Migration of user_prefs_v2 failed", e)
                    }
                }
                prefs
            }
        }
    }

    /**
     * Indices 0 to 7 return a SharedPreferences, with 7 landing in createPreferences' last branch.
     * Every other index, such as 8 or -1, builds a GoogleStreetViewService.
     */
    override fun get(): Any {
        return when (providerIndex) {
            0, 1, 2, 3, 4, 5, 6, 7 -> createPreferences() // preferences providers

            else -> { // GoogleStreetViewService (any other index)
                (module as NetworkModule)

                // This client gets no header interceptor, unlike those in ApiServiceProvider, so
                // requests carry only what Retrofit and the service annotations add.
                val okHttpClientBuilder = OkHttpClient.Builder()

                val loggingInterceptor = HttpLoggingInterceptor()
                loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
                okHttpClientBuilder.addInterceptor(loggingInterceptor)

                okHttpClientBuilder.connectTimeout(30, TimeUnit.SECONDS)
                okHttpClientBuilder.readTimeout(30, TimeUnit.SECONDS)
                okHttpClientBuilder.writeTimeout(30, TimeUnit.SECONDS)

                val okHttpClient = okHttpClientBuilder.build()

                val retrofit = Retrofit.Builder()
                retrofit.client(okHttpClient)
                retrofit.baseUrl("https://maps.googleapis.com/")
                // Two converters here, scalars first and Moshi second.
                retrofit.addConverterFactory(ScalarsConverterFactory.create())
                // Retrofit asks converter factories in the order they were added. String and
                // primitive bodies are therefore handled by the scalars converter, and only other
                // types reach Moshi, which would otherwise also claim String and parse it as JSON.
                retrofit.addConverterFactory(MoshiConverterFactory.create())

                // A fresh client and Retrofit are built on each get call with an index outside 0
                // to 7.
                retrofit.build().create(GoogleStreetViewService::class.java)
            }
        }
    }
}
