/*
 * Turns a script response about Google activity controls into a list of recommendations, one for
 * each tracking setting that is switched on, and passes that list to the listener. The `params`
 * object of the response body is parsed with the service's Gson into GoogleActivityControl. Each
 * enabled flag adds a RecommendationModel that points back at READ_ACTIVITY_CONTROL to re-read the
 * state and at DISABLE_ACTIVITY_CONTROL to turn it off. A response error is reported to the
 * listener on its own, after any recommendations have been sent.
 */
package service.google

import com.google.gson.reflect.TypeToken
import com.dorlalin.R
import com.dorlalin.core.entity.auditresults.google.GoogleActivityControl
import com.dorlalin.core.entity.selnovel.RecommendationModel
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.entity.web.JSResponse
import app.service.data.ServiceOperationRequestProvider
import org.json.JSONObject

/**
 * `operationId` is stamped on every recommendation built here, and `operation` is what gets
 * reported if the response carries an error.
 */
internal class GoogleActivityControlRecommender(private val service: GoogleServiceAudit, private val operationId: String, private val callback: ServiceOperationRequestProvider.ServiceEventListener, private val operation: GoogleOperation) {

    /**
     * A subclass of TypeToken so that Gson keeps the generic type GoogleActivityControl at
     * runtime.
     */
    class GoogleActivityControlToken : TypeToken<GoogleActivityControl>()

    /**
     * Always returns true, whether params were found, parsing gave nothing, or an error was
     * reported.
     */
    operator fun invoke(response: JSResponse): Boolean {

        /**
         * If the body is missing or has no `params` object, no recommendations are sent and only
         * the error check below runs.
         */
        val params: JSONObject? = response.body?.optJSONObject("params")

        val context = service.appContext

        if (params != null) {

            // Gson returns null here for a JSON `null`. In that case the listener gets no
            // read-completed notification at all.
            val activityControl: GoogleActivityControl? = service.gson.fromJson(params.toString(), GoogleActivityControlToken().type)
            if (activityControl != null) {

                // Filled in a fixed order: location, search, audio, YouTube search, YouTube watch.
                // The list can stay empty and is still delivered.
                val recommendations = ArrayList<RecommendationModel>()

                // A missing section, or one whose isEnabled is null or false, adds nothing. Only
                // an explicit true produces a recommendation.
                if (activityControl.locationTracking?.isEnabled == true) {
                    // Every recommendation carries the whole `params` object and the same `count`
                    // from it (0 if absent). settingParam names just the one flag to disable, for
                    // example {"settings": ["locationTracking"]}.
                    recommendations += RecommendationModel(operationId, context.getString(R.string.recommendation_google_tracks_location), context.getString(R.string.recommendation_google_tracks_location_advice), R.drawable.scan_report_google_geo, context.getString(R.string.item_recommendation_resolve_button_text_stop_tracking), "google_location_history", false, SettingName.GOOGLE_LOCATION_TRACKING, readOperation = GoogleOperation.READ_ACTIVITY_CONTROL, resolveOperation = GoogleOperation.DISABLE_ACTIVITY_CONTROL, data = params, settingParam = hashMapOf(Pair("settings", arrayOf("locationTracking"))), dataCount = params.optInt("count", 0))
                }

                if (activityControl.searchTracking?.isEnabled == true) {
                    recommendations += RecommendationModel(operationId, context.getString(R.string.recommendation_google_search_tracking), context.getString(R.string.recommendation_google_search_tracking_advice), R.drawable.scan_report_google_tracking, context.getString(R.string.item_recommendation_resolve_button_text_stop_tracking), "google_web_and_app_activity", false, SettingName.GOOGLE_SEARCH_TRACKING, readOperation = GoogleOperation.READ_ACTIVITY_CONTROL, resolveOperation = GoogleOperation.DISABLE_ACTIVITY_CONTROL, data = params, settingParam = hashMapOf(Pair("settings", arrayOf("searchTracking"))), dataCount = params.optInt("count", 0))
                }

                if (activityControl.audioTracking?.isEnabled == true) {
                    recommendations += RecommendationModel(operationId, context.getString(R.string.recommendation_google_audio_tracking), context.getString(R.string.recommendation_google_audio_tracking_advice), R.drawable.scan_report_google_deletevoicedata, context.getString(R.string.item_recommendation_resolve_button_text_stop_tracking), "google_voice_and_audio_activity", false, SettingName.GOOGLE_AUDIO_TRACKING, readOperation = GoogleOperation.READ_ACTIVITY_CONTROL, resolveOperation = GoogleOperation.DISABLE_ACTIVITY_CONTROL, data = params, settingParam = hashMapOf(Pair("settings", arrayOf("audioTracking"))), dataCount = params.optInt("count", 0))
                }

                if (activityControl.youtubeSearchTracking?.isEnabled == true) {
                    recommendations += RecommendationModel(operationId, context.getString(R.string.recommendation_youtube_search_queries), context.getString(R.string.recommendation_youtube_search_queries_advice), R.drawable.scan_report_google_youtube, context.getString(R.string.item_recommendation_resolve_button_text_stop_tracking), "google_youtube_search_history", false, SettingName.YOUTUBE_SEARCH_TRACKING, readOperation = GoogleOperation.READ_ACTIVITY_CONTROL, resolveOperation = GoogleOperation.DISABLE_ACTIVITY_CONTROL, data = params, settingParam = hashMapOf(Pair("settings", arrayOf("youtubeSearchTracking"))), dataCount = params.optInt("count", 0))
                }

                if (activityControl.youtubeWatchTracking?.isEnabled == true) {
                    recommendations += RecommendationModel(operationId, context.getString(R.string.recommendation_youtube_watch_tracking), context.getString(R.string.recommendation_youtube_watch_tracking_advice), R.drawable.scan_report_google_youtube, context.getString(R.string.item_recommendation_resolve_button_text_stop_tracking), "google_youtube_watch_history", false, SettingName.YOUTUBE_WATCH_TRACKING, readOperation = GoogleOperation.READ_ACTIVITY_CONTROL, resolveOperation = GoogleOperation.DISABLE_ACTIVITY_CONTROL, data = params, settingParam = hashMapOf(Pair("settings", arrayOf("youtubeWatchTracking"))), dataCount = params.optInt("count", 0))
                }

                // Runs once per parsed response. If only location and audio are enabled, the
                // listener receives two models, whose settings arrays are ["locationTracking"] and
                // ["audioTracking"].
                ServiceOperationRequestProvider.ServiceEventListener.ServiceEventListenerDefaults.notifyReadOperationsCompleted(callback, service.serviceType, recommendations)
            }
        }

        /**
         * This check does not depend on params. A response with both params and an error first
         * delivers recommendations and then reports the failure.
         */
        val error = response.error
        if (error != null) {
            callback.onOperationFailed(service.serviceType, operation, error)
        }

        return true
    }
}
