/*
 * Stores the script text and id from each JumboJSDownloadEvent in SharedPreferences and returns
 * them on request, so the most recent download persists across restarts. Collection starts at
 * construction, on the given scope.
 */
package app.zalneto.repository

import android.content.SharedPreferences
import app.analytics2.AnalyticsTracker
import app.di.provider.JumboJsDownloader
import app.event.EventsObservable
import app.events2.JumboJSDownloadEvent
import com.dorlalin.core.entity.javascript.JumboJavascript
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ZalneToRepositoryImpl(
    private val jumboJSDownloader: JumboJsDownloader,
    private val analyticsManager: AnalyticsTracker,
    private val sharedPreferences: SharedPreferences,
    applicationCoroutineScope: CoroutineScope,
) : ZalneToRepository {

    init {
        EventsObservable.eventsFlow
            .filterIsInstance<JumboJSDownloadEvent>()
            .onEach {
                // Both keys go in one edit, so they are written together, and each new event
                // overwrites both. apply writes to disk asynchronously.
                sharedPreferences.edit()
                    .putString(PREF_JUMBO_JAVASCRIPT, it.jumboJavascript)
                    .putString(PREF_JUMBO_JAVASCRIPT_VERSION, it.id)
                    .apply()
            }.launchIn(applicationCoroutineScope)
    }

    override fun getJumboJavascript(): JumboJavascript? {
        // With no stored script the result is null, even if a version is stored.
        val script = sharedPreferences.getString(PREF_JUMBO_JAVASCRIPT, null) ?: return null
        // A missing version becomes an empty string. The elvis operator also covers the nullable
        // platform return type.
        return JumboJavascript(script, sharedPreferences.getString(PREF_JUMBO_JAVASCRIPT_VERSION, "") ?: "")
    }

    companion object {
        private const val PREF_JUMBO_JAVASCRIPT = "jumbo_javascript"
        private const val PREF_JUMBO_JAVASCRIPT_VERSION = "jumbo_javascript_version"
    }
}
