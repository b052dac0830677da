/*
 * Turns the JSON results of Facebook privacy checks into recommendation cards for the scan report.
 * Each public create function reads one check's JSON through org.json and decides whether there is
 * something to recommend, using boolean flags, counts or privacy levels. It returns a model, null,
 * or a list with one model per failing setting. Card text comes from Android string resources, and
 * most models are built through the private builder, which maps card roles onto the model's
 * fields. The two-factor, archive and email functions also write to the collaborators they
 * receive, and privacy levels are judged by their PrivacyLevel declaration order relative to
 * CUSTOM.
 */
package app.facebook

import android.content.Context
import app.accounts.AccountDataStore
import app.analytics2.AnalyticsTracker
import app.report.ReportRepository
import app.service.ServiceController
import app.service.data.ServiceOperationRequestProvider
import com.google.gson.Gson
import com.dorlalin.R
import com.dorlalin.core.entity.auditresults.facebook.FacebookAdvertiser
import com.dorlalin.core.entity.javascript.service.FacebookOperation
import com.dorlalin.core.entity.selnovel.FacebookArchiveRecommendationModel
import com.dorlalin.core.entity.selnovel.GenericRecommendationType
import com.dorlalin.core.entity.selnovel.RecommendationModel
import com.dorlalin.core.entity.selnovel.ResolveOperationType
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.entity.selnovel.TwoFARecommendationModel
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType
import java.util.Locale
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds no state of its own; every function works only from its arguments and the collaborators
 * passed in, and the Gson instance used for advertisers is created per call.
 */
object FacebookRecommendationFactory {


    /**
     * The builders below name the model's fields by their role on the card: the title is its
     * content, the description its contentPlus, the achievement its story (hidden when isGone),
     * the checking operation its read operation and the selected items its content list.
     */
    private fun RecommendationModel(
        recommendationId: String,
        title: String,
        description: String,
        resourceId: Int,
        resolveButtonText: String,
        achievementId: String? = null,
        isGone: Boolean = false,
        checkOperation: FacebookOperation,
        resolveOperation: FacebookOperation,
        name: SettingName,
        itemsResolveOperationType: ResolveOperationType = ResolveOperationType.UPDATE_SETTING,
        operationSettings: Map<String, Any>? = null,
        itemJson: JSONObject?,
        selectedItems: List<String>? = null,
        count: Int
    ) = com.dorlalin.core.entity.selnovel.RecommendationModel(
        id = recommendationId,
        content = title,
        contentPlus = description,
        illustration = resourceId,
        buttonText = resolveButtonText,
        storyIdentifier = achievementId,
        displayStory = !isGone,
        settingName = name,
        readOperation = checkOperation,
        resolveOperation = resolveOperation,
        data = itemJson,
        settingParam = operationSettings,
        resolveType = itemsResolveOperationType,
        dataCount = count,
        contentList = selectedItems
    )

    // -------------------------------------------------------------------------
    // 1. Two-factor authentication
    // -------------------------------------------------------------------------

    fun createTwoFactorRecommendationIfDisabled(
        recommendationId: String,
        json: JSONObject,
        context: Context,
        reportRepository: ReportRepository,
        serviceEventListener: ServiceOperationRequestProvider.ServiceEventListener,
        accountDataStore: AccountDataStore
    ): TwoFARecommendationModel? {
        // optBoolean returns false when "isEnabled" is missing or not a boolean, so an absent flag
        // is handled as two-factor authentication being disabled.
        val isEnabled = json.optBoolean("isEnabled")
        // The listener and the report repository receive the state on every call, before the
        // branch, whether or not a card is produced.
        serviceEventListener.onArchiveStateChanged(ServiceType.FACEBOOK, isEnabled, null)
        reportRepository.setReported(ServiceType.FACEBOOK, isEnabled)
        return if (!isEnabled) {
            // Only the disabled path clears auto sync, passing null for the service, and this
            // happens before the card is built.
            accountDataStore.setAutoSync(ServiceType.FACEBOOK, null)
            // The JSON is passed through unchanged and becomes the card's data.
            createTwoFactorRecommendation(recommendationId, json, context)
        } else {
            null
        }
    }

    /**
     * Builds the two-factor card with no checks; createTwoFactorRecommendationIfDisabled calls it
     * only after its own flag check and side effects.
     */
    fun createTwoFactorRecommendation(
        recommendationId: String,
        json: JSONObject,
        context: Context
    ): TwoFARecommendationModel {
        // The title string takes the service's type value as its format argument.
        val title = context.getString(
            R.string.recommendation_2fa_setting_title,
            ServiceType.FACEBOOK.type
        )
        val description = context.getString(R.string.recommendation_2fa_setting_content)
        val resolveButtonTitle = context.getString(R.string.item_recommendation_two_fa_learn_how_button_text)
        // Read and resolve are both set to READ_LOGIN_2FA_CHECK, the story is hidden and dataCount
        // is fixed at 1 regardless of the JSON.
        return TwoFARecommendationModel(
            id = recommendationId,
            content = title,
            contentPlus = description,
            illustration = R.drawable.scan_report_facebook_securitycritical,
            buttonText = resolveButtonTitle,
            displayStory = false,
            readOperation = FacebookOperation.READ_LOGIN_2FA_CHECK,
            resolveOperation = FacebookOperation.READ_LOGIN_2FA_CHECK,
            settingName = SettingName.FACEBOOK_2FA,
            data = json,
            dataCount = 1
        )
    }

