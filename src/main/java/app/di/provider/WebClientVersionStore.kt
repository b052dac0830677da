package app.di.provider

import android.content.Context
import android.content.SharedPreferences
import um.v_2

class WebClientVersionStore (
    context: Context,
    private val sharedPreferences: SharedPreferences,
    okHttpClient: v_2
) : JumboJsDownloader {

    /**
     * An empty string, not null, comes back when no version was ever stored.
     */
    override fun getWebClientVersion(): String? {
        return sharedPreferences.getString(PREF_WEB_CLIENT_VERSION, "")
    }

    companion object {
        private const val PREF_WEB_CLIENT_VERSION = "web_client_version"
    }
}
