/*
 * Turns a JSResponse carrying Twitter account settings into a list of RecommendationModel entries
 * and hands them to a ServiceEventListener. build reads body.params, parses it with the auditor's
 * Gson into TwitterSettings, then checks seven settings in fixed order and adds one recommendation
 * for each that is present and enabled. Every recommendation shares the same read and update
 * operations, the raw params as its data and the params count. They differ only in texts, image,
 * setting name and the single setting key they ask to update. After the list is reported, any
 * response error is passed on to the same listener separately.
 */
package app.login.twitter

import app.service.data.ServiceOperationRequestProvider.ServiceEventListener
import app.service.data.ServiceOperationRequestProvider.ServiceEventListener.ServiceEventListenerDefaults
import com.dorlalin.core.entity.javascript.ServiceOperation
import com.google.gson.reflect.TypeToken
import com.dorlalin.R
import com.dorlalin.core.entity.selnovel.RecommendationModel
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.entity.vault.twitter.TwitterSettings
import com.dorlalin.core.entity.web.JSResponse
import org.json.JSONObject

/**
 * Holds the listener that receives results, the operation reported on failure, the auditor
 * supplying Context, Gson and service type, and the user id stamped as id on each recommendation.
 * It keeps no state between build calls, so one instance can build from several responses.
 */
