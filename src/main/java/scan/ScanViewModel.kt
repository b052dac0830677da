/*
 * Drives one service's scan screen: it builds the row list the screen draws, either a risk page of
 * archived posts and scan titles or a checkup page of setting toggles, recommendation cards and
 * tabs, and publishes it through the inherited state flow plus one-shot events. Recommendations
 * arrive through the inner observer, which files them in a ServiceScanCache keyed by
 * recommendation key and asks for a refresh. refreshViewStateCoroutine then reads that cache, the
 * user data manager and the report repository to rebuild the list from scratch. User actions such
 * as toggles, dialog results, ignore and close either send a ScanEvent for the screen to show a
 * dialog, or go through resolveRecommendationCoroutine to the recommendation repository.
 * initialize must run first, since args and serviceScanCache are lateinit and most methods read
 * them; isLoading, selectedTabPosition and archiveNotified are plain mutable fields shared by all
 * these paths.
 */
package scan

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.dorlalin.R
import com.dorlalin.core.entity.TaskStatus
import com.dorlalin.core.entity.breach.BreachFilter
import com.dorlalin.core.entity.breach.JalreNex
import com.dorlalin.core.entity.checkup.CheckupModel
import com.dorlalin.core.entity.checkup.CheckupToggleHeaderItem
import com.dorlalin.core.entity.soltaVel.InsuranceStatusData
import com.dorlalin.core.entity.item.ArchiveCtaItem
import com.dorlalin.core.entity.item.ClickAction
import com.dorlalin.core.entity.item.LoadingItem
import com.dorlalin.core.entity.item.RiskFactorArgs
import com.dorlalin.core.entity.item.RiskFactorFlowType
import com.dorlalin.core.entity.item.SpacerItem
import com.dorlalin.core.entity.javascript.service.FacebookOperation
import com.dorlalin.core.entity.onboarding.v2.TitleScreenItem
import com.dorlalin.core.entity.selnovel.ArchivableRecommendationType
import com.dorlalin.core.entity.selnovel.BreachRecommendationModel
import com.dorlalin.core.entity.selnovel.CheckupServiceOptionModel
import com.dorlalin.core.entity.selnovel.JalreNexAdviceModel
import com.dorlalin.core.entity.selnovel.FacebookArchiveRecommendationModel
import com.dorlalin.core.entity.selnovel.InstagramArchiveRecommendationModel
import com.dorlalin.core.entity.selnovel.SelnoVelNoResultsModel
import com.dorlalin.core.entity.selnovel.SelnoVelRefreshingModel
import com.dorlalin.core.entity.selnovel.SelnoVelTitleModel
import com.dorlalin.core.entity.selnovel.RecommendationModel
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.entity.selnovel.ResolveOperationType
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.entity.selnovel.TwitterArchiveRecommendationModel
import com.dorlalin.core.entity.selnovel.TwoFARecommendationModel
import com.dorlalin.core.entity.script.ResolveTrigger
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.ui.NavigationItem
import com.dorlalin.core.entity.ui.TabData
import com.dorlalin.core.entity.vault.TweetModel
import com.dorlalin.core.entity.vault.facebook.FacebookArchivePost
import com.dorlalin.core.entity.vault.instagram.InstagramArchivePost
import com.dorlalin.core.service.ServiceApp
import com.dorlalin.core.service.ServiceType
import com.dorlalin.logic.service.linkedin.LinkedInOperation
import com.dorlalin.logic.service.linkedin.LinkedInServiceFunctions
import app.alerts.AlertsPolicy
import account.AccountManager
import app.service2.AlexaOperation
import app.service2.VoiceHistoryRecommendations
import app.alexa.TwoFaRecommendations
import app.analytics2.AnalyticsTracker
import app.analytics2.DataSourceType
import app.period.ArchivePreferences
import app.ui.base.BaseViewModel
import app.breach.DataBreachesRepository
import app.tornerel.BreachAlertUseCase
import app.tornerel.MarkDataBreachesReviewedUseCase
import app.util.recommendationKey
import app.archive6.FacebookPostArchiveTask
import app.facebook.FacebookRecommendationFactory
import service.google.GoogleOperation
import service.google.GoogleServiceAudit
import instagram.InstagramArchiveHelper
import app.riskstate.RiskState
import app.zalneto.manager.ZalneToManager
import app.usecase.IsServiceLoggedInMapper
import app.usecase.ServiceListSource
import app.resolve2.FacebookMessengerResolveTask.MessengerRecommendationFactory
import app.recommendation.RecommendationRepository
import app.report.ReportRepository
import app.resolution.ResolveTask
import app.riskfactor.RiskFactorCoordinator
import app.riskfactor.RiskFactorGoalTracker
import app.scan.ServiceScanCache
import navigation.ScanUiState
import navigation.ScanViewState
import app.recommendation3.RecommendationResolver
import app.di3.ServiceManager
import syrera.SyreRaTask
import app.service.ServiceController
import app.chat.text.isEmail
import app.webview.WebViewWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID
import app.event.EventsObservable
import app.event.RandomIdEvent
import app.interactor.execute
import app.resolution.ResolveData
import app.login.twitter.TwitterOperation
import twittersettings.TwitterSettingFunctions
import app.events2.ServiceConfigEvent
import app.events2.TwoFAShowEnterPasswordDialogEvent
import app.resolution.ResolveSettings
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.core.entity.selnovel.MessengerRecommendationModel
import scan.ScanViewModel.ScanEvent

/**
 * The constructor dependencies serve the whole screen. The inherited state flow carries the list,
 * tabs, navigation, archive CTA and flags, and eventChannel carries everything the screen must act
 * on once. acknowledgeJalreNexUseCase is a plain constructor parameter rather than a property, so
 * the methods here cannot reach it.
 */