    // -------------------------------------------------------------------------
    // 2. Posts archive
    // -------------------------------------------------------------------------

    fun createArchiveRecommendationIfPosts(
        recommendationId: String,
        json: JSONObject,
        context: Context,
        userDataManager: ServiceController,
        analyticsTracker: AnalyticsTracker
    ): FacebookArchiveRecommendationModel? {
        // A missing flag defaults to false, which means no card and no analytics event.
        val hasPostsToDelete = json.optBoolean("hasPostsToDelete", false)
        return if (hasPostsToDelete) {
            // apply hands the new model to the tracker and still returns that model, so the event
            // fires only when a card is produced.
            createPostsArchiveRecommendation(context, userDataManager, json).apply {
                analyticsTracker.trackFacebookArchive(
                    ServiceType.FACEBOOK,
                    this
                )
            }
        } else null
    }

    /**
     * The card id is a fresh random UUID on every call rather than a caller-supplied id, so two
     * calls for the same data give different ids.
     */
    fun createPostsArchiveRecommendation(
        context: Context,
        userDataManager: ServiceController,
        itemJson: JSONObject?
    ): FacebookArchiveRecommendationModel {
        // First lookup of the Facebook handle; the result may be null.
        var handle = userDataManager.getServiceHandle(
            ServiceType.FACEBOOK,
            null
        )
        // secure is false both for a null handle and for one that is not configured. It is
        // computed before the fallback lookup, so isFacebookArchiveSetup reflects only the first
        // handle.
        val secure = handle?.isConfigured() ?: false
        // Fall back to the other stored preferences when the first ones have no archive
        if (!secure) {
            handle = userDataManager.findServiceHandle(
                ServiceType.FACEBOOK,
                null
            )
        }
        // The period comes from whichever handle remains after the fallback, and is null when
        // neither lookup found one.
        val storagePeriod = handle?.deletePeriod
        val title = context.getString(R.string.facebook_recommendation_posts_saved_no_date)
        val subtitle = context.getString(R.string.facebook_recommendation_posts_saved_subtitle)
        // Any handle, including one found only by the fallback, selects the save text; no handle
        // selects the setup text. An unconfigured first handle plus a found fallback therefore
        // gives the save text together with isFacebookArchiveSetup false.
        val resolveButtonTitle = if (handle != null) {
            context.getString(R.string.item_recommendation_resolve_button_text_save_to_vault)
        } else {
            context.getString(R.string.item_recommendation_resolve_button_text_setup)
        }
        // dataCount is 0 when itemJson is null; otherwise it is "count" read with optInt, which
        // also gives 0 when the key is missing.
        return FacebookArchiveRecommendationModel(
            id = UUID.randomUUID().toString(),
            content = title,
            contentPlus = subtitle,
            illustration = R.drawable.scan_report_facebook_archive,
            buttonText = resolveButtonTitle,
            readOperation = FacebookOperation.READ_HAS_POST_TO_DELETE,
            resolveOperation = FacebookOperation.NO_OPT,
            isFacebookArchiveSetup = secure,
            deletePeriod = storagePeriod,
            settingParam = null,
            dataCount = itemJson?.optInt("count") ?: 0,
            data = itemJson
        )
    }

    /**
     * Unlike the cards in this object, this model has no text, illustration or button. It carries
     * the post list with the DELETE_ITEMS_ONE_BY_ONE resolve type, and dataCount comes from
     * "count", defaulting to 0.
     */
    fun createPostListRecommendation(
        recommendationId: String,
        itemJson: JSONObject
    ) = GenericRecommendationType(
        id = recommendationId,
        settingName = SettingName.FACEBOOK_ARCHIVING_POSTS,
        readOperation = FacebookOperation.GET_POST_LIST,
        resolveOperation = FacebookOperation.NO_OPT,
        settingParam = null,
        resolveType = ResolveOperationType.DELETE_ITEMS_ONE_BY_ONE,
        data = itemJson,
        dataCount = itemJson.optInt("count", 0)
    )

    // -------------------------------------------------------------------------
    // 3. Email visibility on profile
    // -------------------------------------------------------------------------

