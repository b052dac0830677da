/*
 * Turns the reply to one Facebook read operation into recommendation cards, or into stored profile
 * data, and reports the result to a service event listener. The handler is invoked with a
 * JSResponse. An error goes straight to onOperationFailed. Otherwise the "params" object of the
 * body is examined by a when over the operation the handler was built with. Each branch does one
 * of three things: it compares privacy settings against a threshold and builds a card for each one
 * that is too wide, it delegates to FacebookRecommendationFactory or the messenger factory, or,
 * for READ_PROFILE, it writes profile, account and 2FA values through the managers held by the
 * FacebookService dependencies. All cards gathered are handed to onReadOperationsCompleted in one
 * call at the end.
 */
package app.facebook

import app.chat.text.getLocale
import app.facebook.FacebookRecommendationFactory.PrivacyLevel
import app.resolve2.FacebookMessengerResolveTask
import app.service.data.ServiceOperationRequestProvider
import com.dorlalin.R
import com.dorlalin.core.entity.javascript.service.FacebookOperation
import com.dorlalin.core.entity.selnovel.RecommendationModel
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.user.ProfileDetails
import com.dorlalin.core.entity.web.JSResponse
import com.dorlalin.core.service.ServiceType
import java.text.SimpleDateFormat
import org.json.JSONObject

/**
 * Handle generic read operation completion of Facebook js service
 */
