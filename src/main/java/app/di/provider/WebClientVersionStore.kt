package app.di.provider

import android.content.Context
import android.content.SharedPreferences
import app.event.EventsObservable
import app.events2.JumboJSDownloadEvent
import com.dorlalin.logic.service.ServiceUrls
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

class WebClientVersionStore (
    context: Context,
    private val sharedPreferences: SharedPreferences,
    private val okHttpClient: OkHttpClient
) : JumboJsDownloader {

    /**
     * An empty string, not null, comes back when no version was ever stored.
     */
    override fun getWebClientVersion(): String? {
        return sharedPreferences.getString(PREF_WEB_CLIENT_VERSION, "")
    }

    /**
     * Fetches the web-client scripts from the url ServiceUrls lists under [KEY_WEB_CLIENT_URL],
     * stores their version and posts them as a JumboJSDownloadEvent, which ZalneToRepositoryImpl
     * keeps. Without that url, or when the request fails, the scripts stored before stay in use.
     */
    override suspend fun download() = withContext(Dispatchers.IO) {
        val url = ServiceUrls.instance.urls()[KEY_WEB_CLIENT_URL] ?: return@withContext
        try {
            okHttpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val script = response.body?.string()
                if (response.isSuccessful && !script.isNullOrEmpty()) {
                    val version = response.header(HEADER_WEB_CLIENT_VERSION).orEmpty()
                    sharedPreferences.edit().putString(PREF_WEB_CLIENT_VERSION, version).apply()
                    EventsObservable.post(JumboJSDownloadEvent(script, version))
                }
            }
        } catch (e: IOException) {
            // Offline or unreachable: keep the scripts stored before
        }
    }

    companion object {
        private const val PREF_WEB_CLIENT_VERSION = "web_client_version"
        private const val KEY_WEB_CLIENT_URL = "web_client_url"
        private const val HEADER_WEB_CLIENT_VERSION = "X-Web-Client-Version"
    }
}