    fun createEmailVisibilityRecommendation(
        recommendationId: String,
        json: JSONObject,
        userDataManager: ServiceController,
        context: Context
    ): RecommendationModel? {
        // Stays null unless every check below passes.
        var result: RecommendationModel? = null
        // A missing or empty "emails" array skips all work, including the account token update.
        val emails = json.optJSONArray("emails")
        if (emails != null && emails.length() > 0 && emails.length() > 0) {
            // Only the first entry of "emails" is examined, so later emails never produce a card
            // or update the token.
            val firstEmail = emails.optJSONObject(0)
            val email = firstEmail.optString("currentValue", "")
            // The token is updated whenever a non-empty email is found, even if its privacy level
            // then produces no card. The stored account type is kept, and PERSONAL is used when
            // none is stored.
            if (email.isNotEmpty()) {
                userDataManager.updateAccountToken(
                    ServiceType.FACEBOOK,
                    email,
                    userDataManager.getAccountType(ServiceType.FACEBOOK) ?: AccountType.PERSONAL
                )
            }
            // This is the threshold: only levels declared after CUSTOM, which are FRIENDS,
            // FRIENDS_OF_FRIENDS and PUBLIC, produce the card.
            val customVisibility = PrivacyLevel.CUSTOM
            val privacyLevel = parsePrivacyLevel(firstEmail)
            // Example: "privacySetting":"friendsoffriends" parses to FRIENDS_OF_FRIENDS, whose
            // ordinal 3 is greater than 1, so a card with the friends title is built. "onlyme" (0)
            // or "custom" (1) leaves the result null.
            if (privacyLevel != null && privacyLevel > customVisibility && email.isNotEmpty()) {
                // PUBLIC selects the everyone wording, while FRIENDS and FRIENDS_OF_FRIENDS share
                // the friends wording; both strings embed the email.
                val title = when (privacyLevel) {
                    PrivacyLevel.PUBLIC -> context.getString(R.string.fb_recommendation_email_everyone, email)
                    else -> context.getString(R.string.fb_recommendation_email_friends, email)
                }
                val description = context.getString(R.string.fb_recommendation_email_advice)
                val resolveTitle =
                    context.getString(R.string.item_recommendation_resolve_button_text_protect_data)
                // Names the one setting key the resolve operation should change; the value is a
                // Kotlin Array, not a JSON array.
                val operationSettings =
                    hashMapOf("settings" to arrayOf("emails"))
                // Uses the builder's default UPDATE_SETTING resolve type, and the story is shown
                // under the id below.
                result = RecommendationModel(
                    recommendationId = recommendationId,
                    title = title,
                    description = description,
                    resourceId = R.drawable.scan_report_facebook_security,
                    resolveButtonText = resolveTitle,
                    achievementId = "fb_email_on_profile",
                    isGone = false,
                    checkOperation = FacebookOperation.READ_EMAILS,
                    resolveOperation = FacebookOperation.UPDATE_EMAILS_VISIBILITY_SETTINGS,
                    name = SettingName.FACEBOOK_EMAIL_PROFILE,
                    itemJson = json,
                    operationSettings = operationSettings,
                    count = json.optInt("count", 0)
                )
            }
        }
        return result
    }

    // -------------------------------------------------------------------------
    // 4. Search activity logs
    // -------------------------------------------------------------------------

    fun createSearchLogsRecommendation(
        recommendationId: String,
        json: JSONObject,
        userDataManager: ServiceController,
        context: Context
    ): RecommendationModel? {
        // The card is gated on "count", not on the size of latestQueries. A positive count with no
        // query list still yields a card with an empty content list.
        val queriesCount = json.optInt("count", 0)
        val result: RecommendationModel?
        if (queriesCount > 0) {
            // A missing array leaves latestQueries empty rather than failing.
            val latestQueriesArray = json.optJSONArray("latestQueries")
            val latestQueries = mutableListOf<String>()
            if (latestQueriesArray != null) {
                for (i in 0 until latestQueriesArray.length()) {
                    // Skips null and non-string entries. For example, ["a", null, 5, "b"] collects
                    // ["a", "b"].
                    if (!latestQueriesArray.isNull(i) && latestQueriesArray[i] is String) {
                        latestQueries.add(latestQueriesArray.getString(i))
                    }
                }
            }
            // Reads the result the controller holds for an earlier run of the same read operation.
            val operationResult = userDataManager.getOperationResult(FacebookOperation.READ_SEARCH_ACTIVITY_LOGS)
            // Only an explicit false selects the delete-data button text; any other result selects
            // the auto-delete text.
            val resolveButtonText = if (operationResult != false) {
                context.getString(R.string.alert_auto_delete)
            } else {
                context.getString(R.string.item_recommendation_resolve_button_text_delete_data)
            }
            // The query count is formatted into the title.
            val title = context.getString(R.string.fb_recommendation_search_logs, queriesCount)
            val description = context.getString(R.string.fb_recommendation_search_logs_advice)
            // Resolves with DELETE_DATA and passes the collected queries as the card's content
            // list.
            result = RecommendationModel(
                recommendationId = recommendationId,
                title = title,
                description = description,
                resourceId = R.drawable.scan_report_facebook_deletesearchhistory,
                resolveButtonText = resolveButtonText,
                checkOperation = FacebookOperation.READ_SEARCH_ACTIVITY_LOGS,
                resolveOperation = FacebookOperation.DELETE_SEARCH_ACTIVITY_LOGS,
                itemsResolveOperationType = ResolveOperationType.DELETE_DATA,
                name = SettingName.FACEBOOK_SEARCH_ACTIVITY,
                itemJson = json,
                selectedItems = latestQueries,
                count = json.optInt("count", 0)
            )
        } else {
            result = null
        }
        return result
    }