internal class FacebookReadResponseHandler(
        private val operation: FacebookOperation,
        private val operationId: String,
        private val dependencies: FacebookService,
        private val client: ServiceOperationRequestProvider.ServiceEventListener) :
    Function1<JSResponse, Boolean> {

    /**
     * The builders below name the model's fields by their role on the card: the title is its
     * content, the advice its contentPlus, the action type its story and the params its data.
     */
    private fun RecommendationModel(
            id: String,
            title: String,
            advice: String,
            button: String,
            readOperation: FacebookOperation,
            updateOperation: FacebookOperation,
            privacyLevelSettingName: SettingName,
            settings: Map<String, Any>?,
            icon: Int,
            actionType: String?,
            jsonParams: JSONObject?,
            count: Int,
            values: List<String>? = null
    ) = com.dorlalin.core.entity.selnovel.RecommendationModel(
            id = id,
            content = title,
            contentPlus = advice,
            illustration = icon,
            buttonText = button,
            storyIdentifier = actionType,
            settingName = privacyLevelSettingName,
            readOperation = readOperation,
            resolveOperation = updateOperation,
            data = jsonParams,
            settingParam = settings,
            dataCount = count,
            contentList = values
    )

    /**
     * Returns true on every path that does not throw, whether the read failed, had no params or
     * produced cards. A caller therefore learns the outcome only from the listener callbacks, not
     * from the return value.
     */
    override fun invoke(response: JSResponse): Boolean {
        // The error is checked before the body. When a response carries both an error and a body,
        // only onOperationFailed fires and the body is never read.
        val error = response.error
        if (error != null) {
            // The error is passed on unchanged, tagged with the service type from the dependencies
            // and with this handler's operation.
            client.onOperationFailed(dependencies.serviceType, operation, error)
        } else {
            // If there is no error but the body is null or has no "params" object, neither
            // listener callback fires. The listener hears nothing at all for this operation in
            // that case.
            val jsonParams = response.body?.optJSONObject("params")
            if (jsonParams != null) {
                // Local aliases for the managers held by the dependencies. Each is used only by
                // some branches: for example, the report repository reaches only the 2FA factory
                // call, and the analytics manager only the archive call.
                val appContext = dependencies.appContext
                val zController = dependencies.userDataManager
                val analyticsController = dependencies.analyticsManager
                val twoFAController = dependencies.twoFAManager
                val reportRepository = dependencies.reportRepository

                // Operation names starting with READ, GET or IS_LOGGED_IN pass this check. The
                // check runs only after the error and params tests, so a failed or params-less
                // response for any other operation never throws. A params-bearing response for any
                // other operation throws IllegalArgumentException here, before any callback fires.
                require(operation.name.startsWith("READ") ||
                        operation.name.startsWith("GET") ||
                        operation.name.startsWith("IS_LOGGED_IN")) {
                    "Passed in operation $operation is not a READ operation"
                }

                // Cards are collected here and sent in a single call after the when. Branches that
                // find nothing to flag, READ_PROFILE, and operations without a branch all leave
                // this list empty, and the listener still receives that empty list.
                val ret = ArrayList<RecommendationType>()
                when (operation) {
                    FacebookOperation.READ_PROFILE -> {
                        // The profile branch always uses the FACEBOOK service type rather than
                        // dependencies.serviceType. It treats the account as PERSONAL when no
                        // account type is stored.
                        val sType = ServiceType.FACEBOOK
                        val accountType = zController.getAccountType(sType) ?: AccountType.PERSONAL

                        // The stored profile supplies the fallback for each field read below, so a
                        // key missing from params keeps the already saved value. If there is no
                        // stored profile and the key is absent, the fallback is null.
                        val zProfile = zController.getProfileDetails(sType, accountType)
                        //profile id
                        val id = jsonParams.optString("userId", zProfile?.id)

                        //account name
                        val accountName = jsonParams.optString("displayName", zProfile?.displayName)

                        //profile photo url
                        val photoUrl = jsonParams.optString("profilePictureURL", zProfile?.profileUrl)

                        //email
                        val accListEmail = zController.getAccountList(sType, accountType).firstOrNull()
                        // The email has a three-step fallback. It uses the params email first,
                        // then the first entry of the stored account list for this service and
                        // account type, and only then the stored profile email.
                        val email = jsonParams.optString("email", accListEmail ?: zProfile?.email)

                        //username
                        val username = jsonParams.optString("username", zProfile?.username)

                        // The constructor takes id, email, account name, username and photo url in
                        // that order, which differs from the order in which the values are read
                        // above.
                        val newProfile = ProfileDetails(id, email, accountName, username, photoUrl)
                        // The account token is set only when a username was resolved from params
                        // or from the stored profile. A null username skips this call, but the
                        // profile is still saved.
                        username?.let {
                            zController.setAccountToken(sType, it, accountType)
                        }
                        // Saving the profile and the two account-entry calls run on every
                        // READ_PROFILE reply. This includes a reply whose params hold none of the
                        // keys, in which case the fallback values are written back as they were.
                        zController.saveProfile(sType, newProfile, accountType)
                        zController.addAccountEntry(accountType, sType, id)
                        zController.createAccountEntry(accountType, sType, id)

                        //store a default 2FA value (email, else account name) when none is stored yet
                        val recoveryValue = twoFAController.getStoredValue(accountType, sType, id)
                        // A default is stored only when the current 2FA value is null or empty, so
                        // an existing value is never replaced. Example: an empty email and account
                        // name N store N, while a non-empty email stores the email.
                        if (recoveryValue.isNullOrEmpty()) {
                            twoFAController.saveValue(sType, id, if (email.isNullOrEmpty()) accountName else email, accountType)
                        }
                    }

                    // This factory returns null when there is nothing to flag, and only a non-null
                    // card is added. The same pattern holds for the search log, email, archive,
                    // 2FA and off-Facebook-activity branches below.
                    FacebookOperation.READ_ADVERTISERS_LIST -> {
                        val adv = FacebookRecommendationFactory.createAdvertisersRecommendation(operationId, jsonParams, appContext)
                        if (adv != null) {
                            ret.add(adv)
                        }
                    }

                    // Unlike the advertisers call, this factory also receives the user data
                    // manager along with the params and context.
                    FacebookOperation.READ_SEARCH_ACTIVITY_LOGS -> {
                        val rec = FacebookRecommendationFactory.createSearchLogsRecommendation(operationId, jsonParams, zController, appContext)
                        if (rec != null) {
                            ret.add(rec)
                        }
                    }

                    // One basic privacy reply can yield up to six cards. They are checked in this
                    // order: posts, people and pages lists, friends list, email lookup, phone
                    // lookup and search engine indexing. Each check reads its own sub-object of
                    // params and decides independently of the others.
                    FacebookOperation.READ_BASIC_PRIVACY -> {
                        val recommendations = ArrayList<RecommendationModel>()
                        //check if future posts visibility is wider than friends
                        var jsonTemp = jsonParams.optJSONObject("posts")
                        // The posts threshold is FRIENDS. A card is made only for a level that
                        // compares greater than FRIENDS, while FRIENDS itself or anything ordered
                        // below it makes none.
                        val privacyLevel = PrivacyLevel.FRIENDS
                        // Whenever parsePrivacyLevel returns null, for example for an absent
                        // sub-object, the let yields null. The == true test then fails and no card
                        // is added, which is the rule for every level check in this method.
                        val valuePosts = FacebookRecommendationFactory.parsePrivacyLevel(jsonTemp)
                        if (valuePosts?.let { it > privacyLevel } == true) {
                            // Every card in this branch shares the READ_BASIC_PRIVACY and
                            // UPDATE_BASIC_PRIVACY pair, the same operationId, the whole params
                            // object and the same count. Only the settings map singles out the
                            // setting: its array holds the one JSON key the card was built from,
                            // here "posts".
                            recommendations.add(RecommendationModel(
                                    operationId,
                                    title = appContext.getString(R.string.fb_recommendation_posts),
                                    advice = appContext.getString(R.string.fb_recommendation_posts_advice),
                                    button = appContext.getString(R.string.item_recommendation_resolve_button_text_protect_account),
                                    readOperation = FacebookOperation.READ_BASIC_PRIVACY,
                                    updateOperation = FacebookOperation.UPDATE_BASIC_PRIVACY,
                                    privacyLevelSettingName = SettingName.FACEBOOK_POST_VISIBILITY,
                                    settings = hashMapOf("settings" to arrayOf("posts")),
                                    icon = R.drawable.scan_report_facebook_security,
                                    actionType = "fb_future_posts_visibility",
                                    jsonParams = jsonParams,
                                    count = jsonParams.optInt("count", 0)
                            ))
                        }
                        //check if People and Pages visibility is wider than custom
                        jsonTemp = jsonParams.optJSONObject("peoplePagesLists")
                        // CUSTOM is the threshold for both the people and pages lists check and
                        // the friends list check. Any level comparing greater than CUSTOM produces
                        // a card.
                        val privacyLevel2 = PrivacyLevel.CUSTOM
                        val valueTemp = FacebookRecommendationFactory.parsePrivacyLevel(jsonTemp)
                        if (valueTemp?.let { it > privacyLevel2 } == true) {
                            // The title distinguishes only PUBLIC from the other levels above the
                            // threshold. Every non-public level that passes gets the friends
                            // wording.
                            val id = when (valueTemp) {
                                PrivacyLevel.PUBLIC -> R.string.fb_recommendation_people_pages_list_everyone
                                else -> R.string.fb_recommendation_people_pages_list_friends
                            }

                            // The icon and button differ between checks, but the actionType string
                            // and the settings key always name this one setting,
                            // "peoplePagesLists".
                            recommendations.add(RecommendationModel(
                                    operationId,
                                    title = appContext.getString(id),
                                    advice = appContext.getString(R.string.fb_recommendation_people_pages_list_advice),
                                    button = appContext.getString(R.string.item_recommendation_resolve_button_text_protect_data),
                                    readOperation = FacebookOperation.READ_BASIC_PRIVACY,
                                    updateOperation = FacebookOperation.UPDATE_BASIC_PRIVACY,
                                    privacyLevelSettingName = SettingName.FACEBOOK_PEOPLE_PAGES_LISTS,
                                    settings = hashMapOf("settings" to arrayOf("peoplePagesLists")),
                                    icon = R.drawable.scan_report_facebook_reputation,
                                    actionType = "fb_list_to_follow",
                                    jsonParams = jsonParams,
                                    count = jsonParams.optInt("count", 0)
                            ))
                        }
                        //check if Friend List Visibility restricted
                        jsonTemp = jsonParams.optJSONObject("friendsList")
                        // This check reuses privacyLevel2, so the friends list is held to the
                        // CUSTOM threshold rather than to FRIENDS.
                        val valueFriendsList = FacebookRecommendationFactory.parsePrivacyLevel(jsonTemp)
                        if (valueFriendsList?.let { it > privacyLevel2 } == true) {
                            // Same title choice as above: a PUBLIC level gets the everyone
                            // wording, and any other passing level gets the friends wording.
                            val id = when (valueFriendsList) {
                                PrivacyLevel.PUBLIC -> R.string.fb_recommendation_friends_list_everyone
                                else -> R.string.fb_recommendation_friends_list_friends
                            }
                            recommendations.add(RecommendationModel(
                                    operationId,
                                    title = appContext.getString(id),
                                    advice = appContext.getString(R.string.fb_recommendation_friends_list_advice),
                                    button = appContext.getString(R.string.item_recommendation_resolve_button_text_protect_account),
                                    readOperation = FacebookOperation.READ_BASIC_PRIVACY,
                                    updateOperation = FacebookOperation.UPDATE_BASIC_PRIVACY,
                                    privacyLevelSettingName = SettingName.FACEBOOK_FRIENDS_LIST,
                                    settings = hashMapOf("settings" to arrayOf("friendsList")),
                                    icon = R.drawable.scan_report_facebook_reputation,
                                    actionType = "fb_hide_friend_list",
                                    jsonParams = jsonParams,
                                    count = jsonParams.optInt("count", 0)
                            ))
                        }
                        //check if Email address visibility is wider than friends
                        jsonTemp = jsonParams.optJSONObject("emailAddressLookup")
                        // Email lookup goes back to the FRIENDS threshold, like posts and phone
                        // lookup.
                        val privacyLevel3 = PrivacyLevel.FRIENDS
                        val value = FacebookRecommendationFactory.parsePrivacyLevel(jsonTemp)
                        if (value?.let { it > privacyLevel3 } == true) {
                            val id = when (value) {
                                PrivacyLevel.PUBLIC -> R.string.fb_recommendation_email_lookup_everyone
                                else -> R.string.fb_recommendation_email_lookup_friends
                            }
                            // The title wording follows the same PUBLIC-versus-other split, while
                            // the advice, button and icon are fixed for this setting.
                            recommendations.add(RecommendationModel(
                                    operationId,
                                    title = appContext.getString(id),
                                    advice = appContext.getString(R.string.fb_recommendation_email_lookup_advice),
                                    button = appContext.getString(R.string.item_recommendation_resolve_button_text_protect_data),
                                    readOperation = FacebookOperation.READ_BASIC_PRIVACY,
                                    updateOperation = FacebookOperation.UPDATE_BASIC_PRIVACY,
                                    privacyLevelSettingName = SettingName.FACEBOOK_EMAIL_ADDRESS_LOOKUP,
                                    settings = hashMapOf("settings" to arrayOf("emailAddressLookup")),
                                    icon = R.drawable.scan_report_facebook_security,
                                    actionType = "fb_email_lookup",
                                    jsonParams = jsonParams,
                                    count = jsonParams.optInt("count", 0)
                            ))
                        }
                        //check if Phone address visibility is wider than friends
                        jsonTemp = jsonParams.optJSONObject("phoneNumberLookup")
                        // Phone lookup uses the FRIENDS threshold and is checked independently of
                        // the phone number entries read by READ_CONTACT_INFO.
                        val privacyLevel4 = PrivacyLevel.FRIENDS
                        val valueTemp4 = FacebookRecommendationFactory.parsePrivacyLevel(jsonTemp)
                        if (valueTemp4?.let { it > privacyLevel4 } == true) {
                            val id = when (valueTemp4) {
                                PrivacyLevel.PUBLIC -> R.string.fb_recommendation_phone_lookup_everyone
                                else -> R.string.fb_recommendation_phone_lookup_friends
                            }
                            recommendations.add(RecommendationModel(
                                    operationId,
                                    title = appContext.getString(id),
                                    advice = appContext.getString(R.string.fb_recommendation_phone_lookup_advice),
                                    button = appContext.getString(R.string.item_recommendation_resolve_button_text_protect_data),
                                    readOperation = FacebookOperation.READ_BASIC_PRIVACY,
                                    updateOperation = FacebookOperation.UPDATE_BASIC_PRIVACY,
                                    privacyLevelSettingName = SettingName.FACEBOOK_PHONE_NUMBER_LOOKUP,
                                    settings = hashMapOf("settings" to arrayOf("phoneNumberLookup")),
                                    icon = R.drawable.scan_report_facebook_security,
                                    actionType = "fb_phone_number_lookup",
                                    jsonParams = jsonParams,
                                    count = jsonParams.optInt("count", 0)
                            ))
                        }
                        //check if SEARCH ENGINE INDEXING != false
                        jsonTemp = jsonParams.optJSONObject("searchEnginesIndexing")
                        // Search indexing is a boolean rather than a privacy level. A card appears
                        // only when isEnabled is true, and an absent sub-object or a missing flag
                        // counts as false.
                        if (jsonTemp?.optBoolean("isEnabled") == true) {
                            recommendations.add(RecommendationModel(
                                    operationId,
                                    title = appContext.getString(R.string.fb_recommendation_search_index),
                                    advice = appContext.getString(R.string.fb_recommendation_search_index_advice),
                                    button = appContext.getString(R.string.item_recommendation_resolve_button_text_protect_data),
                                    readOperation = FacebookOperation.READ_BASIC_PRIVACY,
                                    updateOperation = FacebookOperation.UPDATE_BASIC_PRIVACY,
                                    privacyLevelSettingName = SettingName.FACEBOOK_SEARCH_ENGINES_INDEXING,
                                    settings = hashMapOf("settings" to arrayOf("searchEnginesIndexing")),
                                    icon = R.drawable.scan_report_facebook_nondiscoverable,
                                    actionType = "fb_search_engines",
                                    jsonParams = jsonParams,
                                    count = jsonParams.optInt("count", 0)
                            ))
                        }

                        // All basic privacy cards are appended in one step after the six checks,
                        // so they keep the order in which they were checked.
                        ret.addAll(recommendations)
                    }
                    // The active status reply yields at most one card and has no privacy level to
                    // compare, only the isEnabled flag.
                    FacebookOperation.READ_ACTIVE_STATUS -> {
                        //check if ACTIVE STATUS is enabled
                        val jsonTemp = jsonParams.optJSONObject("activeStatus")
                        // The card is made only when isEnabled is true. An absent activeStatus
                        // object or a missing flag leaves rec null, and nothing is added.
                        val rec = if (jsonTemp?.optBoolean("isEnabled") == true) {
                            RecommendationModel(
                                    operationId,
                                    title = appContext.getString(R.string.fb_recommendation_active_status),
                                    advice = appContext.getString(R.string.fb_recommendation_active_status_advice),
                                    button = appContext.getString(R.string.item_recommendation_resolve_button_text_stop_tracking),
                                    readOperation = FacebookOperation.READ_ACTIVE_STATUS,
                                    updateOperation = FacebookOperation.UPDATE_ACTIVE_STATUS,
                                    privacyLevelSettingName = SettingName.FACEBOOK_ACTIVE_STATUS,
                                    settings = hashMapOf("settings" to arrayOf("activeStatus")),
                                    icon = R.drawable.scan_report_facebook_nondiscoverable,
                                    actionType = "fb_active_status",
                                    jsonParams = jsonParams,
                                    count = jsonParams.optInt("count", 0)
                            )
                        } else {
                            null
                        }
                        if (rec != null) {
                            ret.add(rec)
                        }
                    }

                    // One contact info reply can yield up to three cards, in this order: one phone
                    // number, the home address and the social links.
                    FacebookOperation.READ_CONTACT_INFO -> {
                        val recommendations = ArrayList<RecommendationModel>()
                        //check the first PHONE NUMBER whose visibility is wider than custom
                        val jsonPhones = jsonParams.optJSONArray("phoneNumbers")
                        // An absent "phoneNumbers" array and an empty one both skip the loop, so
                        // neither produces a phone card.
                        if (jsonPhones != null && jsonPhones.length() > 0) {
                            val size = jsonPhones.length()
                            for (i in 0 until size) {
                                val json = jsonPhones.optJSONObject(i)
                                // Each phone entry is held to the CUSTOM threshold on its own
                                // privacy level.
                                val privacyLevel = PrivacyLevel.CUSTOM
                                val valueTemp = FacebookRecommendationFactory.parsePrivacyLevel(json)
                                if (valueTemp?.let { it > privacyLevel } == true) {
                                    // A phone entry above the threshold but with an empty or
                                    // missing currentValue is passed over, and the loop moves on
                                    // to the next entry.
                                    val phoneNumber = json.optString("currentValue", "");
                                    if (phoneNumber.isNotEmpty()) {
                                        val id = when (valueTemp) {
                                            PrivacyLevel.PUBLIC -> R.string.fb_recommendation_phone_number_everyone
                                            else -> R.string.fb_recommendation_phone_number_friends
                                        }
                                        // The title is the heading followed by a space and the
                                        // number: heading H and number N give "H N". The settings
                                        // key is "phoneNumbers" for every entry, not the index of
                                        // the exposed one.
                                        recommendations.add(RecommendationModel(
                                                operationId,
                                                title = appContext.getString(id) + " " + phoneNumber,
                                                advice = appContext.getString(R.string.fb_recommendation_phone_number_advice),
                                                button = appContext.getString(R.string.item_recommendation_resolve_button_text_protect_account),
                                                readOperation = FacebookOperation.READ_CONTACT_INFO,
                                                updateOperation = FacebookOperation.UPDATE_CONTACT_INFO,
                                                privacyLevelSettingName = SettingName.FACEBOOK_PHONE_NUMBERS,
                                                settings = hashMapOf("settings" to arrayOf("phoneNumbers")),
                                                icon = R.drawable.scan_report_facebook_nondiscoverable,
                                                actionType = "fb_phone_number_lookup",
                                                jsonParams = jsonParams,
                                                count = jsonParams.optInt("count", 0)
                                        ))
                                        // The loop stops at the first qualifying number, so at
                                        // most one phone card is made even when several numbers
                                        // are exposed.
                                        break
                                    }
                                }
                            }
                        }
                        //check if HOME ADDRESS visibility is wider than custom
                        var jsonTemp = jsonParams.optJSONObject("address")
                        val privacyLevel2 = PrivacyLevel.CUSTOM
                        val valueTemp2 = FacebookRecommendationFactory.parsePrivacyLevel(jsonTemp)
                        // The home address uses the CUSTOM threshold. Its sub-object must also
                        // carry values before a card is made.
                        if (valueTemp2?.let { it > privacyLevel2 } == true) {
                            //check first if it has values
                            val data = jsonTemp?.optJSONObject("currentValues");
                            // A wide visibility with no stored address, meaning a missing or empty
                            // currentValues object, produces no card.
                            if (data != null && data.length() > 0) {
                                val id = when (valueTemp2) {
                                    PrivacyLevel.PUBLIC -> R.string.fb_recommendation_address_everyone
                                    else -> R.string.fb_recommendation_address_friends
                                }
                                // The title is the heading, a newline, then the street and zip.
                                // For example, street S and zip Z give "heading", newline, "S Z".
                                val value = StringBuilder()
                                value.append(appContext.getString(id)).append("\n")
                                // Street and zip are each appended only when non-blank. With only
                                // a zip, the second line starts with a space. With neither, the
                                // title is the heading followed by a trailing newline.
                                data.optString("street")?.let {
                                    if (!it.isNullOrBlank()) {
                                        value.append(it)
                                    }
                                }
                                data.optString("zip")?.let {
                                    if (!it.isNullOrBlank()) {
                                        value.append(" ").append(it)
                                    }
                                }
                                // This card's settings key is "address", and its readOperation and
                                // updateOperation are the contact-info pair shared by the other
                                // two contact cards.
                                recommendations.add(RecommendationModel(
                                        operationId,
                                        title = value.toString(),
                                        advice = appContext.getString(R.string.fb_recommendation_address_advice),
                                        button = appContext.getString(R.string.item_recommendation_resolve_button_text_protect_account),
                                        readOperation = FacebookOperation.READ_CONTACT_INFO,
                                        updateOperation = FacebookOperation.UPDATE_CONTACT_INFO,
                                        privacyLevelSettingName = SettingName.FACEBOOK_HOME_ADDRESS,
                                        settings = hashMapOf("settings" to arrayOf("address")),
                                        icon = R.drawable.scan_report_facebook_geo,
                                        actionType = "fb_home_address",
                                        jsonParams = jsonParams,
                                        count = jsonParams.optInt("count", 0)
                                ))
                            }
                        }
                        //check if SOCIAL LINKS visibility is wider than friends
                        jsonTemp = jsonParams.optJSONObject("socialLinks")
                        val privacyLevel3 = PrivacyLevel.FRIENDS
                        val valueTemp3 = FacebookRecommendationFactory.parsePrivacyLevel(jsonTemp)
                        // Social links use the FRIENDS threshold, unlike the CUSTOM threshold for
                        // phone numbers and address.
                        if (valueTemp3?.let { it > privacyLevel3 } == true) {
                            //check first if it has values
                            val data = jsonTemp?.optString("currentValues", "");
                            // currentValues is read here as a string, and the card needs it to be
                            // non-empty. A missing value falls back to "" and skips the card.
                            if (data != null && data.length > 0) {
                                val id = when (valueTemp3) {
                                    PrivacyLevel.PUBLIC -> R.string.fb_recommendation_social_links_everyone
                                    else -> R.string.fb_recommendation_social_links_friends
                                }
                                // Unlike the other cards, this one also fills the content list
                                // with the individual link values taken from currentValues.
                                recommendations.add(RecommendationModel(
                                        operationId,
                                        title = appContext.getString(id),
                                        advice = appContext.getString(R.string.fb_recommendation_social_links_advice),
                                        button = appContext.getString(R.string.item_recommendation_resolve_button_text_protect_account),
                                        readOperation = FacebookOperation.READ_CONTACT_INFO,
                                        updateOperation = FacebookOperation.UPDATE_CONTACT_INFO,
                                        privacyLevelSettingName = SettingName.FACEBOOK_SOCIAL_LINKS,
                                        settings = hashMapOf("settings" to arrayOf("socialLinks")),
                                        icon = R.drawable.scan_report_facebook_reputation,
                                        actionType = "fb_social_links",
                                        jsonParams = jsonParams,
                                        count = jsonParams.optInt("count", 0),
                                        values = ArrayList<String>().apply {
                                            // The string read above is parsed back into a
                                            // JSONObject so that its entries can be walked key by
                                            // key.
                                            val json = JSONObject(data)
                                            val iter = json.keys()
                                            while (iter.hasNext()) {
                                                val key = iter.next()
                                                // Only entries whose value is a String reach the
                                                // list. Numbers, booleans, nested objects, arrays
                                                // and JSON nulls under currentValues are left out.
                                                if (json.opt(key) != null && json.opt(key) is String) {
                                                    add(json.getString(key))
                                                }
                                            }
                                        }
                                ))
                            }
                        }
                        // The contact cards are appended together in the order phone, address,
                        // social links.
                        ret.addAll(recommendations)
                    }
                    // One basic info reply can yield up to two cards: birth year first, then
                    // birthday.
                    FacebookOperation.READ_BASIC_INFO -> {
                        val recommendations = ArrayList<RecommendationModel>()
                        //check if BIRTH YEAR visibility is wider than custom
                        var jsonTemp = jsonParams.optJSONObject("birthYear")
                        val privacyLevel2 = PrivacyLevel.CUSTOM
                        val valueTemp2 = FacebookRecommendationFactory.parsePrivacyLevel(jsonTemp)
                        // Birth year uses the CUSTOM threshold, while the birthday check below
                        // uses FRIENDS.
                        if (valueTemp2?.let { it > privacyLevel2 } == true) {
                            val birthYear = jsonTemp?.optString("currentValue", "");
                            // A birth year above the threshold still needs a non-empty
                            // currentValue. A missing value falls back to "" and skips the card.
                            if (birthYear != null && birthYear.isNotEmpty()) {
                                val id = when (valueTemp2) {
                                    PrivacyLevel.PUBLIC -> R.string.fb_recommendation_birth_year_everyone
                                    else -> R.string.fb_recommendation_birth_year_friends
                                }
                                // The birth year is passed as a format argument into the chosen
                                // heading string, rather than being appended to it as the phone
                                // and view titles are.
                                recommendations.add(RecommendationModel(
                                        operationId,
                                        title = appContext.getString(id, birthYear),
                                        advice = appContext.getString(R.string.fb_recommendation_birth_year_advice),
                                        button = appContext.getString(R.string.item_recommendation_resolve_button_text_protect_data),
                                        readOperation = FacebookOperation.READ_BASIC_INFO,
                                        updateOperation = FacebookOperation.UPDATE_BASIC_INFO,
                                        privacyLevelSettingName = SettingName.FACEBOOK_BIRTH_YEAR,
                                        settings = hashMapOf("settings" to arrayOf("birthYear")),
                                        icon = R.drawable.scan_report_facebook_reputation,
                                        actionType = "fb_birth_year",
                                        jsonParams = jsonParams,
                                        count = jsonParams.optInt("count", 0)
                                ))
                            }
                        }
                        //check if BIRTHDAY visibility is wider than friends
                        jsonTemp = jsonParams.optJSONObject("birthday")
                        val privacyLevel = PrivacyLevel.FRIENDS
                        val valueTemp = FacebookRecommendationFactory.parsePrivacyLevel(jsonTemp)
                        // The birthday check uses the FRIENDS threshold, so a level that passes
                        // for birth year may still make no birthday card.
                        if (valueTemp?.let { it > privacyLevel } == true) {
                            val data = jsonTemp?.optJSONObject("currentValues");
                            // A null "currentValues", or one without a day or month value, is
                            // skipped here.
                            if (data != null && !data.isNull("day") && !data.isNull("month") &&
                                    data.optString("day").isNotEmpty() && data.optString("month").isNotEmpty()) {
                                // The heading follows the same PUBLIC-versus-other split. The
                                // formatted date below is passed into it as a format argument.
                                val id = when (valueTemp) {
                                    PrivacyLevel.PUBLIC -> R.string.fb_recommendation_birthday_everyone
                                    else -> R.string.fb_recommendation_birthday_friends
                                }
                                //get the day
                                val day = data.getString("day")
                                //get month
                                val month = data.getString("month")
                                // Both formatters below use the locale of the app's current
                                // configuration, so the month name follows that locale.
                                val locale = getLocale(appContext.resources.configuration)
                                val DATE_FORMAT = SimpleDateFormat("MM-dd", locale)
                                // The date is parsed from month and day only, so the year is never
                                // part of the output. Example: month "3" and day "7" form "3-7",
                                // which parses as March 7.
                                val strDate = DATE_FORMAT.parse("$month-$day")
                                // The date is reformatted as full month name plus two-digit day,
                                // so the example gives "March 07" under an English locale.
                                val str = SimpleDateFormat("MMMM dd", locale).format(strDate)

                                recommendations.add(RecommendationModel(
                                        operationId,
                                        title = appContext.getString(id, str),
                                        advice = appContext.getString(R.string.fb_recommendation_birthday_advice),
                                        button = appContext.getString(R.string.item_recommendation_resolve_button_text_protect_data),
                                        readOperation = FacebookOperation.READ_BASIC_INFO,
                                        updateOperation = FacebookOperation.UPDATE_BASIC_INFO,
                                        privacyLevelSettingName = SettingName.FACEBOOK_BIRTHDAY,
                                        settings = hashMapOf("settings" to arrayOf("birthday")),
                                        icon = R.drawable.scan_report_facebook_reputation,
                                        actionType = "fb_birthday",
                                        jsonParams = jsonParams,
                                        count = jsonParams.optInt("count", 0)
                                ))
                            }
                        }
                        // Birth year and birthday cards are appended together, birth year first.
                        ret.addAll(recommendations)
                    }
                    // The religious and political views branches share one shape. Each uses the
                    // CUSTOM threshold, requires a non-empty currentValue, and makes a title from
                    // the heading, a colon and a space, and the value.
                    FacebookOperation.READ_RELIGIOUS_VIEWS -> {
                        //check if privacy level is wider than custom
                        val jsonTemp = jsonParams.optJSONObject("religionViews")
                        val privacyLevel = PrivacyLevel.CUSTOM
                        val valueTemp = FacebookRecommendationFactory.parsePrivacyLevel(jsonTemp)
                        val rec = if (valueTemp?.let { it > privacyLevel } == true) {
                            //check first if it has values
                            val data = jsonTemp?.optString("currentValue", "");
                            // A view that is exposed but empty or missing produces no card,
                            // because rec stays null.
                            if (data != null && data.isNotEmpty()) {
                                val id = when (valueTemp) {
                                    PrivacyLevel.PUBLIC -> R.string.fb_recommendation_religious_views_everyone
                                    else -> R.string.fb_recommendation_religious_views_friends
                                }
                                // Example: heading H and value V give the title "H: V". The button
                                // uses the hide-data text for both view cards.
                                RecommendationModel(
                                        operationId,
                                        title = appContext.getString(id) + ": " + data,
                                        advice = appContext.getString(R.string.fb_recommendation_religious_views_advice),
                                        button = appContext.getString(R.string.item_recommendation_resolve_button_text_hide_data),
                                        readOperation = FacebookOperation.READ_RELIGIOUS_VIEWS,
                                        updateOperation = FacebookOperation.UPDATE_RELIGIOUS_SETTINGS,
                                        privacyLevelSettingName = SettingName.FACEBOOK_RELIGIOUS_VIEWS,
                                        settings = hashMapOf("settings" to arrayOf("religionViews")),
                                        icon = R.drawable.scan_report_facebook_nondiscoverable,
                                        actionType = "fb_religious_views",
                                        jsonParams = jsonParams,
                                        count = jsonParams.optInt("count", 0)
                                )
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                        if (rec != null) {
                            ret.add(rec)
                        }
                    }
                    // The political views branch has the same structure as the religious views
                    // one, with the politicalViews key and its own update operation.
                    FacebookOperation.READ_POLITICAL_VIEWS -> {
                        //check if privacy level is wider than custom
                        val jsonTemp = jsonParams.optJSONObject("politicalViews")
                        val privacyLevel = PrivacyLevel.CUSTOM
                        val valueTemp = FacebookRecommendationFactory.parsePrivacyLevel(jsonTemp)
                        val rec = if (valueTemp?.let { it > privacyLevel } == true) {
                            //check first if it has values
                            val data = jsonTemp?.optString("currentValue", "");
                            // The card is made only when currentValue is non-empty. An empty
                            // string, or a missing value that falls back to "", leaves rec null.
                            if (data != null && data.isNotEmpty()) {
                                val id = when (valueTemp) {
                                    PrivacyLevel.PUBLIC -> R.string.fb_recommendation_political_views_everyone
                                    else -> R.string.fb_recommendation_political_views_friends
                                }
                                RecommendationModel(
                                        operationId,
                                        title = appContext.getString(id) + ": " + data,
                                        advice = appContext.getString(R.string.fb_recommendation_political_views_advice),
                                        button = appContext.getString(R.string.item_recommendation_resolve_button_text_hide_data),
                                        readOperation = FacebookOperation.READ_POLITICAL_VIEWS,
                                        updateOperation = FacebookOperation.UPDATE_POLITICAL_SETTINGS,
                                        privacyLevelSettingName = SettingName.FACEBOOK_POLITICAL_VIEWS,
                                        settings = hashMapOf("settings" to arrayOf("politicalViews")),
                                        icon = R.drawable.scan_report_facebook_nondiscoverable,
                                        actionType = "fb_political_views",
                                        jsonParams = jsonParams,
                                        count = jsonParams.optInt("count", 0)
                                )
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                        if (rec != null) {
                            ret.add(rec)
                        }
                    }
                    // "Interested in" yields at most one card, using the CUSTOM threshold.
                    FacebookOperation.READ_INTERESTED_IN -> {
                        //check if privacy level is wider than custom
                        val jsonTemp = jsonParams.optJSONObject("interestedIn")
                        val privacyLevel = PrivacyLevel.CUSTOM
                        val valueTemp = FacebookRecommendationFactory.parsePrivacyLevel(jsonTemp)
                        val rec = if (valueTemp?.let { it > privacyLevel } == true) {
                            //check first if it has values
                            val data = jsonTemp?.optJSONObject("currentValues");
                            // Only a missing currentValues object skips the card. An object with
                            // both flags false or absent still produces a card.
                            if (data != null) {
                                val women = data.optBoolean("women", false)
                                val men = data.optBoolean("men", false)
                                val id = when (valueTemp) {
                                    PrivacyLevel.PUBLIC -> R.string.fb_recommendation_interested_in_everyone
                                    else -> R.string.fb_recommendation_interested_in_friends
                                }
                                //check the value
                                val id2 = when {
                                    // Both flags set are tested first, so the combined text wins.
                                    // Testing women alone first would hide the combined case.
                                    women && men -> R.string.fb_recommendation_interested_in_women_and_men
                                    women -> R.string.fb_recommendation_interested_in_women
                                    men -> R.string.fb_recommendation_interested_in_men
                                    else -> 0
                                }
                                // When neither flag is set, id2 stays 0 and an empty string is
                                // formatted into the heading, instead of looking up resource 0.
                                RecommendationModel(
                                        operationId,
                                        title = appContext.getString(id, if (id2 == 0) "" else appContext.getString(id2)),
                                        advice = appContext.getString(R.string.fb_recommendation_interested_in_advice),
                                        button = appContext.getString(R.string.item_recommendation_resolve_button_text_protect_data),
                                        readOperation = FacebookOperation.READ_INTERESTED_IN,
                                        updateOperation = FacebookOperation.UPDATE_INTERESTED_IN_SETTINGS,
                                        privacyLevelSettingName = SettingName.FACEBOOK_INTERESTED_IN,
                                        settings = hashMapOf("settings" to arrayOf("interestedIn")),
                                        icon = R.drawable.scan_report_facebook_reputation,
                                        actionType = "fb_interest_list",
                                        jsonParams = jsonParams,
                                        count = jsonParams.optInt("count", 0)
                                )
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                        if (rec != null) {
                            ret.add(rec)
                        }
                    }

                    // This factory returns a list, which may be empty, and it is appended whole to
                    // ret.
                    FacebookOperation.READ_ADS_PREFERENCES_DEMOGRAPHICS -> {
                        val rec = FacebookRecommendationFactory.createAdsTargetingRecommendations(operationId, jsonParams, appContext)
                        ret.addAll(rec)
                    }

                    // The partner-data ads flag follows the isEnabled pattern: only a true flag in
                    // the adsBasedOnPartnersData object makes a card.
                    FacebookOperation.READ_ADS_BASED_ON_PARTNERS_DATA -> {
                        //check if ADS BASED ON PARTNERS DATA is enabled
                        val rec = if (jsonParams.optJSONObject("adsBasedOnPartnersData")?.optBoolean("isEnabled") == true) {
                            RecommendationModel(
                                    operationId,
                                    title = appContext.getString(R.string.fb_recommendation_ads_based_on_partners_data),
                                    advice = appContext.getString(R.string.fb_recommendation_ads_based_on_partners_data_advice),
                                    button = appContext.getString(R.string.item_recommendation_resolve_button_text_stop_tracking),
                                    readOperation = FacebookOperation.READ_ADS_BASED_ON_PARTNERS_DATA,
                                    updateOperation = FacebookOperation.UPDATE_ADS_BASED_ON_PARTNERS_DATA,
                                    privacyLevelSettingName = SettingName.FACEBOOK_ADS_BASED_ON_PARTNERS,
                                    settings = hashMapOf("settings" to arrayOf("adsBasedOnPartnersData")),
                                    icon = R.drawable.scan_report_facebook_advertisement,
                                    actionType = "fb_ads_activity_off_fb",
                                    jsonParams = jsonParams,
                                    count = jsonParams.optInt("count", 0)
                            )
                        } else {
                            null
                        }
                        if (rec != null) {
                            ret.add(rec)
                        }
                    }

                    // The outside-activity ads flag follows the same isEnabled pattern, using its
                    // own object key and update operation.
                    FacebookOperation.READ_ADS_BASED_ON_OUTSIDE_FACEBOOK_ACTIVITY -> {
                        //check if ADS BASED ON OUTSIDE FACEBOOK ACTIVITIES is enabled
                        val rec = if (jsonParams.optJSONObject("adsBasedOnOutsideFacebookActivity")?.optBoolean("isEnabled") == true) {
                            RecommendationModel(
                                    operationId,
                                    title = appContext.getString(R.string.fb_recommendation_ads_based_on_outside_activity),
                                    advice = appContext.getString(R.string.fb_recommendation_ads_based_on_outside_activity_advice),
                                    button = appContext.getString(R.string.item_recommendation_resolve_button_text_stop_tracking),
                                    readOperation = FacebookOperation.READ_ADS_BASED_ON_OUTSIDE_FACEBOOK_ACTIVITY,
                                    updateOperation = FacebookOperation.UPDATE_ADS_BASED_ON_OUTSIDE_FACEBOOK_ACTIVITY,
                                    privacyLevelSettingName = SettingName.FACEBOOK_ADS_OUTSIDE_FACEBOOK_ACTIVITY,
                                    settings = hashMapOf("settings" to arrayOf("adsBasedOnOutsideFacebookActivity")),
                                    icon = R.drawable.scan_report_facebook_advertisement,
                                    actionType = "fb_ads_activity_on_fb",
                                    jsonParams = jsonParams,
                                    count = jsonParams.optInt("count", 0)
                            )
                        } else {
                            null
                        }
                        if (rec != null) {
                            ret.add(rec)
                        }
                    }

                    // The social-actions ads flag follows the same isEnabled pattern. A missing
                    // object or flag yields null, and nothing is added.
                    FacebookOperation.READ_ADS_BASED_ON_SOCIAL_ACTIONS -> {
                        //check if ADS BASED ON SOCIAL ACTIONS is enabled
                        val rec = if (jsonParams.optJSONObject("adsBasedOnSocialActions")?.optBoolean("isEnabled") == true) {
                            RecommendationModel(
                                    operationId,
                                    title = appContext.getString(R.string.fb_recommendation_ads_based_on_social_actions),
                                    advice = appContext.getString(R.string.fb_recommendation_ads_based_on_social_actions_advice),
                                    button = appContext.getString(R.string.item_recommendation_resolve_button_text_stop_tracking),
                                    readOperation = FacebookOperation.READ_ADS_BASED_ON_SOCIAL_ACTIONS,
                                    updateOperation = FacebookOperation.UPDATE_ADS_BASED_ON_SOCIAL_ACTIONS,
                                    privacyLevelSettingName = SettingName.FACEBOOK_ADS_SOCIAL_ACTIONS,
                                    settings = hashMapOf("settings" to arrayOf("adsBasedOnSocialActions")),
                                    icon = R.drawable.scan_report_facebook_advertisement,
                                    actionType = "fb_ads_social_actions",
                                    jsonParams = jsonParams,
                                    count = jsonParams.optInt("count", 0)
                            )
                        } else {
                            null
                        }
                        if (rec != null) {
                            ret.add(rec)
                        }
                    }

                    FacebookOperation.READ_EMAILS -> {
                        // The email visibility factory, like the search log one, also receives the
                        // user data manager.
                        val rec = FacebookRecommendationFactory.createEmailVisibilityRecommendation(operationId, jsonParams, zController, appContext)
                        if (rec != null) {
                            ret.add(rec)
                        }
                    }

                    FacebookOperation.READ_TIMELINE_SETTINGS -> {
                        // The timeline factory returns a list, and all of its entries are appended
                        // in the order it gives them.
                        val timeline = FacebookRecommendationFactory.createTimelineRecommendations(operationId, jsonParams, appContext)
                        ret.addAll(timeline)
                    }

                    FacebookOperation.READ_HAS_POST_TO_DELETE -> {
                        // The archive factory is the only call here that receives the analytics
                        // manager.
                        val deletePosts = FacebookRecommendationFactory.createArchiveRecommendationIfPosts(operationId, jsonParams, appContext, zController, analyticsController)
                        if (deletePosts != null) ret.add(deletePosts)
                    }

                    FacebookOperation.READ_CONVERSATIONS -> {
                        // This card and the post-list card are added without a null check, so
                        // these factory results go into ret exactly as returned.
                        ret.add(FacebookMessengerResolveTask.MessengerRecommendationFactory.createRecommendation(operationId, jsonParams, zController, appContext))
                    }
                    FacebookOperation.GET_POST_LIST -> {
                        ret.add(FacebookRecommendationFactory.createPostListRecommendation(operationId, jsonParams))
                    }
                    FacebookOperation.READ_2FA_SETTING -> {
                        // The 2FA factory receives the listener itself, along with the report
                        // repository and the 2FA manager, so it holds its own reference to the
                        // listener besides returning a card.
                        val twoFaSetting = FacebookRecommendationFactory.createTwoFactorRecommendationIfDisabled(operationId, jsonParams, appContext, reportRepository, client, twoFAController)
                        if (twoFaSetting != null) ret.add(twoFaSetting)
                    }
                    FacebookOperation.READ_OFF_FACEBOOK_ACTIVITY_SETTING -> {
                        // A null result means there is no off-Facebook-activity card to add.
                        val offFbActivity = FacebookRecommendationFactory.createOffFacebookActivityRecommendation(operationId, jsonParams, appContext)
                        if (offFbActivity != null) ret.add(offFbActivity)
                    }
                    else -> {
                    }
                }

                // Operations without a branch reach this call with an empty list. This handler
                // always passes an empty list as the third argument, and always passes
                // dependencies.serviceType rather than the FACEBOOK constant used by the profile
                // branch.
                client.onReadOperationsCompleted(dependencies.serviceType, ret, emptyList())
            }
        }
        // Reached after either listener callback or after neither, so the returned value never
        // signals success or failure.
        return true
    }
}
