/*
 * Handles the JavaScript bridge's reply to one Instagram operation. An error goes to
 * onOperationFailed, and a reply with params is turned into recommendations that are reported in
 * one notifyReadOperationsCompleted call. The operation given at construction picks the branch:
 * READ_PROFILE saves the profile and account entries through the service controller and reports
 * nothing, COUNT_POSTS builds an archive card via InstagramArchiveHelper, GET_POSTS wraps the
 * posts for one-by-one deletion, and READ_PRIVACY_SETTINGS adds a card for each exposed setting.
 */
package instagram

import app.service.data.ServiceOperationRequestProvider
import app.service.data.ServiceOperationRequestProvider.ServiceEventListener.ServiceEventListenerDefaults
import com.dorlalin.R
import com.dorlalin.core.entity.selnovel.GenericRecommendationType
import com.dorlalin.core.entity.selnovel.RecommendationModel
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.entity.selnovel.ResolveOperationType
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.user.ProfileDetails
import com.dorlalin.core.entity.web.JSResponse
import com.dorlalin.core.service.ServiceType
import org.json.JSONObject
import java.util.ArrayList
import java.util.UUID

class OperationResponseHandler(

    private val operation: InstagramOperation,
    private val operationId: String,
    private val serviceData: InstagramServiceAudit,
    private val resultCallback: ServiceOperationRequestProvider.ServiceEventListener,

) : (JSResponse) -> Boolean {

    /**
     * Always returns true, whichever branch runs. A non-null error takes precedence over any body,
     * so a response with both an error and params produces only a failure callback.
     */
    override fun invoke(response: JSResponse): Boolean {

        if (response.error == null) {

            val params: JSONObject? = response.body?.optJSONObject("params")
            // With a null body or no params, neither listener method is called for this response.
            if (params != null) {
                // Read fresh from serviceData on each call rather than held by the handler.
                val context = serviceData.context
                val userDataManager = serviceData.userDataManager
                // Reported even when it stays empty. That happens for READ_PROFILE, for
                // COUNT_POSTS with a zero count, for a privacy reply with every flag at its
                // restrictive value, and for operations the when does not list.
                val operationResults = ArrayList<RecommendationType>()
                when (operation) {

                    InstagramOperation.READ_PROFILE -> {

                        val serviceType = ServiceType.INSTAGRAM
                        // Everything below reads and writes under this account type, falling back
                        // to PERSONAL as InstagramServiceData does when none is stored.
                        val savedAccountType = userDataManager.getAccountType(serviceType) ?: AccountType.PERSONAL
                        val user = params.optJSONObject("user")
                        if (user != null) {

                            // The stored profile supplies the defaults. optString returns the
                            // fallback when a key is absent, so a reply lacking "email" keeps the
                            // saved email, while a present "username" replaces the saved one.
                            val existingProfileDetails = userDataManager.getProfileDetails(serviceType, savedAccountType)
                            val id = user.optString("id", existingProfileDetails?.id)
                            val email = user.optString("email", existingProfileDetails?.email)
                            val displayName = user.optString("display_name", existingProfileDetails?.displayName)
                            val userName = user.optString("username", existingProfileDetails?.username)
                            val profileUrl = user.optString(
                                "profilePictureURL", existingProfileDetails?.profileUrl
                            )
                            val profileDetails = ProfileDetails(
                                id = id,
                                email = email,
                                displayName = displayName,
                                username = userName,
                                profileUrl = profileUrl
                            )

                            // A field is null here only if both the reply and the stored profile
                            // lack it. The matching token update is then skipped, but saveProfile
                            // below still runs with that null.
                            if (email != null)
                                userDataManager.updateAccountToken(serviceType, email, savedAccountType)

                            // The username drives the account list as well as the token;
                            // InstagramServiceData.getProtectAppModels reads the first list entry
                            // before falling back to the saved profile.
                            if (userName != null) {
                                userDataManager.setAccountToken(serviceType, userName, savedAccountType)
                                userDataManager.addAccountEntry(savedAccountType, serviceType, userName)
                            }
                            userDataManager.saveProfile(serviceType, profileDetails, savedAccountType)
                        }
                    }

                    InstagramOperation.COUNT_POSTS -> {
                        // optInt yields 0 for a missing or non-numeric count, so no archive card
                        // is made and the listener gets an empty list; a count of 7 gives one card
                        // titled with 7.
                        val count = params.optInt("count")
                        if (count > 0) {
                            val archiveRecommendation = InstagramArchiveHelper.createArchiveRecommendation(
                                context, userDataManager, params, count
                            )
                            operationResults.add(archiveRecommendation)
                        }
                    }

                    InstagramOperation.GET_POSTS -> {

                        // Unlike the privacy cards, this result reuses operationId as its id
                        // rather than a random UUID; the posts in params are resolved by
                        // DELETE_POST, one item at a time.
                        val operationResult = GenericRecommendationType(
                            id = operationId,
                            settingName = SettingName.INSTAGRAM_ARCHIVE_POSTS,
                            readOperation = InstagramOperation.GET_POSTS,
                            resolveOperation = InstagramOperation.DELETE_POST,
                            resolveType = ResolveOperationType.DELETE_ITEMS_ONE_BY_ONE,
                            settingParam = null,
                            data = params,
                            dataCount = params.optInt("count", 0)
                        )

                        operationResults.add(operationResult)
                    }

                    InstagramOperation.READ_PRIVACY_SETTINGS -> {
                        val privacyRecommendations = ArrayList<RecommendationModel>()

                        // Each privacy flag defaults to true, the restrictive value, so a missing
                        // key never yields a card; only an explicit false does. For example,
                        // {disallow_story_reshare:false, presence_disabled:true} gives just the
                        // story-reshare card.
                        val disallowStoryReshare = params.optBoolean("disallow_story_reshare", true)
                        if (!disallowStoryReshare) {
                            val operationResult_storyReshare = RecommendationModel(
                                id = UUID.randomUUID().toString(),
                                content = context.getString(R.string.instagram_recommendation_story_share_facts),
                                contentPlus = context.getString(
                                    R.string.instagram_recommendation_story_share_advice
                                ),
                                illustration = R.drawable.scan_report_instagram_resharingstories,
                                settingName = SettingName.INSTAGRAM_STORY_RESHARE,
                                readOperation = InstagramOperation.READ_PRIVACY_SETTINGS,
                                resolveOperation = InstagramOperation.DISABLE_STORY_RESHARE,
                                data = params,
                                resolveType = ResolveOperationType.UPDATE_SETTING,
                                settingParam = null,
                                dataCount = params.optInt("count", 0),
                                buttonText = context.getString(R.string.item_recommendation_resolve_button_text), storyIdentifier = null
                            )
                            privacyRecommendations.add(operationResult_storyReshare)
                        }

                        // Same rule: a card only when presence_disabled is explicitly false,
                        // resolved by DISABLE_ACTIVITY_STATUS.
                        val isPresenceDisabled = params.optBoolean("presence_disabled", true)
                        if (!isPresenceDisabled) {
                            val operationResult_status = RecommendationModel(
                                id = UUID.randomUUID().toString(),
                                content = context.getString(R.string.instagram_recommendation_activity_facts),
                                contentPlus = context.getString(
                                    R.string.instagram_recommendation_activity_advice
                                ),
                                illustration = R.drawable.scan_report_instagram_status,
                                settingName = SettingName.INSTAGRAM_PRESENCE,
                                readOperation = InstagramOperation.READ_PRIVACY_SETTINGS,
                                resolveOperation = InstagramOperation.DISABLE_ACTIVITY_STATUS,
                                data = params,
                                resolveType = ResolveOperationType.UPDATE_SETTING,
                                settingParam = null,
                                dataCount = params.optInt("count", 0),
                                buttonText = context.getString(R.string.item_recommendation_resolve_button_text), storyIdentifier = null
                            )
                            privacyRecommendations.add(operationResult_status)
                        }

                        // A card only for an explicit false, resolved by
                        // DISABLE_MANUAL_REVIEW_PROFILE_PHOTO; all three cards share the whole
                        // params object as their data.
                        val isUserTagReviewEnabled = params.optBoolean("usertag_review_enabled", true)
                        if (!isUserTagReviewEnabled) {
                            val operationResult_Review = RecommendationModel(
                                id = UUID.randomUUID().toString(),
                                content = context.getString(R.string.instagram_recommendation_photos_of_you_facts),
                                contentPlus = context.getString(
                                    R.string.instagram_recommendation_photos_of_you_advice
                                ),
                                data = params,
                                illustration = R.drawable.scan_report_instagram_taggingposts,
                                settingName = SettingName.INSTAGRAM_USER_TAG_REVIEW,
                                readOperation = InstagramOperation.READ_PRIVACY_SETTINGS,
                                resolveOperation = InstagramOperation.DISABLE_MANUAL_REVIEW_PROFILE_PHOTO,
                                resolveType = ResolveOperationType.UPDATE_SETTING,
                                settingParam = null,
                                dataCount = params.optInt("count", 0),
                                buttonText = context.getString(R.string.item_recommendation_resolve_button_text), storyIdentifier = null
                            )
                            privacyRecommendations.add(operationResult_Review)
                        }

                        // Cards keep the order story reshare, presence, tag review.
                        operationResults.addAll(privacyRecommendations)
                    }

                    else -> {}
                }

                // One notification per response, carrying every result of this operation.
                ServiceEventListenerDefaults.notifyReadOperationsCompleted(resultCallback,
                    ServiceType.INSTAGRAM, operationResults
                )
            }
        } else {
            // The failure carries the operation and the error text; no recommendations are sent.
            resultCallback.onOperationFailed(ServiceType.INSTAGRAM, operation, response.error)
        }

        return true
    }
}