    // -------------------------------------------------------------------------
    // 5. Timeline settings
    // -------------------------------------------------------------------------

    fun createTimelineRecommendations(
        recommendationId: String,
        json: JSONObject,
        context: Context
    ): ArrayList<RecommendationModel> {
        // Can hold up to five cards, each checked independently. All of them share
        // recommendationId, the same JSON and the same count, and differ by setting name, story id
        // and the single settings key passed to the update.
        val list = ArrayList<RecommendationModel>()
        // Uses the same threshold as the email card: FRIENDS, FRIENDS_OF_FRIENDS and PUBLIC
        // produce a card, while ONLY_ME and CUSTOM do not.
        val privacy = PrivacyLevel.CUSTOM
        val whoCanSeeOtherPeoplePostsSetting = parsePrivacyLevel(
            json.optJSONObject("whoCanSeeOtherPeoplePostsOnTimeline")
        )
        // A missing setting object makes parsePrivacyLevel return null, so no card is added for
        // it.
        if (whoCanSeeOtherPeoplePostsSetting != null && whoCanSeeOtherPeoplePostsSetting > privacy) {
            val title = when (whoCanSeeOtherPeoplePostsSetting) {
                PrivacyLevel.PUBLIC -> context.getString(R.string.fb_recommendation_who_can_see_peoples_posts_everyone)
                else -> context.getString(R.string.fb_recommendation_who_can_see_peoples_posts_friends)
            }
            // All three privacy-level cards use the reputation illustration and the protect-data
            // button text.
            val description = context.getString(R.string.fb_recommendation_who_can_see_peoples_posts_advice)
            val resolveButtonTitle = context.getString(R.string.item_recommendation_resolve_button_text_protect_data)
            list.add(
                RecommendationModel(
                    recommendationId = recommendationId,
                    title = title,
                    description = description,
                    resourceId = R.drawable.scan_report_facebook_reputation,
                    achievementId = "fb_see_what_others_post_timeline",
                    checkOperation = FacebookOperation.READ_TIMELINE_SETTINGS,
                    resolveOperation = FacebookOperation.UPDATE_TIMELINE_SETTINGS,
                    name = SettingName.FACEBOOK_TIMELINE_SETTINGS_PEOPLE_POSTS,
                    itemJson = json,
                    operationSettings = hashMapOf("settings" to arrayOf("whoCanSeeOtherPeoplePostsOnTimeline")),
                    resolveButtonText = resolveButtonTitle,
                    count = json.optInt("count", 0)
                )
            )
        }
        // Applies the same level rule to the visibility of posts the user is tagged in.
        val whoCanSeePostTaggedSetting = parsePrivacyLevel(
            json.optJSONObject("whoCanSeePostsTaggedOnTimeline")
        )
        if (whoCanSeePostTaggedSetting != null && whoCanSeePostTaggedSetting > privacy) {
            val postTagTitle = when (whoCanSeePostTaggedSetting) {
                PrivacyLevel.PUBLIC -> context.getString(R.string.fb_recommendation_who_can_see_posts_tagged_everyone)
                else -> context.getString(R.string.fb_recommendation_who_can_see_posts_tagged_friends)
            }
            val postTagDescription = context.getString(R.string.fb_recommendation_who_can_see_posts_tagged_advice)
            val postTagResolveButtonTitle = context.getString(R.string.item_recommendation_resolve_button_text_protect_data)
            list.add(
                RecommendationModel(
                    recommendationId = recommendationId,
                    title = postTagTitle,
                    description = postTagDescription,
                    resourceId = R.drawable.scan_report_facebook_reputation,
                    achievementId = "fb_tagged_in_post",
                    checkOperation = FacebookOperation.READ_TIMELINE_SETTINGS,
                    resolveOperation = FacebookOperation.UPDATE_TIMELINE_SETTINGS,
                    name = SettingName.FACEBOOK_TIMELINE_SETTINGS_POSTS_TAGGED,
                    itemJson = json,
                    operationSettings = hashMapOf("settings" to arrayOf("whoCanSeePostsTaggedOnTimeline")),
                    resolveButtonText = postTagResolveButtonTitle,
                    count = json.optInt("count", 0)
                )
            )
        }
        // Applies the same level rule to the audience added to tagged posts.
        val audienceAddedToTaggedPost = parsePrivacyLevel(
            json.optJSONObject("audienceAddedToTaggedPost")
        )
        if (audienceAddedToTaggedPost != null && audienceAddedToTaggedPost > privacy) {
            val audienceAddedToTaggedPostTitle = when (audienceAddedToTaggedPost) {
                PrivacyLevel.PUBLIC -> context.getString(R.string.fb_recommendation_audience_added_to_tag_everyone)
                else -> context.getString(R.string.fb_recommendation_audience_added_to_tag_friends)
            }
            val audienceAddedToTaggedPostDescription =
                context.getString(R.string.fb_recommendation_audience_added_to_tag_advice)
            val audienceAddedToTaggedPostResolveButtonTitle =
                context.getString(R.string.item_recommendation_resolve_button_text_protect_data)
            list.add(
                RecommendationModel(
                    recommendationId = recommendationId,
                    title = audienceAddedToTaggedPostTitle,
                    description = audienceAddedToTaggedPostDescription,
                    resourceId = R.drawable.scan_report_facebook_reputation,
                    achievementId = "fb_posts_youre_tagged_in",
                    checkOperation = FacebookOperation.READ_TIMELINE_SETTINGS,
                    resolveOperation = FacebookOperation.UPDATE_TIMELINE_SETTINGS,
                    name = SettingName.FACEBOOK_TIMELINE_SETTINGS_ADDED_TO_TAGGED_POSTS,
                    itemJson = json,
                    operationSettings = hashMapOf("settings" to arrayOf("audienceAddedToTaggedPost")),
                    resolveButtonText = audienceAddedToTaggedPostResolveButtonTitle,
                    count = json.optInt("count", 0)
                )
            )
        }
        // The review settings are booleans, not privacy levels. A card is added when the object
        // exists and its isEnabled is false or missing; a missing object adds nothing.
        val reviewOtherPeopleTags = json.optJSONObject("reviewOtherPeopleTags")
        if (reviewOtherPeopleTags != null && !reviewOtherPeopleTags.optBoolean("isEnabled")) {
            val reviewOtherPeopleTagsTitle = context.getString(R.string.fb_recommendation_review_other_peoples_tags)
            val reviewOtherPeopleTagsDescription = context.getString(R.string.fb_recommendation_review_other_peoples_tags_advice)
            val reviewOtherPeopleTagsResolveButtonTitle = context.getString(R.string.item_recommendation_resolve_button_text_protect_data)
            list.add(
                RecommendationModel(
                    recommendationId = recommendationId,
                    title = reviewOtherPeopleTagsTitle,
                    description = reviewOtherPeopleTagsDescription,
                    resourceId = R.drawable.scan_report_facebook_reputation,
                    achievementId = "fb_review_tags_people_add_to_your_posts",
                    checkOperation = FacebookOperation.READ_TIMELINE_SETTINGS,
                    resolveOperation = FacebookOperation.UPDATE_TIMELINE_SETTINGS,
                    name = SettingName.FACEBOOK_TIMELINE_SETTINGS_REVIEW_OTHER_PEOPLES_TAGS,
                    itemJson = json,
                    operationSettings = hashMapOf("settings" to arrayOf("reviewOtherPeopleTags")),
                    resolveButtonText = reviewOtherPeopleTagsResolveButtonTitle,
                    count = json.optInt("count", 0)
                )
            )
        }
        // Follows the same rule as the tag review check, for review of other people's posts.
        val reviewOtherPeoplePosts = json.optJSONObject("reviewOtherPeoplePosts")
        if (reviewOtherPeoplePosts != null && !reviewOtherPeoplePosts.optBoolean("isEnabled")) {
            val reviewOtherPeoplePostsTitle = context.getString(R.string.fb_recommendation_review_other_peoples_post)
            val reviewOtherPeoplePostsDescription = context.getString(R.string.fb_recommendation_review_other_peoples_post_advice)
            val reviewOtherPeoplePostsResolveButtonTitle = context.getString(R.string.item_recommendation_resolve_button_text_protect_data)
            list.add(
                RecommendationModel(
                    recommendationId = recommendationId,
                    title = reviewOtherPeoplePostsTitle,
                    description = reviewOtherPeoplePostsDescription,
                    resourceId = R.drawable.scan_report_facebook_reputation,
                    achievementId = "fb_review_posts_youre_tagged_in",
                    checkOperation = FacebookOperation.READ_TIMELINE_SETTINGS,
                    resolveOperation = FacebookOperation.UPDATE_TIMELINE_SETTINGS,
                    name = SettingName.FACEBOOK_TIMELINE_SETTINGS_REVIEW_OTHER_PEOPLES_POSTS,
                    itemJson = json,
                    operationSettings = hashMapOf("settings" to arrayOf("reviewOtherPeoplePosts")),
                    resolveButtonText = reviewOtherPeoplePostsResolveButtonTitle,
                    count = json.optInt("count", 0)
                )
            )
        }
        // The list order follows the checks above, and an empty list means no timeline setting
        // needs a change.
        return list
    }