class TwitterRecommendationBuilder(
    private val resultSink: ServiceEventListener,
    private val operation: TwitterOperation,
    private val auditor: TwitterServiceAudit,
    private val userId: String
) {

    /**
     * Subclassing TypeToken keeps the TwitterSettings type argument available at runtime, so Gson
     * is given a full Type rather than a raw class.
     */
    class SettingsToken : TypeToken<TwitterSettings>()

    // Maps the builder's argument names onto the RecommendationModel declaration.
    private fun RecommendationModel(
        userId: String,
        title: String,
        advice: String,
        buttonText: String,
        resId: Int,
        readOperation: ServiceOperation,
        updateOperation: ServiceOperation,
        readData: JSONObject?,
        updateData: Map<String, Any>?,
        messageId: String?,
        count: Int,
        setting: SettingName
    ) = com.dorlalin.core.entity.selnovel.RecommendationModel(
        id = userId,
        content = title,
        contentPlus = advice,
        illustration = resId,
        buttonText = buttonText,
        storyIdentifier = messageId,
        settingName = setting,
        readOperation = readOperation,
        resolveOperation = updateOperation,
        data = readData,
        settingParam = updateData,
        dataCount = count
    )

    /**
     * Builds recommendations from the Twitter settings in the response params and reports them,
     * and any error of the response, to the listener.
     * @param response response holding the user settings
     * @return always true
     */
    fun build(response: JSResponse): Boolean {

        /**
         * A missing body gives null params below, which skips the whole recommendation step.
         */
        val body: JSONObject? = response.body
        /**
         * optJSONObject returns null when "params" is absent or holds something other than a JSON
         * object, such as a string.
         */
        val params: JSONObject? = body?.optJSONObject("params")

        /**
         * The Context is only used to resolve the localized title, advice and button strings of
         * each recommendation.
         */
        val context = auditor.context

        /**
         * Without params nothing is reported as completed; only the error check further down can
         * still notify the listener.
         */
        if (params != null) {

            // The params object is turned back into text and reparsed, so only fields
            // TwitterSettings declares are read; the untouched JSONObject still travels along as
            // readData.
            val settings = auditor.gson.fromJson<TwitterSettings>(
                params.toString(),
                SettingsToken().type
            )

            // Null settings skip both the list and the completion notification.
            if (settings != null) {

                // Entries are appended in a fixed order: email, phone, ads, location history,
                // partner data sharing, logged-out, cookie. For example, with only phone and
                // cookie enabled the list holds two items, phone first.
                val recommendations: MutableList<RecommendationModel> = mutableListOf()

                val emailDisc = settings.emailDiscoverability
                // A setting is flagged only when it exists in params and is enabled; a missing or
                // disabled setting adds nothing.
                if (emailDisc != null && emailDisc.isEnabled) {
                    // The update payload names just this setting, e.g. {"settings":
                    // ["emailDiscoverability"]}, so resolving one recommendation targets one
                    // setting. count falls back to 0 when params has no numeric "count"; with
                    // {"count": 3} every item built from this response gets 3.
                    recommendations.add(
                        RecommendationModel(
                            userId = userId,
                            title = context.getString(R.string.recommendation_twitter_email_discoverability),
                            advice = context.getString(R.string.recommendation_twitter_email_discoverability_advice),
                            buttonText = context.getString(R.string.item_recommendation_resolve_button_text_protect_data),
                            resId = R.drawable.scan_report_twitter_email,
                            readOperation = TwitterOperation.TWITTER_READ_USER_SETTINGS,
                            updateOperation = TwitterOperation.TWITTER_UPDATE_USER_SETTINGS,
                            readData = params,
                            updateData = hashMapOf("settings" to arrayOf("emailDiscoverability")),
                            messageId = null,
                            count = params.optInt("count", 0),
                            setting = SettingName.TWITTER_EMAIL_DISCOVERY
                        )
                    )
                }

                val phoneDisc = settings.phoneDiscoverability
                // Same presence-and-enabled rule as for email; the two discoverability checks are
                // independent, so both, either or neither may be added.
                if (phoneDisc != null && phoneDisc.isEnabled) {
                    // Phone discoverability shares the "protect data" button text with email
                    // discoverability; the other five recommendations use the "stop tracking"
                    // text.
                    recommendations.add(
                        RecommendationModel(
                            userId = userId,
                            title = context.getString(R.string.recommendation_twitter_phone_discoverability),
                            advice = context.getString(R.string.recommendation_twitter_phone_discoverability_advice),
                            buttonText = context.getString(R.string.item_recommendation_resolve_button_text_protect_data),
                            resId = R.drawable.scan_report_twitter_security,
                            readOperation = TwitterOperation.TWITTER_READ_USER_SETTINGS,
                            updateOperation = TwitterOperation.TWITTER_UPDATE_USER_SETTINGS,
                            readData = params,
                            updateData = hashMapOf("settings" to arrayOf("phoneDiscoverability")),
                            messageId = null,
                            count = params.optInt("count", 0),
                            setting = SettingName.TWITTER_PHONE_DISCOVERY
                        )
                    )
                }

                val adsPers = settings.adsPersonalization
                // Same rule; each setting is checked on its own, so the order of these blocks only
                // decides the order in the list.
                if (adsPers != null && adsPers.isEnabled) {
                    // The update payload names only adsPersonalization, leaving the other settings
                    // out of this recommendation's update.
                    recommendations.add(
                        RecommendationModel(
                            userId = userId,
                            title = context.getString(R.string.recommendation_twitter_ads_personalization),
                            advice = context.getString(R.string.recommendation_twitter_ads_personalization_advice),
                            buttonText = context.getString(R.string.item_recommendation_resolve_button_text_stop_tracking),
                            resId = R.drawable.scan_report_twitter_advertisement,
                            readOperation = TwitterOperation.TWITTER_READ_USER_SETTINGS,
                            updateOperation = TwitterOperation.TWITTER_UPDATE_USER_SETTINGS,
                            readData = params,
                            updateData = hashMapOf("settings" to arrayOf("adsPersonalization")),
                            messageId = null,
                            count = params.optInt("count", 0),
                            setting = SettingName.TWITTER_ADS_PERSONALIZATION
                        )
                    )
                }

                val locationHistory = settings.locationHistoryPersonalization
                // Location history personalization follows the same rule and adds at most one
                // entry.
                if (locationHistory != null && locationHistory.isEnabled) {
                    recommendations.add(
                        RecommendationModel(
                            userId = userId,
                            title = context.getString(R.string.recommendation_twitter_location_history),
                            advice = context.getString(R.string.recommendation_twitter_location_history_advice),
                            buttonText = context.getString(R.string.item_recommendation_resolve_button_text_stop_tracking),
                            resId = R.drawable.scan_report_twitter_geo,
                            readOperation = TwitterOperation.TWITTER_READ_USER_SETTINGS,
                            updateOperation = TwitterOperation.TWITTER_UPDATE_USER_SETTINGS,
                            readData = params,
                            updateData = hashMapOf("settings" to arrayOf("locationHistoryPersonalization")),
                            messageId = null,
                            count = params.optInt("count", 0),
                            setting = SettingName.TWITTER_LOCATION_HISTORY
                        )
                    )
                }

                val dataSharing = settings.dataSharingWithPartners
                // Partner data sharing follows the same rule and adds at most one entry.
                if (dataSharing != null && dataSharing.isEnabled) {
                    recommendations.add(
                        RecommendationModel(
                            userId = userId,
                            title = context.getString(R.string.recommendation_twitter_data_sharing_with_partners),
                            advice = context.getString(R.string.recommendation_twitter_data_sharing_with_partners_advice),
                            buttonText = context.getString(R.string.item_recommendation_resolve_button_text_stop_tracking),
                            resId = R.drawable.scan_report_twitter_business_partners,
                            readOperation = TwitterOperation.TWITTER_READ_USER_SETTINGS,
                            updateOperation = TwitterOperation.TWITTER_UPDATE_USER_SETTINGS,
                            readData = params,
                            updateData = hashMapOf("settings" to arrayOf("dataSharingWithPartners")),
                            messageId = null,
                            count = params.optInt("count", 0),
                            setting = SettingName.TWITTER_DATA_SHARING
                        )
                    )
                }

                val logoutPers = settings.loggedOutPersonalization
                // Logged-out and cookie personalization use the same tracking image, so the image
                // alone does not tell them apart; settingName does.
                if (logoutPers != null && logoutPers.isEnabled) {
                    recommendations.add(
                        RecommendationModel(
                            userId = userId,
                            title = context.getString(R.string.recommendation_twitter_loggedout_personalization),
                            advice = context.getString(R.string.recommendation_twitter_loggedout_personalization_advice),
                            buttonText = context.getString(R.string.item_recommendation_resolve_button_text_stop_tracking),
                            resId = R.drawable.scan_report_twitter_tracking,
                            readOperation = TwitterOperation.TWITTER_READ_USER_SETTINGS,
                            updateOperation = TwitterOperation.TWITTER_UPDATE_USER_SETTINGS,
                            readData = params,
                            updateData = hashMapOf("settings" to arrayOf("loggedOutPersonalization")),
                            messageId = null,
                            count = params.optInt("count", 0),
                            setting = SettingName.TWITTER_LOGOUT_PERSONALIZATION
                        )
                    )
                }

                val cookiePers = settings.cookiePersonalization
                if (cookiePers != null && cookiePers.isEnabled) {
                    // This is the last of the seven checks, so a cookie recommendation always
                    // comes at the end of the list when present.
                    recommendations.add(
                        RecommendationModel(
                            userId = userId,
                            title = context.getString(R.string.recommendation_twitter_cookie_personalization),
                            advice = context.getString(R.string.recommendation_twitter_cookie_personalization_advice),
                            buttonText = context.getString(R.string.item_recommendation_resolve_button_text_stop_tracking),
                            resId = R.drawable.scan_report_twitter_tracking,
                            readOperation = TwitterOperation.TWITTER_READ_USER_SETTINGS,
                            updateOperation = TwitterOperation.TWITTER_UPDATE_USER_SETTINGS,
                            readData = params,
                            updateData = hashMapOf("settings" to arrayOf("cookiePersonalization")),
                            messageId = null,
                            count = params.optInt("count", 0),
                            setting = SettingName.TWITTER_COOKIE_PERSONALIZATION
                        )
                    )
                }

                // Called once per parsed settings object, even with an empty list, so the listener
                // also learns the read finished when there are zero recommendations.
                ServiceEventListenerDefaults.notifyReadOperationsCompleted(
                    resultSink, auditor.serviceType,
                    recommendations
                )
            }
        }

        //check for errors from the request
        if (response.error != null) {
            // Runs independently of the block above. A response holding both params and an error
            // first reports the recommendations, then the failure, tagged with the operation given
            // to the constructor.
            resultSink.onOperationFailed(
                auditor.serviceType,
                operation,
                response.error
            )
        }

        /**
         * The result does not depend on the response; callers get true whether or not anything was
         * found or an error was reported.
         */
        return true

    }

}
