/*
 * Reads the Google ads-personalization state from a script response. If personalization is on, it
 * hands the listener a single recommendation to turn it off. The `params` object is parsed with
 * the service's Gson into GoogleAdsSetting. The result goes out through onRecommendationFailed,
 * not through a read-completed list, and nothing is sent when personalization is off or unknown.
 * Any response error is reported separately afterwards.
 */
package service.google

import com.google.gson.reflect.TypeToken
import com.dorlalin.R
import com.dorlalin.core.entity.auditresults.google.GoogleAdsSetting
import com.dorlalin.core.entity.selnovel.RecommendationModel
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.entity.web.JSResponse
import app.service.data.ServiceOperationRequestProvider
import org.json.JSONObject

internal class GoogleAdsSettingRecommender(private val service: GoogleServiceAudit, private val callback: ServiceOperationRequestProvider.ServiceEventListener, private val operationId: String, private val operation: GoogleOperation) {

    class GoogleAdsSettingToken : TypeToken<GoogleAdsSetting>()

    operator fun invoke(response: JSResponse): Boolean {

        /**
         * With no `params` object, only the error check below runs.
         */
        val params: JSONObject? = response.body?.optJSONObject("params")

        val context = service.appContext

        if (params != null) {

            val adsSetting: GoogleAdsSetting? = service.gson.fromJson(params.toString(), GoogleAdsSettingToken().type)

            // Requires both a parsed setting and an explicit true. A null adsPersonalization
            // section, or a null isEnabled, sends nothing.
            if (adsSetting != null && adsSetting.adsPersonalization?.isEnabled == true) {
                // The recommendation is tied to READ_ADS_SETTINGS for re-reading and to
                // DISABLE_ADS_SETTINGS for resolving, and `dataCount` falls back to 0 when `count`
                // is absent. Unlike the activity-control recommendations, it carries no
                // settingParam.
                callback.onRecommendationFailed(RecommendationModel(operationId, context.getString(R.string.recommendation_google_ads_setting), context.getString(R.string.recommendation_google_ads_setting_advice), R.drawable.scan_report_google_advertisement, context.getString(R.string.item_recommendation_resolve_button_text_stop_tracking), "google_ads_personalization", false, SettingName.GOOGLE_ADS_SETTING, readOperation = GoogleOperation.READ_ADS_SETTINGS, resolveOperation = GoogleOperation.DISABLE_ADS_SETTINGS, data = params, dataCount = params.optInt("count", 0)), service.serviceType, null)
            }
        }

        /**
         * This is checked independently of params, so a recommendation and an operation failure
         * can both be reported for one response.
         */
        val error = response.error
        if (error != null) {
            callback.onOperationFailed(service.serviceType, operation, error)
        }

        /**
         * Always returns true.
         */
        return true
    }
}