    // -------------------------------------------------------------------------
    // 6. Advertisers list and businesses
    // -------------------------------------------------------------------------

    fun createAdvertisersRecommendation(
        recommendationId: String,
        json: JSONObject,
        context: Context
    ): RecommendationModel? {
        // The card is gated on "count", which is also formatted into the title. The arrays below
        // may hold more or fewer entries than this number.
        val advertisersCount = json.optInt("count", 0)
        val gson = Gson()
        var result: RecommendationModel? = null
        if (advertisersCount > 0) {
            // Missing arrays become empty so their loops run zero times. The businesses array, or
            // its empty replacement, is also passed on as an operation setting.
            val advertisersArray = json.optJSONArray("advertisers") ?: JSONArray()
            val businessesArray = json.optJSONArray("businesses") ?: JSONArray()
            // Advertisers and businesses are merged into one set, and entries that
            // FacebookAdvertiser's equality treats as equal collapse into one. HashSet iteration
            // order does not follow the JSON order, so the names shown need not be the first ones
            // in the response.
            val unionAdvertisers = hashSetOf<FacebookAdvertiser>()
            for (i in 0 until advertisersArray.length()) {
                // getJSONObject throws a JSONException when an element is not an object, and Gson
                // maps the object's fields onto FacebookAdvertiser.
                val advertiserJson = advertisersArray.getJSONObject(i)
                val advertiser = gson.fromJson(advertiserJson.toString(), FacebookAdvertiser::class.java)
                unionAdvertisers.add(advertiser)
            }
            for (j in 0 until businessesArray.length()) {
                val businessJson = businessesArray.getJSONObject(j)
                val business = gson.fromJson(businessJson.toString(), FacebookAdvertiser::class.java)
                unionAdvertisers.add(business)
            }
            // Drops entries whose name is null or blank.
            val withName = unionAdvertisers.filter { !it.name.isNullOrBlank() }
            val withoutDuplicatesNames = mutableSetOf<String?>()
            // Keeps the first entry seen for each name, because add returns false for a name
            // already in the set.
            val uniqueAdvertisers = withName.filter {
                val isAdded = withoutDuplicatesNames.add(it.name)
                isAdded
            }
            val title = StringBuilder()
                .append(context.getString(R.string.fb_recommendation_advertisers_list, advertisersCount))
            val advertisersListSB = StringBuilder()
            // Lists at most three names, and a newline follows only the first and the second.
            for (i in 0 until uniqueAdvertisers.size.coerceAtMost(3)) {
                advertisersListSB.apply {
                    append("-\"")
                    append(uniqueAdvertisers[i].name)
                    append("\"")
                    if (i < 2) {
                        append("\n")
                    }
                }
            }
            // With three or more unique names, a further "-" line with the search_and_more text is
            // appended, even when there are exactly three. For example, names A, B, C and D give
            // -"A"\n-"B"\n-"C"\n-<more>, while names A and B give -"A"\n-"B"\n.
            if (uniqueAdvertisers.isNotEmpty() && uniqueAdvertisers.size >= 3) {
                advertisersListSB.apply {
                    append("\n-")
                    append(context.getString(R.string.search_and_more))
                }
            }
            val advertisersListTitle = advertisersListSB.toString()
            // The name list is appended directly after the count sentence, with no separator added
            // here.
            title.append(advertisersListTitle)
            val description = context.getString(R.string.fb_recommendation_advertisers_list_advice)
            val resolveButtonTitle = context.getString(R.string.item_recommendation_resolve_button_text_stop_tracking)
            // Resolves with DELETE_ADVERTISERS as DELETE_DATA, and the settings map carries only
            // "businesses" rather than a "settings" key.
            result = RecommendationModel(
                recommendationId = recommendationId,
                title = title.toString(),
                description = description,
                resourceId = R.drawable.scan_report_facebook_advertisement,
                resolveButtonText = resolveButtonTitle,
                checkOperation = FacebookOperation.READ_ADVERTISERS_LIST,
                resolveOperation = FacebookOperation.DELETE_ADVERTISERS,
                itemsResolveOperationType = ResolveOperationType.DELETE_DATA,
                name = SettingName.FACEBOOK_ADVERTISERS_LIST,
                itemJson = json,
                operationSettings = mutableMapOf<String, Any>().apply { put("businesses", businessesArray) },
                count = json.optInt("count", 0)
            )
        }
        return result
    }

