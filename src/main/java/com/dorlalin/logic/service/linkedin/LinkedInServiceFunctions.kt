/*
 * Turns the JSON results of LinkedIn read operations into recommendation cards for the user's
 * privacy and security settings. getLinkedInRecommendations is the entry point: it checks that the
 * operation is a read, picks one builder for it, and returns a list with zero or one card, or up
 * to two for email visibility. Most builders require an isEnabled flag inside a named sub-object
 * of the params, checked through isSettingEnabled or areSettingsEnabled. The privacy-level
 * builders instead parse a sub-object into ReadCommandValue with Gson and compare its
 * ProfileVisibility. The email and 2FA paths also write to the account, report, listener and 2FA
 * stores as they run.
 */
package com.dorlalin.logic.service.linkedin

import android.content.Context
import app.accounts.AccountDataStore
import app.report.ReportRepository
import app.service.ServiceController
import app.service.data.ServiceOperationRequestProvider
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.dorlalin.R
import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.entity.selnovel.AutoLoginInRecommendationType
import com.dorlalin.core.entity.selnovel.RecommendationModel
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.entity.selnovel.ResolveOperationType
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.entity.selnovel.TwoFARecommendationModel
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.web.JSResponse
import com.dorlalin.core.service.ServiceType
import app.resolution.ResolveProgress
import com.dorlalin.logic.service.linkedin.LinkedInOperation.*
import java.util.UUID.randomUUID
import org.json.JSONObject

/**
 * Has no instance state: all behaviour lives in the companion object and is called as
 * LinkedInServiceFunctions.x, while the nested Emails, ReadCommandValue and ProfileVisibility
 * types serve as Gson parse targets.
 */
class LinkedInServiceFunctions {