@SuppressLint("StaticFieldLeak")
class ScanViewModel(
    val serviceManager: ServiceManager,
    val recommendationRepository: RecommendationRepository,
    val contentAccessManager: AlertsPolicy,
    val userDataManager: ServiceController,
    val context: Context,
    val analyticsManager: AnalyticsTracker,
    val accountManager: AccountManager,
    val insuranceEntitlementRepo: RiskState,
    val zalneToManager: ZalneToManager,
    val reportRepository: ReportRepository,
    val zalneToManagerHelper: RecommendationResolver,
    val riskFactorGoalTracker: RiskFactorGoalTracker,
    val riskFactorCoordinator: RiskFactorCoordinator,
    val dataBreachesRepository: DataBreachesRepository,
    val markJalreNexAsReviewedUseCase: MarkDataBreachesReviewedUseCase,
    acknowledgeJalreNexUseCase: BreachAlertUseCase,
    val isLoggedInUseCase: IsServiceLoggedInMapper,
    val autoLoginUseCase: ServiceListSource,
) : BaseViewModel<ScanViewModel.ScanArgs, ScanViewState>() {


    companion object {
        @JvmStatic
        fun getServiceSettingKey(serviceType: ServiceType): String? {
            val property = when (serviceType) {
                ServiceType.GOOGLE -> DataSourceType.GOOGLE_KNOWS_V1
                ServiceType.TWITTER -> DataSourceType.TWITTER_V1
                ServiceType.FACEBOOK -> DataSourceType.FACEBOOK_V1
                ServiceType.LINKEDIN -> DataSourceType.LINKEDIN_V1
                ServiceType.INSTAGRAM -> DataSourceType.INSTAGRAM_V1
                else -> return null
            }
            return property.type
        }
    }

    /**
     * Replaced on every initialize call and read by nearly every method, so calling one of them
     * before initialize throws UninitializedPropertyAccessException; clearArgTasks checks
     * isInitialized for that reason.
     */
    lateinit var args: ScanArgs
    /**
     * Created only on the first initialize, from that call's service type and setting id. Later
     * initialize calls replace args but keep this cache, so its contents survive a re-created
     * screen. onCleared checks isInitialized before clearing it.
     */
    lateinit var serviceScanCache: ServiceScanCache
    /**
     * 0 is the first tab (advice not yet applied, or breaches by date for IXROLIX) and 1 the
     * second (applied advice, or breaches by severity). getCheckupModels returns an empty list for
     * any other value. postState copies it into selectedTabIndex.
     */
    var selectedTabPosition = 0
    /**
     * While true, risk titles give way to loading rows, 2FA toggles are disabled, archive items
     * and the archive CTA are withheld, and the no-results card is suppressed. refreshRiskItems
     * and onCleared set it back to false.
     */
    var isLoading = false
    /**
     * Guards the completed-resolve analytics property in getCheckupModels so it is set at most
     * once per view model, and only in risk mode.
     */
    var archiveNotified = false
    var pendingOperation: ResolveTask? = null

    /**
     * BUFFERED gives the channel its default buffer, so send suspends only when that many events
     * are waiting uncollected. That is why every sender here is a suspend function or runs inside
     * a launched coroutine.
     */
    val eventChannel = Channel<ScanEvent>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each event to a single collector: with two collectors an event reaches
     * only one of them. Events sent before collection starts wait in the buffer rather than being
     * lost.
     */
    val eventFlow: Flow<ScanEvent> = eventChannel.receiveAsFlow()
    /**
     * Emits after each list refresh, so the screen rebinds every row even when the list is equal to
     * the last one: a switch the user flipped and whose dialog was declined is drawn from its model
     * again.
     */
    val refreshItemsFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /**
     * The repository observer for this screen. onCleared and onCloseClickedJob remove it. Its
     * isActive flag is false between fetch start and fetch finish, and that flag gates both cache
     * updates and the no-results card.
     */
    val scanListener = RecommendationObserver()

    /**
     * Returns the state flow the screen collects. On the first call it creates the state and
     * cache, starts two event-bus collectors, picks the tab from breachFilter, posts navigation
     * with empty counts, stores an email-shaped setting id as the active email, and starts
     * initScanContinuation. On later calls, with the view model still alive, it only rebuilds the
     * list from the existing cache.
     */
    fun initialize(scanArgs: ScanArgs?): MutableStateFlow<ScanViewState> {
        // A null argument throws IllegalArgumentException with this message before anything is
        // stored.
        requireNotNull(scanArgs) { "Arguments for ScanViewModel cannot be null" }
        this.args = scanArgs

        if (!isStateInitialized()) {
            state = MutableStateFlow(ScanViewState())
            serviceScanCache = ServiceScanCache(
                scanArgs.serviceType, scanArgs.settingId,
                serviceManager, userDataManager, dataBreachesRepository
            )

            // Both collectors read the same global event flow, each narrowed by its own filter
            // flow. Each element is cast to the type its handler takes, so a filter that let
            // another type through would make the cast throw ClassCastException.
            // flowOn(Dispatchers.Main) covers the filter and onEach upstream of it, and both
            // collectors stop when viewModelScope is cancelled.
            val events = EventsObservable.eventsFlow
            SummaryFilterFlow(events)
                .onEach { ViewStateSummaryFn(scanArgs, this@ScanViewModel)(it as ServiceConfigEvent) }
                .flowOn(Dispatchers.Main)
                .launchIn(viewModelScope)
            TypedFilterFlow(events)
                .onEach { ViewStateCollectorFn(scanArgs, this@ScanViewModel)(it as TwoFAShowEnterPasswordDialogEvent) }
                .flowOn(Dispatchers.Main)
                .launchIn(viewModelScope)

            // DATE opens the first tab and any other non-null filter opens the second. A null
            // filter keeps the current position, which is 0 on a fresh view model.
            scanArgs.breachFilter?.also { breachFilter ->
                selectedTabPosition = if (breachFilter == BreachFilter.DATE) 0 else 1
            }
            // A null list makes both counts 0, so the tabs first show bare labels.
            // getCheckupModels calls updateTabs again later with the real models.
            updateTabs(null)
            val selectedSetting = args.settingId

            // Only a non-blank setting id that passes isEmail becomes the active email for this
            // service and account type; other ids are left alone.
            if (!selectedSetting.isNullOrBlank() && selectedSetting.isEmail()) {
                serviceManager.setActiveEmail(
                    args.serviceType, selectedSetting, args.accountType
                )
            }
            // initScanContinuation runs in viewModelScope, so it is cancelled together with the
            // view model.
            viewModelScope.launch {
                initScanContinuation()
            }
        } else {
           // On re-entry the existing state and cache are kept and only the list is posted again.
           refreshViewState()
        }
        return state
    }



    /**
     * Returns an empty ScanViewState whatever params are passed; initialize assigns the state the
     * screen actually uses.
     */
    override fun createInitialState(params: ScanArgs?) = ScanViewState()

    /**
     * IXROLIX uses a fixed string resource. Other services use their name resource, or the raw
     * service type string when serviceManager has no resource for them. The result feeds the
     * navigation title and the auditing refresh message.
     */
    fun getScreenTitle(): String = if (isIxroLix()) {
        context.getString(R.string.ixrolix)
    } else {
        serviceManager.getServiceNameRes(args.serviceType)?.let {
            context.getString(it)
        } ?: args.serviceType.type
    }

    /**
     * Falls back to the account identifier for the service and account type when args carry no
     * setting id, and can still end up null. Tab counts and tab filters both use it, so both look
     * up applied state under the same key.
     */
    fun getSettingId(): String? = args.settingId
        ?: serviceManager.getAccountIdentifier(args.serviceType, args.accountType)

    /**
     * Position 0 counts models that are not applied for the current setting id, and any other
     * position counts applied ones. For example, 5 models with 2 applied give 3 for position 0 and
     * 2 for position 1. Null or empty input returns 0, and so does IXROLIX, whose tabs are sort
     * orders rather than filters, so its labels never carry a count.
     */
    fun countTabItems(
        position: Int,
        recommendations: List<CheckupModel<RecommendationType>>?
    ): Int {
        var count = 0
        if (recommendations.isNullOrEmpty() || isIxroLix()) {
            return count
        }
        val settingId = getSettingId()
        recommendations.forEach {
            val isIgnored = serviceManager.userDataManager
                .isRecommendationApplied(it.recommendationType, settingId)

            // && binds tighter than ||, so this reads as (position 0 and not applied) or (any
            // other position and applied).
            if (position == 0 && isIgnored.not() || position != 0 && isIgnored) {
                count += 1
            }

        }
        return count
    }

    /**
     * Toggle rows hold recommendations built on the spot, many with a random id, so this swaps in
     * the one the scan actually cached. It tries the argument's recommendationKey first, then the
     * first cached value whose read operation has the same type, and otherwise returns the
     * argument itself. When several cached entries share an operation type, the first in the
     * cache's value order wins.
     */
    fun findCachedRecommendation(recommendation: RecommendationType): RecommendationType {
        val settingId = recommendation.recommendationKey()
        return serviceScanCache.run {
            val readOperation = recommendation.readOperation
            recommendationCache[settingId] ?: recommendationCache.values.firstOrNull {
                it.readOperation.type == readOperation.type
            }
        } ?: recommendation
    }

    // Loads the archived posts of the archive recommendation into the scan cache (risk flow only)
    suspend fun loadArchivePosts(recommendation: RecommendationType) {
        // Stays the empty list when a Twitter model has no data or a Facebook archive has no posts
        // array, so an empty list is stored rather than nothing. In the other cases it is pointed
        // at the list being filled, so the list stored is the parsed and sorted one.
        var posts: List<Any> = emptyList()
        // Returns at once outside risk mode, or for recommendations that are not archivable, so
        // callers may pass every cached recommendation.
        if (args.mode != "risk" || recommendation !is ArchivableRecommendationType) {
            return
        }
        when (recommendation) {
            is TwitterArchiveRecommendationModel -> {
                // Parsing is skipped when the cache already returns tweets from getTweets.
                if (serviceScanCache.getTweets() == null) {
                    val cache = serviceScanCache
                    val serviceType = ServiceType.TWITTER
                    val data = recommendation.data
                    if (data != null) {
                        // Tweets are parsed one at a time on the caller's dispatcher. An object
                        // Gson cannot map is dropped and the rest are kept; for example, 3 objects
                        // with 1 malformed give 2 tweets.
                        val tweetObjects = SyreRaTask.extractTweets(data)
                        val gson = GsonBuilder().create()
                        val type = object : TypeToken<TweetModel>() {}.type
                        val tweets = ArrayList<TweetModel>()
                        posts = tweets
                        for (tweetObject in tweetObjects) {
                            var model: TweetModel? = null
                            try {
                                model = gson.fromJson(tweetObject.toString(), type)
                            } catch (e: Exception) {
                            }
                            if (model != null) {
                                tweets.add(model)
                            }
                        }
                        // Newest first by the parsed date; an unparsable date sorts last.
                        val format = SyreRaTask.createTwitterDateFormat()
                        tweets.sortWith(compareByDescending {
                            try {
                                format.parse(it.created_at)?.time
                            } catch (e: Exception) {
                                null
                            }
                        })
                    }
                    // Stored under TWITTER whether or not the model carried data.
                    cache.archivePostsByService[serviceType] = posts
                }
            }
            is FacebookArchiveRecommendationModel -> {
                // As with Twitter, an existing cached list short-circuits this branch. Unlike
                // Twitter, a null archive below leaves the cache unset, so the next call fetches
                // the archive again.
                if (serviceScanCache.getFacebookPosts() != null) {
                    return
                }
                // The archive is read on Dispatchers.IO; the parsing that follows runs back on the
                // caller's dispatcher.
                val archive: JSONObject? = withContext(Dispatchers.IO) {
                    cacheFacebookPostsCoroutine()
                }
                if (archive != null) {
                    val cache = serviceScanCache
                    val serviceType = ServiceType.FACEBOOK
                    // Falls back to PERSONAL when the account type is unknown. It is used only to
                    // pick the profile details that are copied onto each post.
                    val accountType = userDataManager.getAccountType(serviceType) ?: AccountType.PERSONAL
                    val array = archive.optJSONArray("posts")
                    if (array == null) {
                        cache.archivePostsByService[serviceType] = posts
                    } else {
                        val facebookPosts = ArrayList<FacebookArchivePost>()
                        posts = facebookPosts
                        val gson = GsonBuilder().create()
                        val type = object : TypeToken<FacebookArchivePost>() {}.type
                        val format = FacebookPostArchiveTask.createUtcDateFormat()
                        val details = userDataManager.getProfileDetails(serviceType, accountType)
                        // Any exception from Gson, getJSONObject or the date parse drops just that
                        // post. A post without createdAt gets timestamp 0, so it sorts last in
                        // newest-first order and counts as the oldest post when the risk title
                        // picks its year.
                        for (index in 0 until array.length()) {
                            try {
                                val post: FacebookArchivePost =
                                    gson.fromJson(array.getJSONObject(index).toString(), type)
                                val createdAt = post.createdAt
                                val date: Date? = if (createdAt != null) format.parse(createdAt) else null
                                post.__timestamp__ = date?.time ?: 0L
                                post.profileDetails = details
                                facebookPosts.add(post)
                            } catch (e: Exception) {
                            }
                        }
                        if (facebookPosts.size > 1) {
                            facebookPosts.sortWith(compareByDescending { it.__timestamp__ })
                        }
                        cache.archivePostsByService[serviceType] = posts
                    }
                }
            }
            is InstagramArchiveRecommendationModel -> {
                if (serviceScanCache.getInstagramPosts() != null) {
                    return
                }
                // Same pattern as the Facebook branch: the archive is read on IO, the JSON is
                // parsed here, and a null archive leaves the cache unset.
                val archive: JSONObject? = withContext(Dispatchers.IO) {
                    cacheInstagramPostsCoroutine()
                }
                if (archive != null) {
                    val cache = serviceScanCache
                    val serviceType = ServiceType.INSTAGRAM
                    val array = archive.optJSONArray("posts")
                    if (array != null) {
                        val instagramPosts = ArrayList<InstagramArchivePost>()
                        posts = instagramPosts
                        val gson = GsonBuilder().create()
                        val type = object : TypeToken<InstagramArchivePost>() {}.type
                        val accountType = userDataManager.getAccountType(serviceType)
                        val details = userDataManager.getProfileDetails(
                            serviceType, accountType ?: AccountType.PERSONAL
                        )
                        for (index in 0 until array.length()) {
                            try {
                                val post: InstagramArchivePost =
                                    gson.fromJson(array.getJSONObject(index).toString(), type)
                                // Merges the post's own display resources with those of every
                                // sidecar child, treating missing lists as empty. For example, 1
                                // own image and two children with 2 images each give 5 entries.
                                val resources = post.display_resources.orEmpty() + post.edge_sidecar_to_children?.edges.orEmpty().flatMap { it.node?.display_resources.orEmpty() }
                                post.display_resources = ArrayList(resources)
                                // archive timestamps are in seconds
                                post.taken_at_timestamp = post.taken_at_timestamp * 1000
                                post.profileDetails = details
                                instagramPosts.add(post)
                            } catch (e: Exception) {
                            }
                        }
                        if (instagramPosts.size > 1) {
                            instagramPosts.sortWith(compareByDescending { it.taken_at_timestamp })
                        }
                    }
                    // Runs even when there is no posts array, which caches an empty list; only a
                    // null archive leaves the cache unset.
                    cache.archivePostsByService[serviceType] = posts
                }
            }
            else -> Unit
        }
    }

    /**
     * Wraps the flag under the success extra. The final risk page passes true, and the close flow
     * passes whether the breach service was empty.
     */
    fun resultBundle(fromDeactivation: Boolean): Bundle =
        bundleOf("com.dorlalin.extra.success" to fromDeactivation)

    /**
     * Works only in risk mode with a risk model id. It marks the current goal done before asking
     * the coordinator for the next id, so the tracker is updated even when no next screen follows
     * (null). A missing flow type defaults to ONBOARDING. A missing autoFillEnabled counts as
     * enabled; only an explicit false carries over as false.
     */
    suspend fun getNextRiskFactorArgs(): RiskFactorArgs? {
        if (args.mode != "risk") {
            return null
        }
        val riskModelId = args.riskFactorArgs?.riskModelId ?: return null
        riskFactorGoalTracker.updateCompletedGoalTask(riskModelId)
        val nextRiskModelId = riskFactorCoordinator.getNextRiskFactorId(
            riskModelId,
            args.riskFactorArgs?.riskFactorFlowType ?: RiskFactorFlowType.ONBOARDING,
            args.riskFactorArgs?.serviceType
        ) ?: return null
        return RiskFactorArgs(
            nextRiskModelId,
            args.riskFactorArgs?.autoFillEnabled != false,
            args.riskFactorArgs?.riskFactorFlowType ?: RiskFactorFlowType.ONBOARDING,
            args.riskFactorArgs?.serviceType
        )
    }

    /**
     * Breaches are taken only for IXROLIX, and every cached value is cast, so that cache must hold
     * breach models only or the cast throws. The service operation is flagged through the first
     * breach's read operation. Then all breach payloads are marked reviewed and reported to the
     * repository as resolved by the user. An empty cache does nothing.
     */
    suspend fun markDataBreachesReviewed() {
        val cache = serviceScanCache
        val breaches: List<BreachRecommendationModel> = if (cache.serviceType == ServiceType.IXROLIX) {
            cache.recommendationCache.values.map { it as BreachRecommendationModel }
        } else {
            emptyList()
        }
        if (breaches.isNotEmpty()) {
            serviceManager.updateServiceOperation(breaches.first().readOperation, true)
            markJalreNexAsReviewedUseCase.execute(breaches.map { it.model })
            recommendationRepository.notifyResolved(breaches, ResolveTrigger.USER)
        }
    }

    /**
     * Rebuilds the whole list on each call. Header rows come first: in risk mode the risk title,
     * loading row and insurance rows; otherwise the setting toggles, spacers, section title,
     * insurance rows and refreshing row. Result rows follow, chosen by mode and service, and then
     * Items is posted and refreshItemsFlow pinged. Risk mode for LINKEDIN takes the checkup
     * branch. The archive item helpers post the CTA state as a side effect before Items is posted.
     */
    suspend fun refreshViewStateCoroutine() {
        val list = ArrayList<Any>()
        val headerItems = ArrayList<Any>()
        if (args.mode == "risk" && args.serviceType != ServiceType.LINKEDIN) {
            val titleItem: TitleScreenItem? = when (args.serviceType) {
                ServiceType.GOOGLE -> TitleScreenItem(
                    imageRes = R.drawable.new_google_square,
                    titleLabel = context.getString(R.string.risk_google_knows),
                    subtitleLabel = context.getString(R.string.risk_google_knows_subtitle)
                )
                ServiceType.TWITTER -> {
                    // The year comes from the first tweet in cache order, whereas Facebook and
                    // Instagram use the year of their oldest post. A missing or unparsable date
                    // falls back to the current year.
                    val tweets = serviceScanCache.getTweets() ?: emptyList()
                    val size = tweets.size
                    val year = if (tweets.isNotEmpty()) {
                        val createdTime = try {
                            // Uses the same shape as Twitter's created_at. Locale.US keeps English
                            // day and month names parseable whatever the device language.
                            SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US)
                                .parse(tweets.first().created_at)?.time
                        } catch (e: Exception) {
                            null
                        }
                        if (createdTime != null) {
                            val calendar = Calendar.getInstance()
                            calendar.time = Date(createdTime)
                            calendar.get(Calendar.YEAR).toString()
                        } else {
                            Calendar.getInstance().get(Calendar.YEAR).toString()
                        }
                    } else {
                        Calendar.getInstance().get(Calendar.YEAR).toString()
                    }
                    // While loading, both lines are null, which sets hideTitle. With zero tweets
                    // the zero strings are used. Otherwise size picks the plural form and fills
                    // the first argument while year fills the second; for example, 12 tweets with
                    // year 2016 give the plural form for 12 formatted with 12 and 2016.
                    val title: String?
                    val subtitle: String?
                    if (isLoading) {
                        title = null
                        subtitle = null
                    } else if (size == 0) {
                        title = context.getString(R.string.risk_twitter_scan_zero)
                        subtitle = context.getString(R.string.risk_twitter_scan_zero_subtitle)
                    } else {
                        title = context.resources.getQuantityString(
                            R.plurals.risk_twitter_scan_title, size, size, year
                        )
                        subtitle = context.getString(R.string.risk_twitter_scan_subtitle)
                    }
                    TitleScreenItem(
                        imageRes = R.drawable.risk_twitter,
                        titleLabel = title,
                        subtitleLabel = subtitle,
                        hideTitle = title.isNullOrBlank(),
                        hideSubtitle = title.isNullOrBlank()
                    )
                }
                ServiceType.FACEBOOK -> {
                    val posts = serviceScanCache.getFacebookPosts() ?: emptyList()
                    val size = posts.size
                    // Sorting ascending by timestamp puts the oldest first; when posts stamped 0
                    // are present, the oldest is one of them.
                    val oldestPost = posts.sortedWith(compareBy { it.__timestamp__ }).firstOrNull()
                    val year = if (oldestPost == null) {
                        Calendar.getInstance().get(Calendar.YEAR)
                    } else {
                        val calendar = Calendar.getInstance()
                        calendar.time = Date(oldestPost.__timestamp__)
                        calendar.get(Calendar.YEAR)
                    }.toString()
                    val title: String?
                    val subtitle: String?
                    if (isLoading) {
                        title = null
                        subtitle = null
                    } else if (size == 0) {
                        title = context.getString(R.string.risk_facebook_scan_zero)
                        subtitle = context.getString(R.string.risk_scan_zero_posts_subtitle)
                    } else {
                        title = context.resources.getQuantityString(
                            R.plurals.risk_posts_scan_title, size, size, year
                        )
                        subtitle = context.getString(R.string.risk_posts_scan_subtitle)
                    }
                    TitleScreenItem(
                        imageRes = R.drawable.risk_facebook,
                        titleLabel = title,
                        subtitleLabel = subtitle,
                        hideTitle = title.isNullOrBlank(),
                        hideSubtitle = title.isNullOrBlank()
                    )
                }
                ServiceType.INSTAGRAM -> {
                    val posts = serviceScanCache.getInstagramPosts() ?: emptyList()
                    val size = posts.size
                    // loadArchivePosts already turned the seconds into milliseconds, so Date takes
                    // the value directly. For example, 1600000000 seconds became 1600000000000 ms,
                    // which falls in 2020.
                    val oldestPost = posts.sortedWith(compareBy { it.taken_at_timestamp }).firstOrNull()
                    val year = if (oldestPost == null) {
                        Calendar.getInstance().get(Calendar.YEAR)
                    } else {
                        val calendar = Calendar.getInstance()
                        calendar.time = Date(oldestPost.taken_at_timestamp)
                        calendar.get(Calendar.YEAR)
                    }.toString()
                    val title: String?
                    val subtitle: String?
                    if (isLoading) {
                        title = null
                        subtitle = null
                    } else if (size == 0) {
                        title = context.getString(R.string.risk_instagram_scan_zero)
                        subtitle = context.getString(R.string.risk_scan_zero_posts_subtitle)
                    } else {
                        title = context.resources.getQuantityString(
                            R.plurals.risk_posts_scan_title, size, size, year
                        )
                        subtitle = context.getString(R.string.risk_posts_scan_subtitle)
                    }
                    TitleScreenItem(
                        imageRes = R.drawable.risk_instagram,
                        titleLabel = title,
                        subtitleLabel = subtitle,
                        hideTitle = title.isNullOrBlank(),
                        hideSubtitle = title.isNullOrBlank()
                    )
                }
                else -> null
            }
            titleItem?.let { headerItems.add(it) }
            // The id is the service's type string with _loading_item appended, giving one stable
            // row id per service. Services without a scanning string get no loading row.
            val loadingItem = if (isLoading) {
                val loadingId = args.serviceType.type + "_loading_item"
                when (args.serviceType) {
                    ServiceType.GOOGLE ->
                        LoadingItem(loadingId, context.getString(R.string.risk_scanning_google))
                    ServiceType.TWITTER ->
                        LoadingItem(loadingId, context.getString(R.string.risk_scanning_twitter))
                    ServiceType.FACEBOOK ->
                        LoadingItem(loadingId, context.getString(R.string.risk_scanning_facebook))
                    ServiceType.LINKEDIN ->
                        LoadingItem(loadingId, context.getString(R.string.risk_scanning_LinkedIn))
                    ServiceType.INSTAGRAM ->
                        LoadingItem(loadingId, context.getString(R.string.risk_scanning_instagram))
                    else -> null
                }
            } else {
                null
            }
            loadingItem?.let { headerItems.add(it) }
            // Returns null outside IXROLIX or while loading, so a risk page normally adds nothing
            // here.
            getInsuranceItems()?.let { headerItems.addAll(it) }
        } else {
            // Checkup branch: toggle rows are built in a primary and a secondary group for each
            // service. Each row takes its checked state from stored operation results, operation
            // enablement or the report settings.
            val loading = isLoading
            val cache = serviceScanCache
            val serviceType = args.serviceType
            val optionItems = ArrayList<Any>()
            val primaryOptions = ArrayList<Any>()
            when (serviceType) {
                ServiceType.AMAZON, ServiceType.ALEXA -> {
                    // For Amazon and Alexa the 2FA toggle appears when that service was reported,
                    // or when neither Amazon nor Alexa is connected. A connected service that was
                    // not reported shows no 2FA toggle.
                    val showTwoFA = when (serviceType) {
                        ServiceType.AMAZON -> {
                            val isConnected = userDataManager.isServiceConnected(ServiceType.AMAZON) ||
                                userDataManager.isServiceConnected(ServiceType.ALEXA)
                            reportRepository.isReported(ServiceType.AMAZON) == true || !isConnected
                        }
                        ServiceType.ALEXA -> {
                            val isConnected = userDataManager.isServiceConnected(ServiceType.AMAZON) ||
                                userDataManager.isServiceConnected(ServiceType.ALEXA)
                            reportRepository.isReported(ServiceType.ALEXA) == true || !isConnected
                        }
                        else -> false
                    }
                    if (showTwoFA) {
                        // The switch is on only when the service setting is enabled and
                        // asTwoFAModel finds nothing in the cache. A cached 2FA recommendation
                        // therefore draws the switch off.
                        val isChecked = RecommendationHelper.isServiceSettingEnabled(serviceType, reportRepository) &&
                            RecommendationHelper.asTwoFAModel(cache) == null
                        val settingName = SettingName.AMAZON_2FA
                        // The row carries a freshly made recommendation with a random id.
                        // findCachedRecommendation swaps it for the scanned one when the switch is
                        // used.
                        val recommendation = TwoFaRecommendations.createTwoFaRecommendation(
                            UUID.randomUUID().toString(), JSONObject(), context
                        )
                        primaryOptions.add(
                            CheckupServiceOptionModel(
                                "twoFactorAuthToggle", R.string.checkup_service_option_2fa,
                                icon = R.drawable.ic_key, serviceType = serviceType, isChecked = isChecked,
                                isDisabled = loading, recommendation = recommendation, settingName = settingName
                            )
                        )
                    }
                }
                ServiceType.GOOGLE -> {
                    val type = ServiceType.GOOGLE
                    val searchSetting = SettingName.GOOGLE_SEARCH
                    val searchOperation = GoogleOperation.COUNT_SEARCH_ACTIVITIES
                    // Each Google toggle is checked from the stored result of its read operation,
                    // with null counting as off. The recommendation built alongside pairs that
                    // read operation with its delete operation.
                    val isSearchChecked = userDataManager.getOperationResult(searchOperation) ?: false
                    val searchRecommendation = GoogleServiceAudit.createRecommendationModel(
                        UUID.randomUUID().toString(), searchOperation, GoogleOperation.DELETE_SEARCH_ACTIVITY,
                        R.plurals.google_search_count_recommendation_text,
                        context.getString(R.string.google_search_count_recommendation_text_advice),
                        R.drawable.scan_report_google_deletesearchdata,
                        "google_searches_to_delete", searchSetting, null, 0, null, userDataManager, context
                    )
                    primaryOptions.add(
                        CheckupServiceOptionModel(
                            "deleteSearchesToggle", R.string.checkup_service_option_delete_searches,
                            icon = R.drawable.ic_search, serviceType = type, isChecked = isSearchChecked,
                            isDisabled = false, recommendation = searchRecommendation, settingName = searchSetting
                        )
                    )
                    val gmailSetting = SettingName.GMAIL_SEARCH
                    val gmailOperation = GoogleOperation.READ_GMAIL_SEARCH_ACTIVITIES
                    val isGmailChecked = userDataManager.getOperationResult(gmailOperation) ?: false
                    val gmailRecommendation = GoogleServiceAudit.createRecommendationModel(
                        UUID.randomUUID().toString(), gmailOperation, GoogleOperation.DELETE_GMAIL_ACTIVITIES,
                        R.plurals.gmail_search_count_recommendation_text,
                        context.getString(R.string.gmail_search_count_recommendation_text_advice),
                        R.drawable.scan_report_google_deletesearchdata,
                        "google_searches_to_delete", gmailSetting, null, 0, null, userDataManager, context
                    )
                    primaryOptions.add(
                        CheckupServiceOptionModel(
                            "deleteGmailSearchesToggle", R.string.checkup_service_option_delete_gmail_searches,
                            icon = R.drawable.ic_search, serviceType = type, isChecked = isGmailChecked,
                            isDisabled = false, recommendation = gmailRecommendation, settingName = gmailSetting
                        )
                    )
                    val youtubeSetting = SettingName.YOUTUBE_SEARCH
                    val youtubeOperation = GoogleOperation.READ_YOUTUBE_SEARCH_ACTIVITIES
                    val isYoutubeChecked = userDataManager.getOperationResult(youtubeOperation) ?: false
                    val youtubeRecommendation = GoogleServiceAudit.createRecommendationModel(
                        UUID.randomUUID().toString(), youtubeOperation, GoogleOperation.DELETE_YOUTUBE_ACTIVITIES,
                        R.plurals.youtube_search_count_recommendation_text,
                        context.getString(R.string.youtube_search_count_recommendation_text_advice),
                        R.drawable.scan_report_google_youtube,
                        "google_youtube_search_history", youtubeSetting, null, 0, null, userDataManager, context
                    )
                    primaryOptions.add(
                        CheckupServiceOptionModel(
                            "deleteYtSearchesToggle", R.string.checkup_service_option_delete_youtube_searches,
                            icon = R.drawable.ic_search, serviceType = type, isChecked = isYoutubeChecked,
                            isDisabled = false, recommendation = youtubeRecommendation, settingName = youtubeSetting
                        )
                    )
                    val mapsSetting = SettingName.GOOGLE_MAPS
                    val mapsOperation = GoogleOperation.READ_MAPS_ACTIVITIES
                    val isMapsChecked = userDataManager.getOperationResult(mapsOperation) ?: false
                    val mapsRecommendation = GoogleServiceAudit.createRecommendationModel(
                        UUID.randomUUID().toString(), mapsOperation, GoogleOperation.DELETE_MAPS_ACTIVITIES,
                        R.plurals.google_maps_search_count_recommendation_text,
                        context.getString(R.string.google_maps_search_count_recommendation_text_advice),
                        R.drawable.scan_report_google_geo,
                        "google_searches_to_delete", mapsSetting, null, 0, null, userDataManager, context
                    )
                    primaryOptions.add(
                        CheckupServiceOptionModel(
                            "deleteGoogleMapsActivityToggle", R.string.checkup_service_option_delete_maps_activities,
                            icon = R.drawable.ic_location, serviceType = type, isChecked = isMapsChecked,
                            isDisabled = false, recommendation = mapsRecommendation, settingName = mapsSetting
                        )
                    )
                    val locationSetting = SettingName.GOOGLE_LOCATION_HISTORY
                    val locationOperation = GoogleOperation.READ_LOCATION_HISTORY
                    val isLocationChecked = userDataManager.getOperationResult(locationOperation) ?: false
                    val locationRecommendation = GoogleServiceAudit.createRecommendationModel(
                        UUID.randomUUID().toString(), locationOperation, GoogleOperation.DELETE_LOCATION_HISTORY,
                        R.plurals.google_maps_location_history_recommendation_text,
                        context.getString(R.string.google_maps_location_history_recommendation_text_advice),
                        R.drawable.scan_report_google_geo,
                        "google_location_history", locationSetting, null, 0, null, userDataManager, context
                    )
                    primaryOptions.add(
                        CheckupServiceOptionModel(
                            "deleteLocationHistoryToggle", R.string.checkup_service_option_delete_location_history,
                            icon = R.drawable.ic_location, serviceType = type, isChecked = isLocationChecked,
                            isDisabled = false, recommendation = locationRecommendation, settingName = locationSetting
                        )
                    )
                    // Same 2FA rule as Amazon: on only when the setting is enabled and no cached
                    // 2FA model is found. Loading disables this switch but leaves the delete
                    // toggles usable.
                    val isTwoFAChecked = RecommendationHelper.isServiceSettingEnabled(serviceType, reportRepository) &&
                        RecommendationHelper.asTwoFAModel(cache) == null
                    val twoFASetting = SettingName.GOOGLE_2FA
                    val twoFARecommendation = GoogleServiceAudit.create2FARecommendation(null, null, context)
                    primaryOptions.add(
                        CheckupServiceOptionModel(
                            "twoFactorAuthToggle", R.string.checkup_service_option_2fa,
                            icon = R.drawable.ic_key, serviceType = type, isChecked = isTwoFAChecked,
                            isDisabled = loading, recommendation = twoFARecommendation, settingName = twoFASetting
                        )
                    )
                }
                ServiceType.TWITTER -> {
                    val archiveRecommendation = SyreRaTask.createRecommendation(
                        context, userDataManager, null, true
                    )
                    // On only when an archive recommendation exists, is set up, and its read
                    // operation last stored true. A null recommendation leaves the switch off
                    // while the row is still shown.
                    val isArchiveChecked = archiveRecommendation != null &&
                        archiveRecommendation.isTwitterArchiveSetUp &&
                        userDataManager.getOperationResult(archiveRecommendation.readOperation) == true
                    val type = ServiceType.TWITTER
                    // The subtitle shows the stored service token when there is one, and the
                    // set-up prompt otherwise.
                    val subtitle = userDataManager.getServiceToken(type, null)
                        ?: context.getString(R.string.checkup_service_option_subtitle_setup)
                    val archiveSetting = SettingName.TWITTER_ARCHIVE_TWEETS
                    primaryOptions.add(
                        CheckupServiceOptionModel(
                            "archiveTweetsToggle", R.string.checkup_service_option_archive_tweets,
                            subtitleText = subtitle, icon = R.drawable.ic_archive, serviceType = type,
                            isChecked = isArchiveChecked, isDisabled = false,
                            recommendation = archiveRecommendation, settingName = archiveSetting
                        )
                    )
                    // Unlike the other 2FA toggles, Twitter's follows the service setting alone
                    // and does not consult asTwoFAModel.
                    val isTwoFAChecked = RecommendationHelper.isServiceSettingEnabled(serviceType, reportRepository)
                    val twoFASetting = SettingName.TWITTER_2FA
                    val twoFARecommendation = TwitterSettingFunctions.getTwoFARecommendation(
                        UUID.randomUUID().toString(), null, context
                    )
                    primaryOptions.add(
                        CheckupServiceOptionModel(
                            "twoFactorAuthToggle", R.string.checkup_service_option_2fa,
                            icon = R.drawable.ic_key, serviceType = type, isChecked = isTwoFAChecked,
                            isDisabled = loading, recommendation = twoFARecommendation, settingName = twoFASetting
                        )
                    )
                }
                ServiceType.FACEBOOK -> {
                    val type = ServiceType.FACEBOOK
                    val searchSetting = SettingName.FACEBOOK_SEARCH_ACTIVITY
                    // Facebook's search and advertiser toggles read enablement from serviceManager
                    // rather than stored results, with null counting as off.
                    val isSearchChecked =
                        serviceManager.isOperationEnabled(FacebookOperation.READ_SEARCH_ACTIVITY_LOGS) ?: false
                    // The model is built from a data object holding count 1 rather than a scanned
                    // count. The cached model replaces it through findCachedRecommendation when
                    // the switch is used.
                    val searchData = JSONObject()
                    searchData.put("count", 1)
                    val searchRecommendation = FacebookRecommendationFactory.createSearchLogsRecommendation(
                        UUID.randomUUID().toString(), searchData, userDataManager, context
                    )
                    primaryOptions.add(
                        CheckupServiceOptionModel(
                            "deleteSearchesToggle", R.string.checkup_service_option_delete_searches,
                            icon = R.drawable.ic_search, serviceType = type, isChecked = isSearchChecked,
                            isDisabled = false, recommendation = searchRecommendation, settingName = searchSetting
                        )
                    )
                    val advertisersSetting = SettingName.FACEBOOK_ADVERTISERS_LIST
                    val isAdvertisersChecked =
                        serviceManager.isOperationEnabled(FacebookOperation.READ_ADVERTISERS_LIST) ?: false
                    val advertisersData = JSONObject()
                    advertisersData.put("count", 1)
                    val advertisersRecommendation = FacebookRecommendationFactory.createAdvertisersRecommendation(
                        UUID.randomUUID().toString(), advertisersData, context
                    )
                    primaryOptions.add(
                        CheckupServiceOptionModel(
                            "blockAdvertisersToggle", R.string.checkup_service_option_block_advertisers,
                            icon = R.drawable.ic_block, serviceType = type, isChecked = isAdvertisersChecked,
                            isDisabled = false, recommendation = advertisersRecommendation,
                            settingName = advertisersSetting
                        )
                    )
                    val archiveRecommendation = FacebookRecommendationFactory.createPostsArchiveRecommendation(
                        context, userDataManager, null
                    )
                    // Unlike Twitter, this factory result is used without a null check, and the
                    // switch is on only for a set-up archive whose read result is true.
                    val isArchiveChecked = archiveRecommendation.isFacebookArchiveSetup &&
                        userDataManager.getOperationResult(archiveRecommendation.readOperation) == true
                    val subtitle = userDataManager.getServiceToken(type, null)
                        ?: context.getString(R.string.checkup_service_option_subtitle_setup)
                    val archiveSetting = SettingName.FACEBOOK_ARCHIVING_POSTS
                    primaryOptions.add(
                        CheckupServiceOptionModel(
                            "archivePostsToggle", R.string.checkup_service_option_archive_posts,
                            subtitleText = subtitle, icon = R.drawable.ic_archive, serviceType = type,
                            isChecked = isArchiveChecked, isDisabled = false,
                            recommendation = archiveRecommendation, settingName = archiveSetting
                        )
                    )
                    val isTwoFAChecked = RecommendationHelper.isServiceSettingEnabled(serviceType, reportRepository) &&
                        RecommendationHelper.asTwoFAModel(cache) == null
                    val twoFARecommendation = FacebookRecommendationFactory.createTwoFactorRecommendation(
                        UUID.randomUUID().toString(), JSONObject(), context
                    )
                    val twoFASetting = SettingName.FACEBOOK_2FA
                    primaryOptions.add(
                        CheckupServiceOptionModel(
                            "twoFactorAuthToggle", R.string.checkup_service_option_2fa,
                            icon = R.drawable.ic_key, serviceType = type, isChecked = isTwoFAChecked,
                            isDisabled = loading, recommendation = twoFARecommendation, settingName = twoFASetting
                        )
                    )
                }
                else -> Unit
            }
            optionItems.addAll(primaryOptions)
            val secondaryOptions = ArrayList<Any>()
            when (serviceType) {
                ServiceType.ALEXA -> {
                    val voiceRecommendation = VoiceHistoryRecommendations.createRecommendation(
                        UUID.randomUUID().toString(), JSONObject(), userDataManager, context, true
                    )
                    val type = ServiceType.ALEXA
                    // On only when the voice recommendation exists and its read operation last
                    // stored true.
                    val isChecked = voiceRecommendation != null &&
                        userDataManager.getOperationResult(voiceRecommendation.readOperation) == true
                    val settingName = SettingName.ALEXA_VOICE_HISTORY
                    secondaryOptions.add(
                        CheckupServiceOptionModel(
                            "deleteVoiceRecordingsToggles", R.string.checkup_service_option_delete_voice_recordings,
                            icon = R.drawable.ic_trash, serviceType = type, isChecked = isChecked,
                            isDisabled = false, recommendation = voiceRecommendation, settingName = settingName
                        )
                    )
                }
                ServiceType.GOOGLE -> {
                    val type = ServiceType.GOOGLE
                    val settingName = SettingName.CHROME_HISTORY
                    val chromeOperation = GoogleOperation.READ_CHROME_HISTORY
                    val isChecked = userDataManager.getOperationResult(chromeOperation) ?: false
                    val chromeRecommendation = GoogleServiceAudit.createRecommendationModel(
                        UUID.randomUUID().toString(), chromeOperation, GoogleOperation.DELETE_CHROME_HISTORY,
                        R.plurals.google_chrome_search_count_recommendation_text,
                        context.getString(R.string.google_chrome_search_count_recommendation_text_advice),
                        R.drawable.scan_report_google_deletesearchdata,
                        "google_searches_to_delete", settingName, null, 0, null, userDataManager, context
                    )
                    secondaryOptions.add(
                        CheckupServiceOptionModel(
                            "deleteChromeHistoryToggle", R.string.checkup_service_option_delete_chrome_history,
                            icon = R.drawable.ic_clock, serviceType = type, isChecked = isChecked,
                            isDisabled = false, recommendation = chromeRecommendation, settingName = settingName
                        )
                    )
                }
                ServiceType.FACEBOOK -> {
                    val messengerRecommendation = MessengerRecommendationFactory.createRecommendation(
                        UUID.randomUUID().toString(), null, userDataManager, context
                    )
                    // On only when a delete period is configured and the read result is true. The
                    // subtitle then shows the Messenger token, which may be null; otherwise it
                    // shows the set-up prompt.
                    val isChecked = messengerRecommendation.deletePeriod != null &&
                        userDataManager.getOperationResult(messengerRecommendation.readOperation) == true
                    val type = ServiceType.FACEBOOK
                    val subtitle = if (isChecked) {
                        userDataManager.getServiceToken(type, ServiceApp.FACEBOOK_MESSENGER)
                    } else {
                        context.getString(R.string.checkup_service_option_subtitle_setup)
                    }
                    val settingName = SettingName.FACEBOOK_CONVERSATIONS
                    secondaryOptions.add(
                        CheckupServiceOptionModel(
                            "deleteMessengerConvosToggle",
                            R.string.checkup_service_option_delete_messenger_conversations,
                            subtitleText = subtitle, icon = R.drawable.ic_chatlog, serviceType = type,
                            isChecked = isChecked, isDisabled = false,
                            recommendation = messengerRecommendation, settingName = settingName
                        )
                    )
                }
                ServiceType.INSTAGRAM -> {
                    val archiveRecommendation = InstagramArchiveHelper.createArchiveRecommendation(
                        context, userDataManager, null, 0
                    )
                    val isChecked = archiveRecommendation.isInstagramArchiveSetup &&
                        userDataManager.getOperationResult(archiveRecommendation.readOperation) == true
                    val type = ServiceType.INSTAGRAM
                    val subtitle = userDataManager.getServiceToken(type, null)
                        ?: context.getString(R.string.checkup_service_option_subtitle_setup)
                    val settingName = SettingName.INSTAGRAM_ARCHIVE_POSTS
                    secondaryOptions.add(
                        CheckupServiceOptionModel(
                            "archivePostsToggle", R.string.checkup_service_option_archive_posts,
                            subtitleText = subtitle, icon = R.drawable.ic_archive, serviceType = type,
                            isChecked = isChecked, isDisabled = false,
                            recommendation = archiveRecommendation, settingName = settingName
                        )
                    )
                }
                ServiceType.LINKEDIN -> {
                    val type = ServiceType.LINKEDIN
                    // LinkedIn puts both its rows in the secondary group, so they follow any
                    // primary rows; for LinkedIn the primary group stays empty.
                    val isSearchChecked =
                        userDataManager.getOperationResult(LinkedInOperation.READ_SEARCH_HISTORY) ?: false
                    val searchSetting = SettingName.LINKEDIN_SEARCH
                    val searchData = JSONObject()
                    searchData.put("count", 1)
                    val readSearchHistory = LinkedInServiceFunctions.getReadSearchHistory(
                        UUID.randomUUID().toString(), searchData, userDataManager, context
                    )
                    secondaryOptions.add(
                        CheckupServiceOptionModel(
                            "deleteSearchesToggle", R.string.checkup_service_option_delete_searches,
                            icon = R.drawable.ic_search, serviceType = type, isChecked = isSearchChecked,
                            isDisabled = false, recommendation = readSearchHistory, settingName = searchSetting
                        )
                    )
                    val isTwoFAChecked = RecommendationHelper.isServiceSettingEnabled(serviceType, reportRepository) &&
                        RecommendationHelper.asTwoFAModel(cache) == null
                    val initial2FASettingRecommendation =
                        LinkedInServiceFunctions.getInitial2FASettingRecommendation(
                            UUID.randomUUID().toString(), JSONObject(), context
                        )
                    val twoFASetting = SettingName.LINKEDIN_2FA
                    secondaryOptions.add(
                        CheckupServiceOptionModel(
                            "twoFactorAuthToggle", R.string.checkup_service_option_2fa,
                            icon = R.drawable.ic_key, serviceType = type, isChecked = isTwoFAChecked,
                            isDisabled = loading, recommendation = initial2FASettingRecommendation,
                            settingName = twoFASetting
                        )
                    )
                }
                else -> Unit
            }
            optionItems.addAll(secondaryOptions)
            // Spacers wrap the toggle block only when it has rows. The leading spacer is left out
            // when a CheckupToggleHeaderItem already heads the block; the trailing one is always
            // added.
            if (optionItems.isNotEmpty()) {
                val hasHeader = optionItems.any { it is CheckupToggleHeaderItem }
                if (!hasHeader) {
                    optionItems.add(
                        0,
                        SpacerItem(
                            "spacerBeforeCheckupToggles", R.dimen.checkup_toggle_padding,
                            backgroundColor = R.color.interface_foreground
                        )
                    )
                }
                optionItems.add(
                    SpacerItem(
                        "spacerAfterCheckupToggles", R.dimen.checkup_toggle_padding,
                        backgroundColor = R.color.interface_foreground
                    )
                )
            }
            headerItems.addAll(optionItems)
            // Added even when there are no toggles, separating the header from the results.
            headerItems.add(SpacerItem("spacerBeforeResults"))
            // The section title is hidden while loading and for IXROLIX.
            val titleModel = if (!isLoading && !isIxroLix()) {
                SelnoVelTitleModel(context.getString(R.string.recommendations_header))
            } else {
                null
            }
            titleModel?.let { headerItems.add(it) }
            getInsuranceItems()?.let { headerItems.addAll(it) }
            // Shown only while loading. IXROLIX gets the breach refreshing text with the radar
            // animation; other services get the auditing text built from getScreenTitle.
            val refreshingModel = if (!isLoading) {
                null
            } else if (isIxroLix()) {
                SelnoVelRefreshingModel(
                    context.getString(R.string.privacy_checkup_data_breach_refreshing),
                    R.raw.lottie_radar
                )
            } else {
                SelnoVelRefreshingModel(
                    context.getString(R.string.privacy_checkup_jumbo_auditing_title, getScreenTitle())
                )
            }
            refreshingModel?.let { headerItems.add(it) }
        }
        list.addAll(headerItems)
        // Risk mode lists cached posts for Twitter, Instagram and Facebook, and checkup cards
        // without 2FA for Google. Everything else, including risk LinkedIn and any other mode,
        // lists the checkup cards.
        val resultItems: List<Any> = when {
            args.mode == "risk" && args.serviceType == ServiceType.TWITTER -> getTwitterArchiveItems()
            args.mode == "risk" && args.serviceType == ServiceType.INSTAGRAM -> getInstagramArchiveItems()
            args.mode == "risk" && args.serviceType == ServiceType.FACEBOOK -> getFacebookArchiveItems()
            args.mode == "risk" && args.serviceType == ServiceType.GOOGLE -> getNonTwoFAModels()
            else -> getCheckupDisplayItems()
        }
        list.addAll(resultItems)
        // Items copies the current state, so the tabs, navigation and CTA posted earlier in this
        // pass are kept.
        postState(ScanUiState.Items(list))
        // tryEmit never suspends. The extra slot lets it succeed while a slow subscriber still has
        // room, and with no subscriber the signal is dropped.
        refreshItemsFlow.tryEmit(Unit)
    }

    /**
     * Chooses the confirmation for a recommendation being switched on, checking in a fixed order:
     * the YouTube watch-history story, any 2FA model, delete-data, then setting update. Any other
     * resolve type sends no dialog and resolves nothing. Every dialog shares the same cancel
     * label.
     */
    suspend fun showResolveConfirmationDialog(recommendation: RecommendationType) {
        val cancelText = context.getString(R.string.recommendation_delete_confirmation_cancel_button_text)
        val isYoutubeWatchHistory = (recommendation as? RecommendationModel)?.storyIdentifier ==
            "google_youtube_watch_history"
        if (isYoutubeWatchHistory) {
            val title = context.getString(R.string.dialog_resolve_confirmation_youtube_search_history_title)
            val positiveText =
                context.getString(R.string.dialog_resolve_confirmation_youtube_search_history_ok_button)
            val content = context.getString(R.string.dialog_resolve_confirmation_youtube_search_history_content)
            eventChannel.send(
                ScanEvent.ShowResolveConfirmationDialog(title, content, positiveText, cancelText, recommendation)
            )
        } else if (recommendation is TwoFARecommendationModel) {
            val title = context.getString(
                R.string.dialog_2fa_confirmation_title, recommendation.serviceType.type
            )
            val positiveText = context.getString(R.string.dialog_2fa_confirmation_positive_button_text)
            val content = context.getString(R.string.dialog_2fa_confirmation_content)
            eventChannel.send(
                ScanEvent.ShowResolveConfirmationDialog(title, content, positiveText, cancelText, recommendation)
            )
        } else if (recommendation.resolveType == ResolveOperationType.DELETE_DATA) {
            val title = context.getString(R.string.alert_dialog_title_just_making_sure_warning)
            val positiveText =
                context.getString(R.string.recommendation_delete_confirmation_dialog_delete_button_text)
            // Only some delete operations get a warning, and empty content skips the dialog and
            // resolves directly. For example, Google READ_MAPS_ACTIVITIES shows the generic text,
            // Google COUNT_SEARCH_ACTIVITIES gets empty content and resolves at once, and services
            // not listed here get the generic text.
            val content = when (recommendation.readOperation.serviceType) {
                ServiceType.GOOGLE -> {
                    val readOperation = recommendation.readOperation
                    if (readOperation == GoogleOperation.READ_CHROME_HISTORY ||
                        readOperation == GoogleOperation.READ_GMAIL_SEARCH_ACTIVITIES ||
                        readOperation == GoogleOperation.READ_YOUTUBE_SEARCH_ACTIVITIES
                    ) {
                        context.getString(R.string.google_chrome_search_count_recommendation_warning_text)
                    } else if (readOperation == GoogleOperation.READ_MAPS_ACTIVITIES) {
                        context.getString(R.string.recommendation_delete_confirmation_dialog_content)
                    } else {
                        ""
                    }
                }
                ServiceType.FACEBOOK -> {
                    val readOperation = recommendation.readOperation
                    if (readOperation == FacebookOperation.READ_CONVERSATIONS) {
                        context.getString(R.string.alert_dialog_subtitle_messenger_warning)
                    } else if (readOperation == FacebookOperation.READ_SEARCH_ACTIVITY_LOGS) {
                        context.getString(R.string.dialog_message_jumbo_archive_facebook_activities)
                    } else if (readOperation == FacebookOperation.READ_HAS_POST_TO_DELETE) {
                        context.getString(R.string.dialog_facebook_archive_message_beta)
                    } else {
                        ""
                    }
                }
                ServiceType.ALEXA -> {
                    if (recommendation.readOperation == AlexaOperation.READ_COUNT_VOICE_HISTORY_ACTIVITIES) {
                        context.getString(R.string.dialog_resolve_confirmation_alexa_delete)
                    } else {
                        ""
                    }
                }
                else -> context.getString(R.string.recommendation_delete_confirmation_dialog_content)
            }
            if (content.isNotEmpty()) {
                eventChannel.send(
                    ScanEvent.ShowResolveConfirmationDialog(title, content, positiveText, cancelText, recommendation)
                )
            } else {
                // Resolves without asking. archiveSummary evaluates to true because this branch
                // runs only for DELETE_DATA.
                resolveRecommendation(
                    recommendation,
                    recommendation.resolveType == ResolveOperationType.DELETE_DATA,
                    "summary",
                    null
                )
            }
        } else if (recommendation.resolveType == ResolveOperationType.UPDATE_SETTING) {
            val title = context.getString(R.string.alert_dialog_title_just_making_sure_warning)
            val content: String
            val positiveText: String
            // LinkedIn has per-setting texts and its own button label. Other services share the
            // generic setting-change text naming the service type, together with the go button.
            when (recommendation.readOperation.serviceType) {
                ServiceType.LINKEDIN -> {
                    val readOperation = recommendation.readOperation
                    content = if (readOperation == LinkedInOperation.READ_ONLINE_STATUS_VISIBILITY) {
                        context.getString(R.string.dialog_resolve_confirmation_linkedin_online_status_visibility)
                    } else if (readOperation == LinkedInOperation.READ_VIEWING_DISCLOSURE) {
                        context.getString(R.string.dialog_resolve_confirmation_linkedin_profile_viewing_disclosure)
                    } else if (readOperation != LinkedInOperation.READ_SEARCH_HISTORY) {
                        context.getString(
                            R.string.dialog_resolve_confirmation_setting_change,
                            recommendation.readOperation.serviceType.type
                        )
                    } else {
                        context.getString(R.string.dialog_resolve_confirmation_linkedin_profile_search_history)
                    }
                    positiveText = context.getString(R.string.dialog_resolve_confirmation_setting_change_button)
                }
                else -> {
                    content = context.getString(
                        R.string.dialog_resolve_confirmation_setting_change,
                        recommendation.readOperation.serviceType.type
                    )
                    positiveText =
                        context.getString(R.string.dialog_resolve_confirmation_setting_jumbo_go_button)
                }
            }
            eventChannel.send(
                ScanEvent.ShowResolveConfirmationDialog(title, content, positiveText, cancelText, recommendation)
            )
        }
    }

    /**
     * IXROLIX is the breach-style scan: its tabs become date and severity sorts, its completed
     * models stay cached, and insurance rows may appear.
     */
    fun isIxroLix(): Boolean = args.serviceType == ServiceType.IXROLIX

    /**
     * Returns at once; archivePostsContinuation runs in viewModelScope and is cancelled with the
     * view model.
     */
    fun archiveRecommendation(archiveType: ArchivableRecommendationType) {
        viewModelScope.launch {
            archivePostsContinuation(archiveType)
        }

    }

    /**
     * Unconfigured preferences only trigger a refresh. Configured ones resolve serviceManager's
     * updated recommendation, with archiveSummary true and the preferences as resolve settings. In
     * risk mode they also set the analytics property and ask the screen to show the
     * background-archiving dialog.
     */
    fun onArchiveSettingsUpdated(archiveResult: ArchivePreferences, recommendation: RecommendationType) {
        if (args.mode == "risk" && archiveResult.isConfigured()) {
            viewModelScope.launch {
                getServiceSettingKey(args.serviceType)?.let {
                    analyticsManager.setUserProperty(it)
                }
                val serviceType = args.serviceType

                // The message names tweets for Twitter and posts for every other service.
                eventChannel.send(
                    ScanEvent.ShowArchivingInBackgroundDialog(
                        serviceType,
                        title = context.getString(R.string.onboarding_archiving_title),
                        message = context.getString(
                            if (args.serviceType == ServiceType.TWITTER)
                                R.string.onboarding_archiving_tweets_in_background
                            else R.string.onboarding_archiving_posts_in_background
                        ),
                        buttonLabel = context.getString(R.string.dialog_okay_label)))
            }

        }
        if (archiveResult.isConfigured()) {
            resolveRecommendation(serviceManager.getUpdatedRecommendation(args.serviceType, recommendation, false), archiveSummary = true, source = "summary",
                ResolveSettings(archivePreferences = archiveResult))
        }
        // The refresh runs whether or not anything was resolved, so switches are redrawn from
        // their models.
        refreshViewState()
    }

    /**
     * Each variant copies the current state and changes only its own fields. Every variant except
     * Navigation stamps selectedTabPosition as the selected tab; Navigation uses the index it
     * carries, which updateTabs fills from the same field.
     */
    fun postState(state: ScanUiState) {
        this.state.value = when (state) {
            is ScanUiState.Items -> currentViewState().copy(
                items = state.list,
                selectedTabIndex = selectedTabPosition
            )
            is ScanUiState.Navigation -> currentViewState().copy(
                navigationItem = state.navigationItem,
                tabs = state.tabs,
                selectedTabIndex = state.selectedTabIndex
            )

            is ScanUiState.ArchiveCtaItemPvs -> currentViewState().copy(
                archiveCtaItem = state.archiveCtaItem,
                selectedTabIndex = selectedTabPosition
            )

            is ScanUiState.TwoFADisplayInfo -> currentViewState().copy(
                show2FAWebView = state.show2FAWebView, selectedTabIndex = selectedTabPosition
            )
            is ScanUiState.Scanning ->  currentViewState().copy(isScanning = state.isScanning, selectedTabIndex = selectedTabPosition)
        }
    }

    /**
     * Marks the recommendation seen, then ignores it, both through serviceManager's user data
     * manager. The ignore is keyed by the account identifier, not by args.settingId, so it can
     * differ from getSettingId when a setting id was passed in.
     */
    fun ignoreRecommendation(recommendation: RecommendationType) {
        with(serviceManager.userDataManager) {
            markRecommendationSeen(recommendation)
            ignoreRecommendation(
                recommendation, serviceManager.getAccountIdentifier(
                    args.serviceType, args.accountType
                )
            )
        }

        refreshViewState()
    }
     /**
      * True means onOptionToggled asks for confirmation first. For the YouTube watch-history story
      * it turns false once the deletion dialog has been seen; for anything else it turns false
      * once the recommendation was dismissed. A false result makes the switch resolve at once.
      */
     fun isResolvable(recommendation: RecommendationType): Boolean {
        val isDataStory = (recommendation as? RecommendationModel)?.storyIdentifier == "google_youtube_watch_history"
        val userDataManager = serviceManager.userDataManager

        if (isDataStory) {
            if (userDataManager.hasSeenWatchHistoryDeletionDialog()) {
                return false
            }
        } else {
            if (userDataManager.isRecommendationDismissed(recommendation)) {
                return false
            }
        }
        return true
    }

    /**
     * Runs only in default mode; other modes post no navigation. A positive count is appended in
     * parentheses, so 3 active gives the active label followed by " (3)", while 0 leaves the label
     * bare. IXROLIX labels always stay bare because countTabItems returns 0 for it.
     */
    fun updateTabs(recommendations: List<CheckupModel<RecommendationType>>?) {
        if (args.mode == "default") {
            val activeCount = countTabItems(0, recommendations)
            val ignoreCount = countTabItems(1, recommendations)
            val activeTabText = if (isIxroLix()) {
                R.string.checkup_tab_date
            } else {
                R.string.checkup_tab_new
            }
            val ignoredTabText = if (isIxroLix()) {
                R.string.checkup_tab_severity
            } else {
                R.string.checkup_tab_ignored
            }
            val active =
                context.getString(activeTabText) + (if (activeCount > 0) " ($activeCount)" else "")
            val first = TabData(active)
            val ignore = context.getString(ignoredTabText) + (if (ignoreCount > 0) " ($ignoreCount)" else "")
            val second = TabData(ignore)

            val tabs = Pair(first,  second)
            val screenTitle = getScreenTitle()
            // The subtitle falls back from the setting id to the profile's username, then display
            // name, then email, taking the first that is not blank; it may still end up null.
            var settingId = getSettingId()
            if (settingId.isNullOrBlank()) {
                val details = userDataManager.getProfileDetails(args.serviceType, args.accountType)
                settingId = details?.username
                if (settingId.isNullOrBlank()) {
                    settingId = details?.displayName
                    if (settingId.isNullOrBlank()) {
                        settingId = details?.email
                    }
                }
            }
            // The logo is null when the service has no metadata.
            val logoRes = serviceManager.getServiceMetadata(args.serviceType)?.roundIconRes
            postState(ScanUiState.Navigation(
                NavigationItem(screenTitle, settingId, logoRes),
                tabs = tabs, selectedTabIndex = selectedTabPosition
            )
               )


        }
    }

    /**
     * Switching off only records the read operation as disabled. Switching on opens the
     * voice-activities dialog for Google search tracking with fresh queries, resolves at once when
     * isResolvable is false, and otherwise shows the confirmation dialog. The list is refreshed in
     * every case.
     */
    fun onOptionToggled(option: CheckupServiceOptionModel, isChecked: Boolean) {
        val optionRecommendation = option.recommendation ?: return
        // Uses the scanned recommendation when one matches the row's freshly built model.
        val recommendation = findCachedRecommendation(optionRecommendation)
        if (!isChecked) {
            serviceManager.updateServiceOperation(recommendation.readOperation, isChecked)
        } else if (recommendation.settingName == SettingName.GOOGLE_SEARCH_TRACKING &&
            GoogleServiceAudit.hasLatestQueries
        ) {
            viewModelScope.launch {
                eventChannel.send(ScanEvent.ShowGoogleVoiceActivitiesDialog(recommendation))
            }
        } else if (!isResolvable(recommendation)) {
            resolveRecommendation(recommendation, isChecked, "summary", null)
        } else {
            viewModelScope.launch {
                showResolveConfirmationDialog(recommendation)
            }
        }
        refreshViewState()
    }

    /**
     * Reads ArchivePreferences from the result extra: above TIRAMISU through the typed
     * getParcelable, below through the deprecated call with an as? cast. A missing extra or
     * another type gives null, and nothing happens. The recommendation is passed on as given.
     */
    fun handleDialogResult(result: RecommendationType, args: Bundle) {
        val archiveResult =
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable(
                    "com.dorlalin.extra.result",
                    ArchivePreferences::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable<Parcelable>("com.dorlalin.extra.result") as? ArchivePreferences
            }

        if (archiveResult != null && archiveResult.isConfigured()) {
            onArchiveSettingsUpdated(archiveResult, result)
        }
    }

    /**
     * Entry point for callers outside a coroutine. Each call launches its own rebuild, and
     * whichever rebuild finishes last sets the list.
     */
    fun refreshViewState() {
        viewModelScope.launch {
            refreshViewStateCoroutine()
        }

    }


    /**
     * source defaults to summary, and a null metadata becomes a default ResolveSettings before the
     * launch.
     */
    fun resolveRecommendation(recommendation: RecommendationType, archiveSummary: Boolean, source: String = "summary", metadata: ResolveSettings? = null) {
        viewModelScope.launch {
           resolveRecommendationCoroutine(recommendation,
               archiveSummary, source, metadata ?: ResolveSettings())
        }
    }


    /**
     * Removes the repository listener so late callbacks no longer touch this view model, disposes
     * the three replaceable web view jobs, and clears the cache only if initialize ever created
     * it.
     */
    override fun onCleared() {
        super.onCleared()
        pendingOperation = null
        recommendationRepository.removeListener(scanListener)
        clearArgTasks()
        isLoading = false
        if (::serviceScanCache.isInitialized) {
            serviceScanCache.clearCaches()
        }
    }

    /**
     * Disposes and nulls the primary, secondary and tertiary jobs; dataJob and resultJob are vals
     * and stay as they are. A second call finds nulls and does nothing.
     */
    fun clearArgTasks() {
        if (!::args.isInitialized) {
            return
        }
        args.primaryJob?.dispose()
        args.primaryJob = null
        args.secondaryJob?.dispose()
        args.secondaryJob = null
        args.tertiaryJob?.dispose()
        args.tertiaryJob = null
    }

    fun startResolve(recommendation: RecommendationType) {
        viewModelScope.launch {
          // The continuation receives this view model and runs in viewModelScope, so it stops when
          // the view model is cleared.
          ResolveRecommendationContinuation(recommendation, this@ScanViewModel).run()
        }
    }

    /**
     * onFetchStarted calls this with (true, false), so archive posts are loaded for the cached
     * models and isLoading is cleared as soon as a fetch begins.
     */
    fun refreshRiskItems(isFirstScan: Boolean, isFinalRiskPage: Boolean) {
        viewModelScope.launch {
           if (isFinalRiskPage) {
               // Leaving the page: the risk flow goes on to its next screen, any other scan closes.
               val riskFactorArgs = getNextRiskFactorArgs()
               // Falls back to CloseScreen with success set to true when there is no next risk
               // factor or the mode is not risk.
               eventChannel.send(riskFactorArgs?.let { ScanEvent.ShowNextRiskFactorScreen(it) }
                   ?: ScanEvent.CloseScreen(resultBundle(true)))
           } else {
               // The page shows what the scan has found so far; a first scan also loads the
               // archived posts that the risk page lists.
               if (isFirstScan) serviceScanCache.recommendationCache.values.forEach { loadArchivePosts(it) }
               isLoading = false
               refreshViewStateCoroutine()
           }
        }
    }

    /**
     * Only SHOW_ARCHIVE_SETUP acts, calling ctaButtonContinuation with null; every other click
     * action is ignored.
     */
    fun handleClickAction(clickAction: ClickAction) {
        when (clickAction) {
            ClickAction.SHOW_ARCHIVE_SETUP -> viewModelScope.launch {
                ctaButtonContinuation(null)
            }
            else -> Unit
        }
    }

   /**
    * Returns rows only for IXROLIX when not loading, and only if the user has insurance access or
    * canShowInsurance allows the row. The status row is then wrapped in two spacers. A null result
    * lets callers skip the rows with ?.let.
    */
   fun getInsuranceItems(): List<Any>? {
        var insuranceItems: List<Any>? = null
        if (!isLoading && isIxroLix()) {
            val insuranceStatus = if (args.serviceType == ServiceType.IXROLIX) {
                val hasAccess = contentAccessManager.hasInsuranceAccess
                InsuranceStatusData(
                    insuranceEntitlementRepo.getInsuranceStatus(),
                    hasAccess,
                    hasAccess
                ).takeIf { hasAccess || contentAccessManager.canShowInsurance() }
            } else {
                null
            }
            if (insuranceStatus == null) {
                return null
            }
            insuranceItems = listOf(
                SpacerItem("insuranceHeaderSpacer"),
                insuranceStatus,
                SpacerItem("insuranceFooterSpacer")
            )
        }
        return insuranceItems
    }

    /**
     * Shows at most the first 10 cached tweets behind a bordered spacer. While loading it returns
     * an empty list and posts no CTA, so the previous CTA state stays. Otherwise it posts the
     * archive CTA, with the tertiary button only when there are no tweets to show; for example, 25
     * tweets give 10 rows and no tertiary button.
     */
    fun getTwitterArchiveItems(): ArrayList<Any> {
        val items = ArrayList<Any>()
        val tweets = serviceScanCache.getTweets()?.take(10)
        val event = if (!tweets.isNullOrEmpty() && !isLoading) {
            items.add(SpacerItem("riskScanHeaderSpacer", R.dimen.card_spacer_height_none, showBorders = true))
            items.addAll(tweets)
            ScanUiState.ArchiveCtaItemPvs(
                ArchiveCtaItem(
                    context.getString(R.string.risk_archive_old_tweets),
                    ClickAction.SHOW_ARCHIVE_SETUP, showTertiaryButton = false
                )
            )
        } else {
            if (isLoading) {
                return items
            }
            ScanUiState.ArchiveCtaItemPvs(
                ArchiveCtaItem(
                    context.getString(R.string.risk_archive_old_tweets),
                    ClickAction.SHOW_ARCHIVE_SETUP, showTertiaryButton = true
                )
            )
        }
        postState(event)
        return items
    }

    /**
     * Follows the same rules as the Twitter helper for cached Facebook posts, with the posts CTA
     * text.
     */
    fun getFacebookArchiveItems(): ArrayList<Any> {
        val items = ArrayList<Any>()
        val posts = serviceScanCache.getFacebookPosts()?.take(10)
        val event = if (!posts.isNullOrEmpty() && !isLoading) {
            items.add(SpacerItem("riskScanHeaderSpacer", R.dimen.card_spacer_height_none, showBorders = true))
            items.addAll(posts)
            ScanUiState.ArchiveCtaItemPvs(
                ArchiveCtaItem(
                    context.getString(R.string.risk_archive_old_posts),
                    ClickAction.SHOW_ARCHIVE_SETUP, showTertiaryButton = false
                )
            )
        } else {
            if (isLoading) {
                return items
            }
            ScanUiState.ArchiveCtaItemPvs(
                ArchiveCtaItem(
                    context.getString(R.string.risk_archive_old_posts),
                    ClickAction.SHOW_ARCHIVE_SETUP, showTertiaryButton = true
                )
            )
        }
        postState(event)
        return items
    }

    /**
     * Follows the same rules as the Twitter helper for cached Instagram posts, with the posts CTA
     * text.
     */
    fun getInstagramArchiveItems(): ArrayList<Any> {
        val items = ArrayList<Any>()
        val posts = serviceScanCache.getInstagramPosts()?.take(10)
        val event = if (!posts.isNullOrEmpty() && !isLoading) {
            items.add(SpacerItem("riskScanHeaderSpacer", R.dimen.card_spacer_height_none, showBorders = true))
            items.addAll(posts)
            ScanUiState.ArchiveCtaItemPvs(
                ArchiveCtaItem(
                    context.getString(R.string.risk_archive_old_posts),
                    ClickAction.SHOW_ARCHIVE_SETUP, showTertiaryButton = false
                )
            )
        } else {
            if (isLoading) {
                return items
            }
            ScanUiState.ArchiveCtaItemPvs(
                ArchiveCtaItem(
                    context.getString(R.string.risk_archive_old_posts),
                    ClickAction.SHOW_ARCHIVE_SETUP, showTertiaryButton = true
                )
            )
        }
        postState(event)
        return items
    }

    /**
     * The no-results card needs all three conditions: not loading, no models for the current tab,
     * and the observer active with no fetch under way. For example, tab 1 with nothing applied
     * shows the card. IXROLIX gets the breach empty texts and other services the all-good text
     * naming the service. An IXROLIX list with models ends with the advice row.
     */
    suspend fun getCheckupDisplayItems(): List<Any> {
        val items = ArrayList<Any>()
        val models = getCheckupModels()
        if (!isLoading && models.isEmpty() && scanListener.isActive) {
            val noResultsModel = when (args.serviceType) {
                ServiceType.IXROLIX -> SelnoVelNoResultsModel(
                    context.getString(R.string.privacy_checkup_data_breach_empty_title),
                    context.getString(R.string.privacy_checkup_data_breach_empty_subtitle),
                    R.raw.lottie_radar
                )
                else -> {
                    val nameRes = serviceManager.getServiceNameRes(args.serviceType)
                    SelnoVelNoResultsModel(
                        context.getString(R.string.privacy_checkup_all_good_title),
                        context.getString(
                            R.string.privacy_checkup_generic_empty_subtitle,
                            context.getString(nameRes ?: 0)
                        ),
                        R.raw.lottie_radar
                    )
                }
            }
            items.add(noResultsModel)
        } else {
            items.addAll(models)
        }
        if (args.serviceType == ServiceType.IXROLIX && models.isNotEmpty()) {
            items.add(JalreNexAdviceModel())
        }
        return items
    }

    /**
     * Drops checkup cards whose recommendation is a 2FA model; the no-results and advice rows pass
     * through.
     */
    suspend fun getNonTwoFAModels():  List<Any> {
        val items = getCheckupDisplayItems()
        return items.filter { !(it is CheckupModel<*> && it.recommendationType is TwoFARecommendationModel)}
    }



    /**
     * Settles finished resolves before filtering for the tab. Failed models raise a retry snackbar
     * and are dropped. Completed ones outside IXROLIX move to the resolved set. Cancelled or
     * paused ones are dropped. The cache is re-read only when one of these changed it. Tabs are
     * posted with counts taken from the full list, while the result holds only the selected tab.
     */
    suspend fun getCheckupModels(): List<CheckupModel<RecommendationType>> {
        var models = serviceScanCache.getCheckupModels()

        val failedModels = models.filter { it.resolveData?.status == TaskStatus.FAILED }
        for (model in failedModels) {
            // One snackbar per failed model, each carrying its recommendation for the retry
            // action; send suspends if the event buffer is full.
            eventChannel.send(
                ScanEvent.ShowResolveErrorSnackBar(
                    context.getString(R.string.snackbar_on_resolve_error_message),
                    context.getColor(R.color.snackbar_resolve_error_color),
                    context.getString(R.string.snackbar_on_resolve_error_retry_button_text),
                    model.recommendationType
                )
            )
            // The acknowledgment is removed before the recommendation, so the next read no longer
            // reports the failure.
            serviceScanCache.removeAcknowledgment(model.resolveData)
            serviceScanCache.removeRecommendation(model.recommendationType)
        }

        val completedModels = models.filter { it.resolveData?.status == TaskStatus.COMPLETED }
        // For example, the first completed resolve in risk mode sets the property, and later ones
        // in the same view model do not.
        if (!archiveNotified && completedModels.isNotEmpty() && args.mode == "risk") {
            archiveNotified = true
            getServiceSettingKey(args.serviceType)?.let {
                analyticsManager.setUserProperty(it)
            }
        }
        // IXROLIX keeps completed models in place. Other services record them as resolved and drop
        // their acknowledgment and cached entry.
        if (args.serviceType != ServiceType.IXROLIX) {
            for (model in completedModels) {
                serviceScanCache.removeAcknowledgment(model.resolveData)
                serviceScanCache.addResolvedRecommendation(model.recommendationType)
                serviceScanCache.removeRecommendation(model.recommendationType)
            }
            val archiveModel = completedModels.firstOrNull {
                it.recommendationType is TwitterArchiveRecommendationModel
            }
            // Only the first completed Twitter archive model counts. The publish prompt is sent
            // when it resolved at least one item and nothing has been published for that service
            // yet; for example, resolvedCount 25 prompts and 0 does not.
            if (archiveModel != null) {
                val resolvedCount = archiveModel.resolveData?.resolvedCount ?: 0
                if (resolvedCount > 0 &&
                    !serviceManager.userDataManager.hasPublishedPost(archiveModel.serviceType)
                ) {
                    eventChannel.send(ScanEvent.ShowPublishPostDialog(archiveModel.serviceType, resolvedCount))
                }
            }
        }

        val stoppedModels = models.filter {
            when (it.resolveData?.status) {
                TaskStatus.CANCELLED, TaskStatus.PAUSED -> true
                else -> false
            }
        }
        for (model in stoppedModels) {
            serviceScanCache.removeAcknowledgment(model.resolveData)
            serviceScanCache.removeRecommendation(model.recommendationType)
        }
        if (failedModels.isNotEmpty() || completedModels.isNotEmpty() || stoppedModels.isNotEmpty()) {
            models = serviceScanCache.getCheckupModels()
        }

        updateTabs(models)
        val settingId = getSettingId()
        // Parses breach dates shaped like Mar 2019 using the default locale's month names; a date
        // that fails to parse has no time and ranks last.
        val format = SimpleDateFormat("MMM yyyy")
        val userDataManager = serviceManager.userDataManager
        // Tab 0: IXROLIX sorts the newest breach first, and other services keep models that are
        // not applied. Tab 1: IXROLIX keeps breach models ordered by higher severity first, with
        // equal severities ordered by newer breach date, and other services keep applied models.
        return when (selectedTabPosition) {
            0 -> if (isIxroLix()) {
                models.sortedWith(compareByDescending { breachTime(it, format) })
            } else {
                models.filter { !userDataManager.isRecommendationApplied(it.recommendationType, settingId) }
            }
            1 -> if (isIxroLix()) {
                models.filter { it.recommendationType is BreachRecommendationModel }
                    .sortedWith(
                        compareByDescending<CheckupModel<RecommendationType>> {
                            (it.recommendationType as? BreachRecommendationModel)?.model?.severity
                        }.then(compareByDescending { breachTime(it, format) })
                    )
            } else {
                models.filter { userDataManager.isRecommendationApplied(it.recommendationType, settingId) }
            }
            else -> emptyList()
        }
    }

    /**
     * Null for non-breach models, missing dates and parse failures. compareByDescending places
     * null keys after every dated model.
     */
    private fun breachTime(model: CheckupModel<RecommendationType>, format: SimpleDateFormat): Long? =
        (model.recommendationType as? BreachRecommendationModel)?.model?.breachDate?.let {
            try {
                format.parse(it)?.time
            } catch (e: Exception) {
                null
            }
        }

    /**
     * Launch parameters. mode is compared against "risk" and "default"; any other value gets the
     * checkup list but no tabs. The three var jobs are disposed and nulled by clearArgTasks.
     * resolveRecommendationCoroutine uses tertiaryJob for 2FA and secondaryJob for other resolves
     * that need a web view.
     */
    class ScanArgs(
        val serviceType: ServiceType,
        val mode: String,
        val settingId: String?,
        var primaryJob: WebViewWrapper?,
        var secondaryJob: WebViewWrapper?,
        var tertiaryJob: WebViewWrapper?,
        val dataJob: WebViewWrapper?,
        val resultJob: WebViewWrapper?,
        val riskFactorArgs: RiskFactorArgs?,
        val breachFilter: BreachFilter?,
        val accountType: AccountType
    )

    /**
     * Everything the screen must act on once, such as dialogs, navigation and snackbars, sent
     * through eventChannel and read through eventFlow. These are data classes, but the channel
     * delivers equal events again rather than merging them.
     */
    sealed class ScanEvent {
        data class ShowToastMessage(val content: String) : ScanEvent()
        data class CloseScreen(val result: Bundle) : ScanEvent()
        data class ShowTorriNixScreen(val model: JalreNex) : ScanEvent()

        data class ShowIgnoreRecommendationDialog(
            val dialogTitle: String,
            val dialogContent: String,
            val negativeButtonText: String,
            val positiveButtonText: String,
            val recommendation: RecommendationType,
            val analyticSource: String = "summary"
        ) : ScanEvent()

        /**
         * result carries the bundle the close flow would otherwise have closed with.
         */
        data class ShowTwoFADismissDialog(
            val dialogTitle: String,
            val dialogContent: String,
            val positiveButtonText: String,
            val negativeButtonText: String,
            val recommendation: RecommendationType,
            val result: Bundle
        ) : ScanEvent()

        data class ShowResolveConfirmationDialog(
            val dialogTitle: String,
            val dialogContent: String,
            val positiveButtonText: String,
            val negativeButtonText: String,
            val recommendation: RecommendationType,
            val analyticSource: String = "summary"
        ) : ScanEvent()

        /**
         * color is a color value resolved through context.getColor, not a resource id.
         */
        data class ShowResolveErrorSnackBar(
            val content: String,
            val color: Int,
            val actionButtonText: String,
            val recommendation: RecommendationType
        ) : ScanEvent()

        data class ShowTwoFAEnterPasswordDialog(
            val serviceName: String, val showInvalidPasswordMessage: Boolean
        ) : ScanEvent()

        data class CancelScheduleJalreNexWorker(val email: String) : ScanEvent()
        /**
         * resolvedCount comes from the completed Twitter archive's resolve data and is always
         * above 0 when sent.
         */
        data class ShowPublishPostDialog(val service: ServiceType, val resolvedCount: Int) :
            ScanEvent()

        data class ShowArchiveSetupScreen(
            val recommendationType: RecommendationType,
            val serviceName: ServiceType,
            val analyticSource: String = "summary",
        ) : ScanEvent()

        data class OpenMessengerSetupScreen(
            val recommendation: RecommendationType,
            val analyticSource: String = "summary",
        ) : ScanEvent()

        data class ShowGoogleVoiceActivitiesDialog(val recommendation: RecommendationType) :
            ScanEvent()

        data class ShowNextRiskFactorScreen(
            val riskFactorArgs: RiskFactorArgs
        ) : ScanEvent()

        data class ShowDisconnectServiceDialog(val serviceName: String, val email: String?) : ScanEvent()
        data class ShowArchivingInBackgroundDialog(
            val serviceType: ServiceType,
            val title: String,
            val message: String,
            val buttonLabel: String
        ) : ScanEvent()
    }
    /**
     * Close flow: cancels the breach worker for the IXROLIX setting id, detaches the listener so
     * no refresh follows, and marks breaches reviewed when the breach service is empty. It then
     * either closes at once or asks about 2FA first. A global RandomIdEvent is posted after
     * whichever event was sent.
     */
    private suspend fun onCloseClickedJob(isBreachServiceEmpty: Boolean, hasUnlinkedTwoFa: Boolean) {
        val breachId = args.settingId
        if (breachId != null && isIxroLix()) {
            // Launched separately, so closing does not wait for the cancellation.
            viewModelScope.launch { cancelBreachWorkerCoroutine(breachId) }
        }
        recommendationRepository.removeListener(scanListener)
        if (args.serviceType == ServiceType.IXROLIX && isBreachServiceEmpty) {
            markDataBreachesReviewed()
        }
        val resultBundle = resultBundle(isBreachServiceEmpty)
        val twoFA = serviceScanCache.findTwoFARecommendation()
        // With hasUnlinkedTwoFa the screen closes straight away, skipping the 2FA check.
        if (hasUnlinkedTwoFa) {
            eventChannel.send(ScanEvent.CloseScreen(resultBundle))
        } else {
            // A pending 2FA advice on an unlinked service asks the user before closing
            var showTwoFADialog = false
            // The dismiss dialog needs a cached 2FA recommendation that is not being resolved, an
            // unlinked service, and a non-risk mode. The dialog then takes over closing and
            // carries the result bundle.
            twoFA?.let {
                val recommendation = serviceScanCache.findTwoFARecommendation()
                val isResolving = recommendation?.let {
                    // The acknowledgment the observer stored under the same key reports the
                    // progress; with no acknowledgment the recommendation counts as not resolving.
                    serviceScanCache.acknowledgmentCache[it.recommendationKey()]
                }?.resolveProgress?.isLoading ?: false
                if (!isResolving) {
                    if (!serviceManager.isServiceLinked(args.serviceType)) {
                        if (args.mode != "risk") {
                            eventChannel.send(
                                ScanEvent.ShowTwoFADismissDialog(
                                    dialogTitle = context.getString(R.string.home_alert_2fa_dismiss_dialog_title),
                                    dialogContent = context.getString(
                                        R.string.home_alert_2fa_dismiss_dialog_content,
                                        args.serviceType.type
                                    ),
                                    positiveButtonText = context.getString(R.string.home_alert_2fa_dismiss_dialog_learn_how_button),
                                    negativeButtonText = context.getString(R.string.home_alert_2fa_dismiss_dialog_dismiss_button),
                                    recommendation = it,
                                    result = resultBundle
                                )
                            )
                            showTwoFADialog = true
                        }
                    }
                }
            }
            if (!showTwoFADialog) {
                // Closing either the Amazon or the Alexa screen marks the 2FA warning as seen for
                // both services.
                if (args.serviceType == ServiceType.AMAZON || args.serviceType == ServiceType.ALEXA) {
                    userDataManager.markTwoFactorWarningDialogSeen(ServiceType.AMAZON)
                    userDataManager.markTwoFactorWarningDialogSeen(ServiceType.ALEXA)
                }
                eventChannel.send(ScanEvent.CloseScreen(resultBundle))
            }
        }
        EventsObservable.post(RandomIdEvent())
    }

    /**
     * The skip is tracked every time. A recommendation that is already ignored is ignored again
     * without a prompt. Otherwise, operations with their own texts get a confirmation dialog, and
     * any other operation, which yields an empty title, is ignored at once.
     */
    suspend fun onIgnoreRecommendationJob(recommendation: RecommendationType) {
        analyticsManager.trackRecommendationSkip(args.serviceType, recommendation)
        if (!serviceManager.userDataManager.isRecommendationIgnored(recommendation)) {
            val ignoreButton: String =
                context.getString(R.string.dialog_button_ignore_advice)
            val actionButton: String =
                context.getString(R.string.dialog_button_take_action)
            val (title: String, message: String) =
                when (recommendation.readOperation) {
                    GoogleOperation.READ_CHROME_HISTORY ->
                        context.getString(R.string.google_chrome_search_count_recommendation_ignore_title) to
                                context.getString(R.string.google_chrome_search_count_recommendation_ignore_text)

                    GoogleOperation.READ_GMAIL_SEARCH_ACTIVITIES ->
                        context.getString(R.string.gmail_search_count_recommendation_ignore_title) to
                                context.getString(R.string.gmail_search_count_recommendation_ignore_text)

                    GoogleOperation.COUNT_SEARCH_ACTIVITIES ->
                        context.getString(R.string.google_search_count_recommendation_ignore_title) to
                                context.getString(R.string.google_search_count_recommendation_ignore_text)

                    FacebookOperation.READ_HAS_POST_TO_DELETE ->
                        context.getString(R.string.facebook_recommendation_posts_saved_ignore_title) to
                                context.getString(R.string.facebook_recommendation_posts_saved_ignore_text)

                    FacebookOperation.READ_LOGIN_2FA_CHECK ->
                        context.getString(R.string.recommendation_facebook_2fa_setting_ignore_title) to
                                context.getString(R.string.recommendation_facebook_2fa_setting_ignore_text)

                    AlexaOperation.READ_COUNT_VOICE_HISTORY_ACTIVITIES ->
                        context.getString(R.string.alexa_recommendation_voice_queries_saved_ignore_title) to
                                context.getString(R.string.alexa_recommendation_voice_queries_saved_ignore_text)

                    TwitterOperation.TWITTER_GET_TWEETS ->
                        context.getString(R.string.dialog_twitter_archive_ignore_title) to
                                context.getString(R.string.dialog_twitter_archive_ignore_text)

                    else -> "" to ""
                }

            if (title.isNotEmpty()) {
                // Ignore is the positive button and take action the negative one.
                eventChannel.send(
                    ScanEvent.ShowIgnoreRecommendationDialog(
                        recommendation = recommendation,
                        dialogTitle = title,
                        dialogContent = message,
                        positiveButtonText = ignoreButton,
                        negativeButtonText = actionButton
                    )
                )
            } else {
                ignoreRecommendation(recommendation)
            }
        } else {
            ignoreRecommendation(recommendation)
        }
    }

    /**
     * Repository callbacks filtered to this screen's service. isActive is false from
     * onFetchStarted to onFetchFinished; meanwhile onRecommendationsChanged drops batches and no
     * empty-state card is shown. As an inner class it reads the args and cache of its view model.
     */
    inner class RecommendationObserver : RecommendationRepository.NoOpRecommendationListener() {
        var isActive = true
        override fun onFetchStarted(serviceType: ServiceType) {
            if (serviceType == args.serviceType) {
                isActive = false
                // refreshRiskItems launches its own coroutine, so this outer launch ends almost at
                // once; the inner one loads archive posts for what is cached and clears isLoading.
                viewModelScope.launch { refreshRiskItems(true, false) }
            }
        }

        override fun onRecommendationUpdated(resolveData: ResolveData) {
            val recommendationType = resolveData.recommendationType
            // 2FA updates reach Amazon and Alexa screens whatever service they name; every other
            // update must match the screen's service.
            val handled =
                if (recommendationType is TwoFARecommendationModel &&
                    (args.serviceType == ServiceType.AMAZON || args.serviceType == ServiceType.ALEXA)
                ) {
                    true
                } else {
                    args.serviceType == resolveData.serviceType
                }
            if (handled) {
                // Stored under the same key as the recommendation cache, so getCheckupModels and
                // the close flow can find its status and progress.
                serviceScanCache.acknowledgmentCache[recommendationType.recommendationKey()] =
                    resolveData
                refreshViewState()
            }
        }

        override fun onFetchFinished(serviceType: ServiceType) {
            if (args.serviceType == serviceType) {
                // Reactivates batch handling and the empty-state card, then rebuilds the list.
                isActive = true
                refreshViewState()
            }
        }

        override fun onRecommendationsChanged(
            serviceType: ServiceType,
            recommendations: List<RecommendationType>?
        ) {
            if (serviceType == args.serviceType && isActive) {
                viewModelScope.launch {
                    // An empty or null batch while loading is skipped without a refresh, leaving
                    // the loading rows in place.
                    if (isLoading && recommendations.isNullOrEmpty()) {
                        return@launch
                    }
                    // The account used to match breaches: the setting id, else the stored account
                    // name, else the account token.
                    val accountName =
                        args.settingId
                            ?: userDataManager.getAccountName(
                                args.serviceType,
                                args.accountType
                            )
                            ?: userDataManager.getAccountToken(args.serviceType, args.accountType)
                    recommendations?.forEach {
                        val handled =
                            if (it is BreachRecommendationModel && args.serviceType == it.serviceType) {
                                it.compromisedEmail == accountName
                            } else if (args.serviceType == ServiceType.ALEXA && it.resolveOperation == AlexaOperation.READ_LOGIN_2FA_CHECK) {
                                true
                            } else {
                                args.serviceType == it.serviceType
                            }
                        if (handled) {
                            // Keyed by recommendationKey, so a repeated recommendation replaces
                            // the older entry.
                            serviceScanCache.recommendationCache[it.recommendationKey()] = it
                            loadArchivePosts(it)
                        }
                    }
                    refreshViewState()
                }
            }
        }
    }
}