    // -------------------------------------------------------------------------
    // 8. Off-Facebook activity
    // -------------------------------------------------------------------------

    fun createOffFacebookActivityRecommendation(
        recommendationId: String,
        json: JSONObject,
        context: Context
    ): RecommendationModel? {
        // Stays null unless the setting object exists and is switched on.
        var result: RecommendationModel? = null
        val offFacebookActivitySetting = json.optJSONObject("offFacebookActivitySetting")
        // This has the opposite polarity from the timeline review checks: the card appears only
        // when isEnabled is true, and a missing flag counts as off.
        if (offFacebookActivitySetting != null && offFacebookActivitySetting.optBoolean("isEnabled")) {
            val title = context.getString(R.string.facebook_recommendation_off_activity)
            val description = context.getString(R.string.facebook_recommendation_off_activity_subtitle)
            val resolveButtonTitle =
                context.getString(R.string.item_recommendation_resolve_button_text_stop_tracking)
            val operationSettings =
                hashMapOf("settings" to arrayOf("offFacebookActivitySetting"))
            // The story stays shown because isGone keeps its default of false.
            result = RecommendationModel(
                recommendationId = recommendationId,
                title = title,
                description = description,
                resourceId = R.drawable.scan_report_facebook_advertisement,
                resolveButtonText = resolveButtonTitle,
                achievementId = "",
                checkOperation = FacebookOperation.READ_OFF_FACEBOOK_ACTIVITY_SETTING,
                resolveOperation = FacebookOperation.DISABLE_OFF_FACEBOOK_ACTIVITY_SETTING,
                name = SettingName.FACEBOOK_ACTIVITY,
                itemJson = json,
                operationSettings = operationSettings,
                count = json.optInt("count", 0)
            )
        }
        return result
    }