    companion object {
        private val TAG = LinkedInServiceFunctions::class.java.simpleName
        /**
         * JSON key read as a boolean by isSettingEnabled, areSettingsEnabled and
         * get2FASettingRecommendation; org.json's optBoolean reads a missing key as false.
         */
        private const val KEY_IS_ENABLED = "isEnabled"

        /**
         * The read builders below name the model's fields by their role on the card: the title is
         * the card's content, the advice its contentPlus, and no story is attached.
         */
        private fun RecommendationModel(
            operationId: String,
            title: String,
            content: String,
            drawableRes: Int,
            resolveButtonTitle: String,
            settingName: SettingName,
            readOperation: ServiceOperation,
            resolveOperation: ServiceOperation,
            recommendationData: JSONObject?,
            resolveOperationType: ResolveOperationType,
            dataCount: Int
        ) = com.dorlalin.core.entity.selnovel.RecommendationModel(
            id = operationId,
            content = title,
            contentPlus = content,
            illustration = drawableRes,
            buttonText = resolveButtonTitle,
            storyIdentifier = null,
            settingName = settingName,
            readOperation = readOperation,
            resolveOperation = resolveOperation,
            data = recommendationData,
            resolveType = resolveOperationType,
            dataCount = dataCount
        )

        /**
         * Builds the 2FA card from a read result. The isEnabled value is read once into
         * is2FADisabled and used three ways: it is sent to the listener as the success flag, it is
         * stored through setReported, and it selects the result. Both reports happen before the
         * branch, so they take place whatever the outcome. When the value is false, the stored
         * LinkedIn auto-sync is cleared and the initial 2FA card is returned with the same
         * operationId and params. When it is true the result is null.
         */
        fun get2FASettingRecommendation(
            operationId: String,
            paramsData: JSONObject,
            context: Context,
            reportRepository: ReportRepository?,
            serviceEventListener: ServiceOperationRequestProvider.ServiceEventListener?,
            twoFAManager: AccountDataStore
        ): TwoFARecommendationModel? {
            // optBoolean gives false for a missing key, so params without the flag take the branch
            // that returns a card.
            val is2FADisabled = paramsData.optBoolean(KEY_IS_ENABLED)
            // The listener and the report repository are optional. A null one is skipped by the
            // safe call, and the rest of the method still runs.
            serviceEventListener?.onArchiveStateChanged(
                serviceType = ServiceType.LINKEDIN,
                success = is2FADisabled,
                null
            )
            // The same flag value is stored for LinkedIn whether or not a card follows.
            reportRepository?.setReported(ServiceType.LINKEDIN, is2FADisabled)

            return if (!is2FADisabled) {
                // This runs before the card is built, so a null auto-sync value is stored every
                // time this method returns a card.
                twoFAManager.setAutoSync(ServiceType.LINKEDIN, null)
                LinkedInServiceFunctions.getInitial2FASettingRecommendation(operationId, paramsData, context)
            } else {
                null
            }
        }

        /**
         * Builds the 2FA card without reading any result, so it can be called with only a Context.
         * A null operationId gets a fresh random UUID, so two calls without an id produce cards
         * with different ids. paramsData defaults to a new empty JSONObject. dataCount is fixed at
         * 1, and resolveProgress starts as ResolveProgress(false).
         */
        fun getInitial2FASettingRecommendation(
            operationId: String? = null,
            paramsData: JSONObject? = JSONObject(),
            context: Context
        ): TwoFARecommendationModel {
            val operation = LinkedInOperation.READ_LOGIN_2FA_CHECK
            // The stage is written onto the operation before it is used. The same operation object
            // is passed as both readOperation and resolveOperation, so both carry stage =
            // read2FAKey.
            operation.settingsParam = mapOf("stage" to "read2FAKey")

            // The title string is formatted with ServiceType.LINKEDIN.type as its argument, and
            // the card uses SettingName.LINKEDIN_2FA.
            return TwoFARecommendationModel(
                id = operationId ?: randomUUID().toString(),
                content = context.getString(R.string.recommendation_2fa_setting_title, ServiceType.LINKEDIN.type),
                contentPlus = context.getString(R.string.recommendation_2fa_setting_content),
                illustration = R.drawable.scan_report_linkedin_securitycritical,
                buttonText = context.getString(R.string.item_recommendation_two_fa_learn_how_button_text),
                resolveProgress = ResolveProgress(false),
                settingName = SettingName.LINKEDIN_2FA,
                readOperation = operation,
                resolveOperation = operation,
                data = paramsData,
                dataCount = 1
            )
        }

        /**
         * Wraps a login-check result. params is taken from the response body's "params" object.
         * When the body or that object is missing, both data and isLoggedIn are null. The same
         * serviceOperation serves as the read and the resolve operation, dataCount is 0, and
         * response.error is passed through unchanged as loginError.
         */
        fun getAutoLoginRecommendation(
            operationId: String,
            response: JSResponse,
            serviceOperation: ServiceOperation
        ): RecommendationType {
            val params = response.body?.optJSONObject("params")
            return AutoLoginInRecommendationType(
                id = operationId,
                settingName = SettingName.NO_OPT,
                readOperation = serviceOperation,
                resolveOperation = serviceOperation,
                data = params,
                settingParam = null,
                resolveType = ResolveOperationType.UPDATE_SETTING,
                dataCount = 0,
                isLoggedIn = params?.optBoolean("isLoggedIn"),
                loginError = response.error
            )
        }

        /**
         * Records the LinkedIn accounts found in a READ_USER_EMAILS result. It returns null on
         * every path, so it never adds a card. paramsData is parsed by Gson into Emails, and a
         * JSON syntax error is not caught here, so it propagates to the caller.
         */
        fun getReadEmailsRecommendation(
            paramsData: JSONObject,
            userDataManager: ServiceController,
            twoFAManager: AccountDataStore
        ): RecommendationType? {
            // Parses the string form of the JSONObject. For example, {"emails": []} gives an
            // Emails holding an empty array.
            val response = Gson().fromJson<Emails>(
                paramsData.toString(), object : TypeToken<Emails>() {}.type
            )
            // Falls back to AccountType.PERSONAL when the controller has no type stored for
            // LinkedIn. The same type is used for every write below.
            val accountType = getAccountType(userDataManager)
            // A null parse result, a null emails array and an empty array all skip every account
            // write.
            response?.emails?.let {
                if (it.isNotEmpty()) {
                    // Every listed email gets a token update, not only the first.
                    it.forEach { linkedInAccount ->
                        userDataManager.updateAccountToken(serviceType = ServiceType.LINKEDIN,
                            email = linkedInAccount,
                            accountType = accountType)
                    }
                    // Only the first entry becomes the account id. With three entries, all three
                    // get a token update, but only entry 0 is passed to addAccountEntry,
                    // createAccountEntry and the 2FA store.
                    val accountId = it[0]
                    userDataManager.addAccountEntry(accountType = accountType,
                        serviceType = ServiceType.LINKEDIN,
                        userId = accountId)
                    userDataManager.createAccountEntry(accountType = accountType,
                        serviceType = ServiceType.LINKEDIN,
                        userId = accountId)
                    val twoFAKey = twoFAManager.getStoredValue(
                        accountType,
                        ServiceType.LINKEDIN,
                        accountId
                    )
                    // The first email is saved in twoFAManager only when nothing, or an empty
                    // value, is stored yet for that account. A later call with the same first
                    // entry therefore leaves an existing value untouched.
                    if (twoFAKey.isNullOrEmpty()) {
                        twoFAManager.saveValue(
                            ServiceType.LINKEDIN,
                            accountId, accountId,
                            accountType)
                    }
                }
            }

            // This null makes the READ_USER_EMAILS branch of getLinkedInRecommendations return its
            // list without adding anything.
            return null
        }

        /**
         * Entry point for one read result. Exactly one branch runs against a fresh list. A null
         * from a builder makes the ?: return hand back the list as it stands, which is still empty
         * at that point. Operations with no branch, READ_LOGIN_2FA_CHECK included, reach else and
         * yield an empty list. gson, context, reportRepository and client are only passed on to
         * the builders that use them.
         */
        fun getLinkedInRecommendations(
            readOperation: LinkedInOperation,
            operationId: String,
            paramsObject: JSONObject,
            userDataManager: ServiceController,
            twoFAManager: AccountDataStore,
            gson: Gson,
            context: Context,
            reportRepository: ReportRepository,
            client: ServiceOperationRequestProvider.ServiceEventListener
        ): List<RecommendationType> {
            // Only the name prefix is checked. For example, WRITE_SALARY throws
            // IllegalArgumentException, while any name starting with READ passes, even one that no
            // branch below handles.
            if (!readOperation.name.startsWith("READ")) throw IllegalArgumentException("Passed in operation $readOperation is not a READ operation")
            val recommendations = mutableListOf<RecommendationType>()
            when (readOperation) {
                // getReadEmailsRecommendation returns null on every path, so this branch always
                // ends in the early return after its account writes.
                LinkedInOperation.READ_USER_EMAILS -> recommendations.add(
                    getReadEmailsRecommendation(
                        paramsData = paramsObject,
                        userDataManager = userDataManager,
                        twoFAManager = twoFAManager
                    ) ?: return recommendations
                )
                // The single-card branches from here on share this shape: the builder's card is
                // added, or a null returns the still-empty list.
                LinkedInOperation.READ_ADS_FROM_ACTIONS -> recommendations.add(
                    getReadAdPreferences(
                        operationId = operationId,
                        params = paramsObject,
                        context = context
                    ) ?: return recommendations
                )
                LinkedInOperation.READ_ADS_OFF_LINKEDIN -> recommendations.add(
                    getReadAdsOffLinkedIn(
                        operationId = operationId,
                        params = paramsObject,
                        context = context
                    ) ?: return recommendations
                )
                LinkedInOperation.READ_CONVERSION_TRACKING -> recommendations.add(
                    getReadConversionTracking(
                        operationId = operationId,
                        params = paramsObject,
                        context = context
                    ) ?: return recommendations
                )
                LinkedInOperation.READ_DEMOGRAPHIC_ADS -> recommendations.add(
                    getReadDemographicDataInAds(
                        operationId = operationId,
                        params = paramsObject,
                        context = context
                    ) ?: return recommendations
                )
                // Builders that compare privacy levels receive gson for getReadCommandValue; the
                // flag-based builders do not.
                LinkedInOperation.READ_EMAIL_DISCOVERABILITY -> recommendations.add(
                    getReadEmailDiscoverability(
                        operationId = operationId,
                        params = paramsObject,
                        gson = gson,
                        context = context
                    ) ?: return recommendations
                )
                // Uses addAll rather than add because getReadEmailVisibility returns a list that
                // may be empty. No early return applies here, so this operation can produce 0, 1
                // or 2 cards.
                LinkedInOperation.READ_EMAIL_VISIBILITY -> recommendations.addAll(
                    getReadEmailVisibility(
                        operationId = operationId,
                        params = paramsObject,
                        context = context,
                        gson = gson
                    )
                )
                LinkedInOperation.READ_ADS_RELATED_ACTIONS -> recommendations.add(
                    getReadAdsRelatedAction(
                        operationId = operationId,
                        params = paramsObject,
                        context = context
                    ) ?: return recommendations
                )
                LinkedInOperation.READ_INTEREST_CATEGORIES -> recommendations.add(
                    getReadInterestCategories(
                        operationId = operationId,
                        params = paramsObject,
                        context = context
                    ) ?: return recommendations
                )
                LinkedInOperation.READ_PROFILE_SUGGESTIONS -> recommendations.add(
                    getReadProfileSuggestions(
                        operationId = operationId,
                        params = paramsObject,
                        context = context
                    ) ?: return recommendations
                )
                LinkedInOperation.READ_ONLINE_STATUS_VISIBILITY -> recommendations.add(
                    getReadOnlineVisibility(
                        operationId = operationId,
                        params = paramsObject,
                        gson = gson,
                        context = context
                    ) ?: return recommendations
                )
                // areSettingsEnabled yields a card when any of the four demographic flags is on. A
                // null result takes the early return, as in the other branches.
                LinkedInOperation.READ_PERSONAL_DEMOGRAPHIC -> {
                    val personalDemographic = getReadPersonalDemographic(
                        operationId = operationId,
                        params = paramsObject,
                        context = context
                    ) ?: return recommendations
                    if (recommendations.any { it.readOperation == LinkedInOperation.READ_PERSONAL_DEMOGRAPHIC }) return recommendations
                    recommendations.add(personalDemographic)
                }
                LinkedInOperation.READ_PHONE_DISCOVERABILITY -> recommendations.add(
                    getReadPhoneDiscoverability(
                        operationId = operationId,
                        params = paramsObject,
                        gson = gson,
                        context = context
                    ) ?: return recommendations
                )
                LinkedInOperation.READ_ADS_PROFILE_DATA -> recommendations.add(
                    getReadProfileDataInAds(
                        operationId = operationId,
                        params = paramsObject,
                        context = context
                    ) ?: return recommendations
                )
                LinkedInOperation.READ_ACTIVITY_VISIBILITY -> recommendations.add(
                    getReadActivityVisibility(
                        operationId = operationId,
                        params = paramsObject,
                        context = context
                    ) ?: return recommendations
                )
                LinkedInOperation.READ_SALARY -> recommendations.add(
                    getReadSalary(
                        operationId = operationId,
                        params = paramsObject,
                        context = context
                    ) ?: return recommendations
                )
                // This branch also passes userDataManager, which getReadSearchHistory uses to
                // choose the button text.
                LinkedInOperation.READ_SEARCH_HISTORY -> recommendations.add(
                    getReadSearchHistory(
                        operationId = operationId,
                        paramsData = paramsObject,
                        userDataManager = userDataManager,
                        context = context
                    ) ?: return recommendations
                )
                LinkedInOperation.READ_THIRD_PARTY_SHARING -> recommendations.add(
                    getReadThirdPartySharing(
                        operationId = operationId,
                        params = paramsObject,
                        context = context
                    ) ?: return recommendations
                )
                LinkedInOperation.READ_WEBSITES_INSIGHTS -> recommendations.add(
                    getReadWebsiteInsights(
                        operationId = operationId,
                        params = paramsObject,
                        context = context
                    ) ?: return recommendations
                )
                LinkedInOperation.READ_VIEWING_DISCLOSURE -> recommendations.add(
                    getReadViewingDisclosure(
                        operationId = operationId,
                        params = paramsObject,
                        gson = gson,
                        context = context
                    ) ?: return recommendations
                )
                // The listener and reportRepository are only used on this path.
                // get2FASettingRecommendation reports the state before deciding on a card, so a
                // null result still leaves those side effects in place.
                LinkedInOperation.READ_2FA_SETTING ->
                    recommendations.add(get2FASettingRecommendation(
                        operationId = operationId,
                        paramsData = paramsObject,
                        context = context,
                        reportRepository = reportRepository,
                        serviceEventListener = client,
                        twoFAManager = twoFAManager
                    ) ?: return recommendations)
                else -> {}
            }

            return recommendations
        }

        /**
         * Only READ_SEARCH_HISTORY cards report a count, taken from "count" in their data. For
         * example, data {"count": 12} gives 12, while null data, a missing key, or any other read
         * operation gives 0.
         */
        fun getRecommendationDataCount(recommendation: RecommendationType): Int {
            return if (recommendation.readOperation == LinkedInOperation.READ_SEARCH_HISTORY) recommendation.data?.optInt(
                "count"
            ) ?: 0 else 0
        }

        //region READ_ACTIVITY_VISIBILITY
        private fun getReadActivityVisibility(
            operationId: String,
            params: JSONObject,
            context: Context
        ): RecommendationModel? {
            // Yields a card when params.activityVisibility has isEnabled true; a missing
            // sub-object, or a false or absent flag, gives null. dataCount comes from the
            // top-level "count" of params, defaulting to 0, not from inside the sub-object.
            return isSettingEnabled(params.optJSONObject("activityVisibility")) {
                RecommendationModel(
                    operationId = operationId,
                    title = context.getString(R.string.linkedin_recommendation_activity_visibility),
                    content = context.getString(R.string.linkedin_recommendation_activity_visibility_advice),
                    drawableRes = R.drawable.scan_report_linkedin_dataleak,
                    resolveButtonTitle = context.getString(R.string.item_recommendation_resolve_button_text_protect_data),
                    settingName = SettingName.LINKEDIN_ACTIVITY_VISIBILITY,
                    readOperation = READ_ACTIVITY_VISIBILITY,
                    resolveOperation = WRITE_ACTIVITY_VISIBILITY,
                    recommendationData = params,
                    resolveOperationType = ResolveOperationType.UPDATE_SETTING,
                    dataCount = params.optInt("count", 0)
                )
            }
        }
        //endregion

        //region READ_AD_PREFERENCES
        private fun getReadAdPreferences(
            operationId: String,
            params: JSONObject,
            context: Context
        ): RecommendationModel? {
            // Gated on the adsFromActions sub-object. For example, {"adsFromActions":
            // {"isEnabled": true}, "count": 3} gives a card with dataCount 3 that resolves through
            // WRITE_ADS_FROM_ACTIONS.
            return isSettingEnabled(params.optJSONObject("adsFromActions")) {
                RecommendationModel(
                    operationId = operationId,
                    title = context.getString(R.string.linkedin_recommendation_ads_from_actions),
                    content = context.getString(R.string.linkedin_recommendation_ads_from_actions_advice),
                    drawableRes = R.drawable.scan_report_linkedin_advertisement,
                    resolveButtonTitle = context.getString(R.string.item_recommendation_resolve_button_text_stop_tracking),
                    settingName = SettingName.LINKEDIN_AD_PREFS,
                    readOperation = READ_ADS_FROM_ACTIONS,
                    resolveOperation = WRITE_ADS_FROM_ACTIONS,
                    recommendationData = params,
                    resolveOperationType = ResolveOperationType.UPDATE_SETTING,
                    dataCount = params.optInt("count", 0)
                )
            }
        }
        //endregion

        //region READ_ADS_OFF_LINKEDIN

        private fun getReadAdsOffLinkedIn(
            operationId: String,
            params: JSONObject,
            context: Context
        ): RecommendationModel? {
            // Gated on adsOffLinkedIn. It shares the advertisement illustration and the
            // stop-tracking button with the other ad cards, but resolves through
            // WRITE_ADS_OFF_LINKEDIN and is keyed by SettingName.LINKEDIN_ADS_OFF.
            return isSettingEnabled(params.optJSONObject("adsOffLinkedIn")) {
                RecommendationModel(
                    operationId = operationId,
                    title = context.getString(R.string.linkedin_recommendation_ads_off_linkedin),
                    content = context.getString(R.string.linkedin_recommendation_ads_off_linkedin_advice),
                    drawableRes = R.drawable.scan_report_linkedin_advertisement,
                    resolveButtonTitle = context.getString(R.string.item_recommendation_resolve_button_text_stop_tracking),
                    settingName = SettingName.LINKEDIN_ADS_OFF,
                    readOperation = READ_ADS_OFF_LINKEDIN,
                    resolveOperation = WRITE_ADS_OFF_LINKEDIN,
                    recommendationData = params,
                    resolveOperationType = ResolveOperationType.UPDATE_SETTING,
                    dataCount = params.optInt("count", 0)
                )
            }
        }
        //endregion

        //region READ_ADS_RELATED_ACTIONS
        private fun getReadAdsRelatedAction(
            operationId: String,
            params: JSONObject,
            context: Context
        ): RecommendationModel? {
            // Gated on adsRelatedActions. As in the other setting builders, the whole params
            // object, not just the sub-object, becomes the card's data.
            return isSettingEnabled(params.optJSONObject("adsRelatedActions")) {
                RecommendationModel(
                    operationId = operationId,
                    title = context.getString(R.string.linkedin_recommendation_ads_related_actions),
                    content = context.getString(R.string.linkedin_recommendation_ads_related_actions_advice),
                    drawableRes = R.drawable.scan_report_linkedin_advertisement,
                    resolveButtonTitle = context.getString(R.string.item_recommendation_resolve_button_text_stop_tracking),
                    settingName = SettingName.LINKEDIN_ADS_RELATED_ACTIONS,
                    readOperation = READ_ADS_RELATED_ACTIONS,
                    resolveOperation = WRITE_ADS_RELATED_ACTIONS,
                    recommendationData = params,
                    resolveOperationType = ResolveOperationType.UPDATE_SETTING,
                    dataCount = params.optInt("count", 0)
                )
            }
        }
        //endregion

        //region READ_ALLOW_CONNECTIONS_EXPORT_EMAIL
        private fun getReadAllowConnectionsExportEmail(
            operationId: String,
            params: JSONObject,
            context: Context
        ): RecommendationModel {
            // Builds the export card with no check of its own; its only caller,
            // getReadEmailVisibility, gates it on allowEmailExport. Its readOperation is
            // READ_EMAIL_VISIBILITY because it comes out of that read, while it resolves through
            // WRITE_ALLOW_CONNECTIONS_EXPORT_EMAIL.
            return RecommendationModel(
                operationId = operationId,
                title = context.getString(R.string.linkedin_recommendation_email_data_exports),
                content = context.getString(R.string.linkedin_recommendation_email_data_exports_advice),
                drawableRes = R.drawable.scan_report_linkedin_email,
                resolveButtonTitle = context.getString(R.string.item_recommendation_resolve_button_text_protect_data),
                settingName = SettingName.LINKEDIN_ALLOW_CONNECTIONS_EXPORT,
                readOperation = READ_EMAIL_VISIBILITY,
                resolveOperation = WRITE_ALLOW_CONNECTIONS_EXPORT_EMAIL,
                recommendationData = params,
                resolveOperationType = ResolveOperationType.UPDATE_SETTING,
                dataCount = params.optInt("count", 0)
            )
        }
        //endregion

        //region READ_CONVERSION_TRACKING
        private fun getReadConversionTracking(
            operationId: String,
            params: JSONObject,
            context: Context
        ): RecommendationModel? {
            // Gated on conversionTracking.isEnabled, and resolves through
            // WRITE_CONVERSION_TRACKING as an UPDATE_SETTING.
            return isSettingEnabled(params.optJSONObject("conversionTracking")) {
                RecommendationModel(
                    operationId = operationId,
                    title = context.getString(R.string.linkedin_recommendation_conversion_tracking),
                    content = context.getString(R.string.linkedin_recommendation_conversion_tracking_advice),
                    drawableRes = R.drawable.scan_report_linkedin_advertisement,
                    resolveButtonTitle = context.getString(R.string.item_recommendation_resolve_button_text_stop_tracking),
                    settingName = SettingName.LINKEDIN_CONVERSATION_TRACKING,
                    readOperation = READ_CONVERSION_TRACKING,
                    resolveOperation = WRITE_CONVERSION_TRACKING,
                    recommendationData = params,
                    resolveOperationType = ResolveOperationType.UPDATE_SETTING,
                    dataCount = params.optInt("count", 0)
                )
            }
        }
        //endregion

        //region READ_DEMOGRAPHIC_DATA_IN_ADS
        private fun getReadDemographicDataInAds(
            operationId: String,
            params: JSONObject,
            context: Context
        ): RecommendationModel? {
            // Gated on the single demographicAds sub-object. getReadPersonalDemographic looks at
            // four other demographic sub-objects instead.
            return isSettingEnabled(params.optJSONObject("demographicAds")) {
                RecommendationModel(
                    operationId = operationId,
                    title = context.getString(R.string.linkedin_recommendation_demographic_ads),
                    content = context.getString(R.string.linkedin_recommendation_demographic_ads_advice),
                    drawableRes = R.drawable.scan_report_linkedin_advertisement,
                    resolveButtonTitle = context.getString(R.string.item_recommendation_resolve_button_text_stop_tracking),
                    settingName = SettingName.LINKEDIN_DEMOGRAPHIC_DATA_IN_ADS,
                    readOperation = READ_DEMOGRAPHIC_ADS,
                    resolveOperation = WRITE_DEMOGRAPHIC_ADS,
                    recommendationData = params,
                    resolveOperationType = ResolveOperationType.UPDATE_SETTING,
                    dataCount = params.optInt("count", 0)
                )
            }
        }
        //endregion

        //region READ_EMAIL_DISCOVERABILITY
        private fun getReadEmailDiscoverability(
            operationId: String,
            params: JSONObject,
            gson: Gson,
            context: Context
        ): RecommendationModel? {
            val readCommandValue = getReadCommandValue("emailDiscoverability", params, gson)
            // Email discoverability is recommended for every parsed setting other than
            // SECOND_DEGREE_CONNECTIONS, FIRST_DEGREE_CONNECTIONS and NOBODY. A missing or
            // unparseable setting gives null.
            return if (readCommandValue != null &&
                readCommandValue.privacySetting != ProfileVisibility.SECOND_DEGREE_CONNECTIONS &&
                readCommandValue.privacySetting != ProfileVisibility.FIRST_DEGREE_CONNECTIONS &&
                readCommandValue.privacySetting != ProfileVisibility.NOBODY
            ) {
                // For example, a privacySetting of "everyone" or "public" gives this card, while
                // "nobody" or "firstDegreeConnections" gives null.
                RecommendationModel(
                    operationId = operationId,
                    title = context.getString(R.string.linkedin_recommendation_email_discoverability),
                    content = context.getString(R.string.linkedin_recommendation_email_discoverability_advice),
                    drawableRes = R.drawable.scan_report_linkedin_email,
                    resolveButtonTitle = context.getString(R.string.item_recommendation_resolve_button_text_protect_data),
                    settingName = SettingName.LINKEDIN_EMAIL_DISCOVERABILITY,
                    readOperation = READ_EMAIL_DISCOVERABILITY,
                    resolveOperation = WRITE_EMAIL_DISCOVERABILITY,
                    recommendationData = params,
                    resolveOperationType = ResolveOperationType.UPDATE_SETTING,
                    dataCount = params.optInt("count", 0)
                )
            } else null
        }
        //endregion

        //region READ_EMAIL_VISIBILITY
        private fun getReadEmailVisibility(
            operationId: String,
            params: JSONObject,
            context: Context,
            gson: Gson
        ): List<RecommendationModel> {
            // Collects up to two independent cards from one read. Both carry the same operationId
            // and the same params as their data.
            val recommendations = mutableListOf<RecommendationModel>()

            // Check for allow email export recommendation
            isSettingEnabled(params.optJSONObject("allowEmailExport")) {
                // Reached only when allowEmailExport.isEnabled is true. Otherwise isSettingEnabled
                // returns null and the let below adds nothing.
                getReadAllowConnectionsExportEmail(operationId, params, context)
            }?.let {
                recommendations.add(it)
            }

            // Check for email visibility recommendation
            getReadCommandValue("emailVisibility", params, gson)?.let { readCommandValue ->
                if (readCommandValue.privacySetting != ProfileVisibility.FIRST_DEGREE_CONNECTIONS &&
                    readCommandValue.privacySetting != ProfileVisibility.ME
                ) {
                    // Added for any parsed setting other than FIRST_DEGREE_CONNECTIONS and ME; for
                    // example, "everyone" adds it and "onlyMe" does not. When both cards are
                    // present, the export card comes first.
                    recommendations.add(
                        RecommendationModel(
                            operationId = operationId,
                            title = context.getString(R.string.linkedin_recommendation_email_visibility),
                            content = context.getString(R.string.linkedin_recommendation_email_visibility_advice),
                            drawableRes = R.drawable.scan_report_linkedin_email,
                            resolveButtonTitle = context.getString(R.string.item_recommendation_resolve_button_text_protect_data),
                            settingName = SettingName.LINKEDIN_EMAIL_VISIBILITY,
                            readOperation = READ_EMAIL_VISIBILITY,
                            resolveOperation = WRITE_EMAIL_VISIBILITY,
                            recommendationData = params,
                            resolveOperationType = ResolveOperationType.UPDATE_SETTING,
                            dataCount = params.optInt("count", 0)
                        )
                    )
                }
            }
            // An empty list here is a normal result, and the caller adds it with addAll.
            return recommendations
        }
        //endregion

        //region READ_INTEREST_CATEGORIES
        private fun getReadInterestCategories(
            operationId: String,
            params: JSONObject,
            context: Context
        ): RecommendationModel? {
            // Gated on interestCategories, and uses the tracking illustration with the
            // stop-tracking button.
            return isSettingEnabled(params.optJSONObject("interestCategories")) {
                RecommendationModel(
                    operationId = operationId,
                    title = context.getString(R.string.linkedin_recommendation_interest_categories),
                    content = context.getString(R.string.linkedin_recommendation_interest_categories_advice),
                    drawableRes = R.drawable.scan_report_linkedin_tracking,
                    resolveButtonTitle = context.getString(R.string.item_recommendation_resolve_button_text_stop_tracking),
                    settingName = SettingName.LINKEDIN_INTEREST_CATEGORIES,
                    readOperation = READ_INTEREST_CATEGORIES,
                    resolveOperation = WRITE_INTEREST_CATEGORIES,
                    recommendationData = params,
                    resolveOperationType = ResolveOperationType.UPDATE_SETTING,
                    dataCount = params.optInt("count", 0)
                )
            }
        }
        //endregion

        //region READ_ONLINE_STATUS_VISIBILITY
        private fun getReadOnlineVisibility(
            operationId: String,
            params: JSONObject,
            gson: Gson,
            context: Context
        ): RecommendationModel? {
            // The == true turns a null from getReadCommandValue into false, so a missing or
            // malformed onlineStatusVisibility gives no card. Any parsed setting other than
            // NO_DISCLOSURE and NOBODY counts as enabled; for example, "everyone" gives a card.
            val isEnabled = getReadCommandValue("onlineStatusVisibility", params, gson)?.let {
                it.privacySetting != ProfileVisibility.NO_DISCLOSURE &&
                it.privacySetting != ProfileVisibility.NOBODY
            } == true

            return if (isEnabled) {
                RecommendationModel(
                    operationId = operationId,
                    title = context.getString(R.string.linkedin_recommendation_online_status_visibility),
                    content = context.getString(R.string.linkedin_recommendation_online_status_visibility_advice),
                    drawableRes = R.drawable.scan_report_linkedin_privatemodesearchhistory,
                    resolveButtonTitle = context.getString(R.string.item_recommendation_resolve_button_text_stop_tracking),
                    settingName = SettingName.LINKEDIN_ONLINE_VISIBILITY,
                    readOperation = READ_ONLINE_STATUS_VISIBILITY,
                    resolveOperation = WRITE_ONLINE_STATUS_VISIBILITY,
                    recommendationData = params,
                    resolveOperationType = ResolveOperationType.UPDATE_SETTING,
                    dataCount = params.optInt("count", 0)
                )
            } else null
        }
        //endregion

        //region READ_PERSONAL_DEMOGRAPHIC
        private fun getReadPersonalDemographic(
            operationId: String,
            params: JSONObject,
            context: Context
        ): RecommendationModel? {
            // The block runs when any one of the four demographic sub-objects has isEnabled true.
            // For example, with only demographicVeteran enabled there is still one card; if all
            // four are missing or off, the result is null.
            return areSettingsEnabled(
                params.optJSONObject("demographicGender"),
                params.optJSONObject("demographicEthnicity"),
                params.optJSONObject("demographicDisability"),
                params.optJSONObject("demographicVeteran")
            ) {
                RecommendationModel(
                    operationId = operationId,
                    title = context.getString(R.string.linkedin_recommendation_sharing_demographic),
                    content = context.getString(R.string.linkedin_recommendation_sharing_demographic_advice),
                    drawableRes = R.drawable.scan_report_linkedin_dataleak,
                    resolveButtonTitle = context.getString(R.string.item_recommendation_resolve_button_text_protect_data),
                    settingName = SettingName.LINKEDIN_PERSONAL_DEMOGRAPHIC,
                    readOperation = READ_PERSONAL_DEMOGRAPHIC,
                    resolveOperation = WRITE_PERSONAL_DEMOGRAPHIC,
                    recommendationData = params,
                    resolveOperationType = ResolveOperationType.UPDATE_SETTING,
                    dataCount = params.optInt("count", 0)
                )
            }
        }
        //endregion

        //region READ_PHONE_DISCOVERABILITY
        private fun getReadPhoneDiscoverability(
            operationId: String,
            params: JSONObject,
            gson: Gson,
            context: Context
        ): RecommendationModel? {
            val readCommandValue = getReadCommandValue("phoneDiscoverability", params, gson)
            // Same rule as online status. A parsed phoneDiscoverability other than NO_DISCLOSURE
            // or NOBODY enables the card, so "firstDegreeConnections" gives a card and "nobody"
            // does not. An entry that cannot be parsed gives null.
            val isEnabled = readCommandValue?.let {
                it.privacySetting != ProfileVisibility.NO_DISCLOSURE &&
                it.privacySetting != ProfileVisibility.NOBODY
            } == true

            return if (isEnabled) {
                RecommendationModel(
                    operationId = operationId,
                    title = context.getString(R.string.linkedin_recommendation_phone_discoverability),
                    content = context.getString(R.string.linkedin_recommendation_phone_discoverability_advice),
                    drawableRes = R.drawable.scan_report_linkedin_security,
                    resolveButtonTitle = context.getString(R.string.item_recommendation_resolve_button_text_protect_data),
                    settingName = SettingName.LINKEDIN_PHONE_DISCOVERABILITY,
                    readOperation = READ_PHONE_DISCOVERABILITY,
                    resolveOperation = WRITE_PHONE_DISCOVERABILITY,
                    recommendationData = params,
                    resolveOperationType = ResolveOperationType.UPDATE_SETTING,
                    dataCount = params.optInt("count", 0)
                )
            } else null
        }
        //endregion

        //region READ_PROFILE_DATA_IN_ADS
        private fun getReadProfileDataInAds(
            operationId: String,
            params: JSONObject,
            context: Context
        ): RecommendationModel? {
            // Gated on adsProfileData, and resolves through WRITE_ADS_PROFILE_DATA.
            return isSettingEnabled(params.optJSONObject("adsProfileData")) {
                RecommendationModel(
                    operationId = operationId,
                    title = context.getString(R.string.linkedin_recommendation_ads_profile_data),
                    content = context.getString(R.string.linkedin_recommendation_ads_profile_data_advice),
                    drawableRes = R.drawable.scan_report_linkedin_advertisement,
                    resolveButtonTitle = context.getString(R.string.item_recommendation_resolve_button_text_stop_tracking),
                    settingName = SettingName.LINKEDIN_PROFILE_DATA_IN_ADS,
                    readOperation = READ_ADS_PROFILE_DATA,
                    resolveOperation = WRITE_ADS_PROFILE_DATA,
                    recommendationData = params,
                    resolveOperationType = ResolveOperationType.UPDATE_SETTING,
                    dataCount = params.optInt("count", 0)
                )
            }
        }
        //endregion

        //region READ_PROFILE_SUGGESTIONS
        private fun getReadProfileSuggestions(
            operationId: String,
            params: JSONObject,
            context: Context
        ): RecommendationModel? {
            // Gated on profileSuggestions, and resolves through WRITE_PROFILE_SUGGESTIONS.
            return isSettingEnabled(params.optJSONObject("profileSuggestions")) {
                RecommendationModel(
                    operationId = operationId,
                    title = context.getString(R.string.linkedin_recommendation_profile_suggestions),
                    content = context.getString(R.string.linkedin_recommendation_profile_suggestions_advice),
                    drawableRes = R.drawable.scan_report_linkedin_tracking,
                    resolveButtonTitle = context.getString(R.string.item_recommendation_resolve_button_text_stop_tracking),
                    settingName = SettingName.LINKEDIN_PROFILE_SUGGESTIONS,
                    readOperation = READ_PROFILE_SUGGESTIONS,
                    resolveOperation = WRITE_PROFILE_SUGGESTIONS,
                    recommendationData = params,
                    resolveOperationType = ResolveOperationType.UPDATE_SETTING,
                    dataCount = params.optInt("count", 0)
                )
            }
        }
        //endregion

        //region READ_SALARY
        private fun getReadSalary(
            operationId: String,
            params: JSONObject,
            context: Context
        ): RecommendationModel? {
            // Gated on salaryData, and uses the data-leak illustration with the protect-data
            // button.
            return isSettingEnabled(params.optJSONObject("salaryData")) {
                RecommendationModel(
                    operationId = operationId,
                    title = context.getString(R.string.linkedin_recommendation_salary_data),
                    content = context.getString(R.string.linkedin_recommendation_salary_data_advice),
                    drawableRes = R.drawable.scan_report_linkedin_dataleak,
                    resolveButtonTitle = context.getString(R.string.item_recommendation_resolve_button_text_protect_data),
                    settingName = SettingName.LINKEDIN_SALARY,
                    readOperation = READ_SALARY,
                    resolveOperation = WRITE_SALARY,
                    recommendationData = params,
                    resolveOperationType = ResolveOperationType.UPDATE_SETTING,
                    dataCount = params.optInt("count", 0)
                )
            }
        }
        //endregion

        //region READ_SEARCH_HISTORY
        fun getReadSearchHistory(
            operationId: String,
            paramsData: JSONObject,
            userDataManager: ServiceController,
            context: Context
        ): RecommendationModel? {
            // Unlike the setting builders, this one is gated on the top-level count instead of an
            // isEnabled flag. Count 4 gives a card with dataCount 4, while 0, a negative number or
            // a missing key gives null.
            val dataCount = paramsData.optInt("count")
            return if (dataCount > 0) {
                // The button text depends on the stored result of READ_SEARCH_HISTORY. Any result
                // other than false selects R.string.alert_auto_delete, and only false selects the
                // delete-data text. This is the only builder here whose resolve type is
                // DELETE_DATA.
                RecommendationModel(
                    operationId = operationId,
                    title = context.getString(R.string.linkedin_recommendation_has_search_history),
                    content = context.getString(R.string.linkedin_recommendation_has_search_history_advice),
                    drawableRes = R.drawable.scan_report_linkedin_privatemodesearchhistory,
                    resolveButtonTitle =
                    context.getString(
                        if (userDataManager.getOperationResult(serviceOperation = LinkedInOperation.READ_SEARCH_HISTORY) != false)
                            R.string.alert_auto_delete
                        else R.string.item_recommendation_resolve_button_text_delete_data),
                    settingName = SettingName.LINKEDIN_SEARCH,
                    readOperation = LinkedInOperation.READ_SEARCH_HISTORY,
                    resolveOperation = LinkedInOperation.WRITE_SEARCH_HISTORY,
                    resolveOperationType = ResolveOperationType.DELETE_DATA,
                    recommendationData = paramsData,
                    dataCount = paramsData.optInt("count", 0)
                )
            } else null
        }
        //endregion

        //region READ_THIRD_PARTY_SHARING
        private fun getReadThirdPartySharing(
            operationId: String,
            params: JSONObject,
            context: Context
        ): RecommendationModel? {
            // Gated on thirdPartyDataSharing, and resolves through WRITE_THIRD_PARTY_SHARING.
            return isSettingEnabled(params.optJSONObject("thirdPartyDataSharing")) {
                RecommendationModel(
                    operationId = operationId,
                    title = context.getString(R.string.linkedin_recommendation_third_party_data_sharing),
                    content = context.getString(R.string.linkedin_recommendation_third_party_data_sharing_advice),
                    drawableRes = R.drawable.scan_report_linkedin_dataleak,
                    resolveButtonTitle = context.getString(R.string.item_recommendation_resolve_button_text_protect_data),
                    settingName = SettingName.LINKEDIN_THIRD_PARTY_SHARING,
                    readOperation = READ_THIRD_PARTY_SHARING,
                    resolveOperation = WRITE_THIRD_PARTY_SHARING,
                    recommendationData = params,
                    resolveOperationType = ResolveOperationType.UPDATE_SETTING,
                    dataCount = params.optInt("count", 0)
                )
            }
        }
        //endregion

        //region READ_WEBSITES_INSIGHTS
        private fun getReadWebsiteInsights(
            operationId: String,
            params: JSONObject,
            context: Context
        ): RecommendationModel? {
            // Gated on websitesInsights, and resolves through WRITE_WEBSITES_INSIGHTS.
            return isSettingEnabled(params.optJSONObject("websitesInsights")) {
                RecommendationModel(
                    operationId = operationId,
                    title = context.getString(R.string.linkedin_recommendation_website_insights),
                    content = context.getString(R.string.linkedin_recommendation_website_insights_advice),
                    drawableRes = R.drawable.scan_report_linkedin_tracking,
                    resolveButtonTitle = context.getString(R.string.item_recommendation_resolve_button_text_stop_tracking),
                    settingName = SettingName.LINKEDIN_WEBSITE_INSIGHTS,
                    readOperation = READ_WEBSITES_INSIGHTS,
                    resolveOperation = WRITE_WEBSITES_INSIGHTS,
                    recommendationData = params,
                    resolveOperationType = ResolveOperationType.UPDATE_SETTING,
                    dataCount = params.optInt("count", 0)
                )
            }
        }
        //endregion

        //region READ_VIEWING_DISCLOSURE
        private fun getReadViewingDisclosure(
            operationId: String,
            params: JSONObject,
            gson: Gson,
            context: Context
        ): RecommendationModel? {
            val readCommandValue = getReadCommandValue("profileViewingDisclosure", params, gson)
            // Recommends private mode unless profileViewingDisclosure parses as NO_DISCLOSURE or
            // NOBODY. For example, "fullDisclosure" and "anonymousDisclosure" both give a card,
            // and a missing entry gives null through the == true.
            val isEnabled = readCommandValue?.let {
                it.privacySetting != ProfileVisibility.NO_DISCLOSURE &&
                it.privacySetting != ProfileVisibility.NOBODY
            } == true

            return if (isEnabled) {
                RecommendationModel(
                    operationId = operationId,
                    title = context.getString(R.string.linkedin_recommendation_profile_viewing_disclosure),
                    content = context.getString(R.string.linkedin_recommendation_profile_viewing_disclosure_advice),
                    drawableRes = R.drawable.scan_report_linkedin_privatemodesearchhistory,
                    resolveButtonTitle = context.getString(R.string.item_recommendation_resolve_button_text_turn_on_private_mode),
                    settingName = SettingName.LINKEDIN_VIEWING_DISCLOSURE,
                    readOperation = READ_VIEWING_DISCLOSURE,
                    resolveOperation = WRITE_VIEWING_DISCLOSURE,
                    recommendationData = params,
                    resolveOperationType = ResolveOperationType.UPDATE_SETTING,
                    dataCount = params.optInt("count", 0)
                )
            } else null
        }
        //endregion

        private fun getAccountType(userDataManager: ServiceController): AccountType {
            // Used by the email path, so every account write in one call uses the same type. A
            // null from the controller becomes PERSONAL.
            return userDataManager.getAccountType(serviceType = ServiceType.LINKEDIN) ?: AccountType.PERSONAL
        }

        private fun getReadCommandValue(
            setting: String,
            params: JSONObject,
            gson: Gson
        ): ReadCommandValue? {
            return try {
                // When the entry is a nested JSONObject, optString returns its JSON text, and that
                // text is what Gson parses.
                gson.fromJson(
                    params.optString(setting).toString(), object : TypeToken<ReadCommandValue>() {}.type
                )
            } catch (e: JsonSyntaxException) {
                null
            }
        }

        /**
         * Returns the block's value only when the sub-object exists and its isEnabled reads true;
         * a null sub-object, or a false or missing flag, gives null. The return inside let leaves
         * the whole function, so the final null is reached only when params is null. Because the
         * function is inline, the block is expanded at each call site.
         */
        private inline fun <R> isSettingEnabled(
            params: JSONObject?,
            block: () -> R
        ): R? {
            params?.let {
                return if (it.optBoolean(KEY_IS_ENABLED)) {
                    block()
                } else {
                    null
                }
            }

            return null
        }

        // Runs the block if at least one of the settings is enabled
        private inline fun <R> areSettingsEnabled(
            vararg params: JSONObject?,
            block: () -> R
        ): R? {
            // The safe call combined with == true counts a null sub-object or a missing flag as
            // off. Called with no arguments, any() is false and the result is null.
            return if (params.any {
                    it?.optBoolean(KEY_IS_ENABLED) == true
                }) {
                return block()
            } else {
                null
            }
        }
    }