/**
 * Not suspending despite its name: it records the operation, tracks Facebook archive views,
 * launches the repository resolve and requests a refresh without waiting for either. isApply goes
 * only to recordOperation; accountType and resolveSettings go to the repository unchanged.
 */
fun ScanViewModel.resolveRecommendationCoroutine(
    recommendation: RecommendationType, isApply: Boolean,
    accountType: String?, resolveSettings: ResolveSettings
) {
    // Archivable, breach and Messenger recommendations are resolved with a null web view.
    val isArchive = recommendation is ArchivableRecommendationType
            || recommendation is BreachRecommendationModel
            || recommendation is MessengerRecommendationModel
    // These recommendation kinds are resolved without a web view
    val webView = if (isArchive) {
        null
    } else {
        // Either job may be null after clearArgTasks, and it is then passed on as null.
        if (recommendation is TwoFARecommendationModel) args.tertiaryJob
        else args.secondaryJob
    }
    userDataManager.recordOperation(recommendation.readOperation, isApply)
    if (recommendation is FacebookArchiveRecommendationModel) {
        analyticsManager.trackArchiveView(
            recommendation.readOperation.serviceType,
            recommendation,
            ConnectedServiceFromView.AUDIT
        )
    }

    viewModelScope.launch {
        // The recommendation is put into hiddenRecommendations under its key before the repository
        // call starts.
        serviceScanCache.hiddenRecommendations.put(recommendation.recommendationKey(), recommendation)
        recommendationRepository.resolveRecommendation(
            recommendation,
            ResolveTrigger.USER,
            accountType,
            webView,
            resolveSettings
        )
    }

    // Requested right away, so the list can be rebuilt before the resolve reports progress through
    // onRecommendationUpdated.
    refreshViewState()
}

/**
 * A thin suspend wrapper that sends the voice-activities dialog event for the given
 * recommendation.
 */
suspend fun ScanViewModel.updateToggleSettingCoroutine(recommendation: RecommendationType) {
    eventChannel.send(ScanEvent.ShowGoogleVoiceActivitiesDialog(recommendation))
}

/**
 * A thin suspend wrapper that runs the same confirmation choice used when a switch is turned on.
 */
suspend fun ScanViewModel.updateToggleApplyCoroutine(recommendation: RecommendationType) {
    showResolveConfirmationDialog(recommendation)
}