    // -------------------------------------------------------------------------
    // 9. Ads targeting
    // -------------------------------------------------------------------------

    fun createAdsTargetingRecommendations(
        recommendationId: String,
        json: JSONObject,
        context: Context
    ): ArrayList<RecommendationModel> {
        // Can hold up to four cards, one for each demographic targeting setting that is switched
        // on. All of them share the same read and disable operations and differ only by setting
        // name, story id and the settings key sent to the disable operation.
        val list = ArrayList<RecommendationModel>()
        // A missing object or an isEnabled that is false or missing adds no card, and the same
        // rule holds for each of the checks below.
        val relationshipStatusAdsTargeting = json.optJSONObject("relationshipStatusAdsTargeting")
        if (relationshipStatusAdsTargeting != null && relationshipStatusAdsTargeting.optBoolean("isEnabled")) {
            val relationshipStatusAdsTargetingTitle =
                context.getString(R.string.fb_recommendation_ads_pref_dem_relationship)
            val relationshipStatusAdsTargetingDescription =
                context.getString(R.string.fb_recommendation_ads_pref_dem_relationship_advice)
            val relationshipStatusAdsTargetingResolveButtonTitle =
                context.getString(R.string.item_recommendation_resolve_button_text_stop_tracking)
            list.add(
                RecommendationModel(
                    recommendationId = recommendationId,
                    title = relationshipStatusAdsTargetingTitle,
                    description = relationshipStatusAdsTargetingDescription,
                    resourceId = R.drawable.scan_report_facebook_advertisement,
                    resolveButtonText = relationshipStatusAdsTargetingResolveButtonTitle,
                    achievementId = "fb_ads_relationship_status",
                    checkOperation = FacebookOperation.READ_ADS_PREFERENCES_DEMOGRAPHICS,
                    resolveOperation = FacebookOperation.DISABLE_ADS_PREFERENCES_DEMOGRAPHICS,
                    name = SettingName.FACEBOOK_ADS_RELATIONSHIP_STATUS,
                    itemJson = json,
                    operationSettings = hashMapOf("settings" to arrayOf("relationshipStatusAdsTargeting")),
                    count = json.optInt("count", 0)
                )
            )
        }
        // Employer targeting follows the same pattern as the relationship status check above.
        val employerAdsTargeting = json.optJSONObject("employerAdsTargeting")
        if (employerAdsTargeting != null && employerAdsTargeting.optBoolean("isEnabled")) {
            val employerAdsTargetingTitle =
                context.getString(R.string.fb_recommendation_ads_pref_dem_employer)
            val employerAdsTargetingDescription =
                context.getString(R.string.fb_recommendation_ads_pref_dem_employer_advice)
            val employerAdsTargetingResolveButtonTitle =
                context.getString(R.string.item_recommendation_resolve_button_text_stop_tracking)
            list.add(
                RecommendationModel(
                    recommendationId = recommendationId,
                    title = employerAdsTargetingTitle,
                    description = employerAdsTargetingDescription,
                    resourceId = R.drawable.scan_report_facebook_advertisement,
                    resolveButtonText = employerAdsTargetingResolveButtonTitle,
                    achievementId = "fb_ads_employer",
                    checkOperation = FacebookOperation.READ_ADS_PREFERENCES_DEMOGRAPHICS,
                    resolveOperation = FacebookOperation.DISABLE_ADS_PREFERENCES_DEMOGRAPHICS,
                    name = SettingName.FACEBOOK_EMPLOYER_ADS_TARGETING,
                    itemJson = json,
                    operationSettings = hashMapOf("settings" to arrayOf("employerAdsTargeting")),
                    count = json.optInt("count", 0)
                )
            )
        }
        // Job title targeting follows the same pattern.
        val jobTitleAdsTargeting = json.optJSONObject("jobTitleAdsTargeting")
        if (jobTitleAdsTargeting != null && jobTitleAdsTargeting.optBoolean("isEnabled")) {
            val jobTitleAdsTargetingTitle =
                context.getString(R.string.fb_recommendation_ads_pref_dem_job_title)
            val jobTitleAdsTargetingDescription =
                context.getString(R.string.fb_recommendation_ads_pref_dem_job_title_advice)
            val jobTitleAdsTargetingResolveButtonTitle =
                context.getString(R.string.item_recommendation_resolve_button_text_stop_tracking)
            list.add(
                RecommendationModel(
                    recommendationId = recommendationId,
                    title = jobTitleAdsTargetingTitle,
                    description = jobTitleAdsTargetingDescription,
                    resourceId = R.drawable.scan_report_facebook_advertisement,
                    resolveButtonText = jobTitleAdsTargetingResolveButtonTitle,
                    achievementId = "fb_ads_job_title",
                    checkOperation = FacebookOperation.READ_ADS_PREFERENCES_DEMOGRAPHICS,
                    resolveOperation = FacebookOperation.DISABLE_ADS_PREFERENCES_DEMOGRAPHICS,
                    name = SettingName.FACEBOOK_JOB_TITLE_ADS_TARGETING,
                    itemJson = json,
                    operationSettings = hashMapOf("settings" to arrayOf("jobTitleAdsTargeting")),
                    count = json.optInt("count", 0)
                )
            )
        }
        // Education targeting follows the same pattern.
        val educationAdsTargeting = json.optJSONObject("educationAdsTargeting")
        if (educationAdsTargeting != null && educationAdsTargeting.optBoolean("isEnabled")) {
            val educationAdsTargetingTitle =
                context.getString(R.string.fb_recommendation_ads_pref_dem_education)
            val educationAdsTargetingDescription =
                context.getString(R.string.fb_recommendation_ads_pref_dem_education_advice)
            val educationAdsTargetingResolveButtonTitle =
                context.getString(R.string.item_recommendation_resolve_button_text_stop_tracking)
            list.add(
                RecommendationModel(
                    recommendationId = recommendationId,
                    title = educationAdsTargetingTitle,
                    description = educationAdsTargetingDescription,
                    resourceId = R.drawable.scan_report_facebook_advertisement,
                    resolveButtonText = educationAdsTargetingResolveButtonTitle,
                    achievementId = "fb_ads_education",
                    checkOperation = FacebookOperation.READ_ADS_PREFERENCES_DEMOGRAPHICS,
                    resolveOperation = FacebookOperation.DISABLE_ADS_PREFERENCES_DEMOGRAPHICS,
                    name = SettingName.FACEBOOK_EDUCATION_ADS_TARGETING,
                    itemJson = json,
                    operationSettings = hashMapOf("settings" to arrayOf("educationAdsTargeting")),
                    count = json.optInt("count", 0)
                )
            )
        }
        // The list order follows the checks above, and an empty list means every targeting setting
        // is off or absent.
        return list
    }