    /**
     * Gson target for the READ_USER_EMAILS result. equals and hashCode are overridden because a
     * data class would compare the Array by reference. Here, two instances are equal when both
     * arrays are null or hold the same strings in the same order.
     */
    data class Emails(
        val emails: Array<String>?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Emails

            if (emails != null) {
                if (other.emails == null) return false
                if (!emails.contentEquals(other.emails)) return false
            } else if (other.emails != null) return false

            return true
        }

        override fun hashCode(): Int {
            // Matches equals: a null emails array hashes to 0, and arrays with equal contents give
            // equal hashes.
            return emails?.contentHashCode() ?: 0
        }
    }

    /**
     * Gson target for one privacy-level entry. The builders here compare only privacySetting.
     */
    data class ReadCommandValue(
        val privacySetting: ProfileVisibility,
        val currentValue: String?
    )

    enum class ProfileVisibility(key: String) {
        // General Profile Visibility
        @SerializedName("public") PUBLIC("public"),
        @SerializedName("onlyMe") ME("onlyMe"),

        // Degree of Connection
        @SerializedName("firstDegreeConnections") FIRST_DEGREE_CONNECTIONS("firstDegreeConnections"),
        @SerializedName("secondDegreeConnections") SECOND_DEGREE_CONNECTIONS("secondDegreeConnections"),
        @SerializedName("threeDegreeConnections") THIRD_DEGREE_CONNECTIONS("threeDegreeConnections"),
        @SerializedName("everyone") EVERYONE("everyone"),
        @SerializedName("nobody") NOBODY("nobody"),

        // Profile Disclosure
        @SerializedName("fullDisclosure") FULL_DISCLOSURE("fullDisclosure"),
        @SerializedName("anonymousDisclosure") ANONYMOUS_DISCLOSURE("anonymousDisclosure"),
        @SerializedName("noDisclosure") NO_DISCLOSURE("noDisclosure")
    }
}