    // -------------------------------------------------------------------------
    // Utility
    // -------------------------------------------------------------------------

    /**
     * Parses the "privacySetting" value of a privacy setting object, matching known values case-insensitively.
     * Returns null if the object or value is absent; otherwise falls back to the enum name as-is.
     */
    fun parsePrivacyLevel(json: JSONObject?): PrivacyLevel? {
        // optString on a present object always yields a string, so raw is null only when json
        // itself is null.
        val raw = json?.optString("privacySetting")
        return if (raw == null) null
        else with(PrivacyLevel.Companion) {
            // The value is lowercased with the device's default locale before matching. For
            // example, "FriendsOfFriends" becomes "friendsoffriends" and maps to
            // FRIENDS_OF_FRIENDS, and "Everyone" maps to PUBLIC. The fallback calls valueOf on the
            // original raw text, which matches only exact constant names such as "ONLY_ME"; any
            // other text makes valueOf throw IllegalArgumentException, which propagates to the
            // create functions that call this.
            when (raw.lowercase(Locale.getDefault())) {
                "onlyme"            -> PrivacyLevel.ONLY_ME
                "custom"            -> PrivacyLevel.CUSTOM
                "public", "everyone"-> PrivacyLevel.PUBLIC
                "friends"           -> PrivacyLevel.FRIENDS
                "friendsoffriends"  -> PrivacyLevel.FRIENDS_OF_FRIENDS
                else -> PrivacyLevel.valueOf(raw) // fallback: try enum name as-is
            }
        }
    }


    // -------------------------------------------------------------------------
    // Inner types
    // -------------------------------------------------------------------------

    enum class PrivacyLevel {
        /**
         * Declaration order defines compareTo, and the create functions treat every constant after
         * CUSTOM as too open. Inserting or reordering constants therefore changes which settings
         * produce cards.
         */
        ONLY_ME,
        CUSTOM,
        FRIENDS,
        FRIENDS_OF_FRIENDS,
        PUBLIC;

        companion object

    }


}
