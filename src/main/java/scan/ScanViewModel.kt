package scan

import app.service2.AlexaOperation
import androidx.lifecycle.viewModelScope
import com.dorlalin.R
import com.dorlalin.core.entity.javascript.service.FacebookOperation
import com.dorlalin.core.entity.selnovel.BreachRecommendationModel
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.entity.selnovel.TwoFARecommendationModel
import com.dorlalin.core.service.ServiceType
import app.event.EventsObservable
import app.event.RandomIdEvent
import service.google.GoogleOperation
import kotlinx.coroutines.launch
import app.recommendation.RecommendationRepository
import app.resolution.ResolveData
import app.login.twitter.TwitterOperation

class ScanViewModel {
    private suspend fun onCloseClickedJob(isBreachServiceEmpty: Boolean, hasUnlinkedTwoFa: Boolean) {
        val breachId = args.settingId
        // The worker is cancelled in a separate coroutine that is not awaited, so closing does not
        // wait for it.
        if (breachId != null && isIxroLix()) {
            viewModelScope.launch { CancelBreachWorkerCoroutine(breachId).invoke(this) }
        }
        // The listener is dropped before resolving, so later repository callbacks no longer reach
        // this screen.
        recommendationRepository.removeListener(scanListener)
        if (args.serviceType == ServiceType.IXROLIX && isBreachServiceEmpty) {
            resolveBreachRecommendations()
        }
        val resultBundle = resultBundle(isBreachServiceEmpty)
        // A null result skips the dialog block and always closes the screen.
        val twoFA = serviceScanCache.findTwoFARecommendation()
        if (hasUnlinkedTwoFa) {
            eventChannel.send(ScanEvent.CloseScreen(resultBundle))
        } else {
            // A pending 2FA advice on an unlinked service asks the user before closing
            var showTwoFADialog = false
            twoFA?.let {
                val recommendation = serviceScanCache.findTwoFARecommendation()
                // An acknowledgment still loading for the 2FA key suppresses the dialog. A missing
                // entry or null progress counts as not resolving.
                val isResolving = recommendation?.let {
                    serviceScanCache.acknowledgmentCache[it.getRecommendationKey()]
                }?.resolveProgress?.isLoading ?: false
                if (!isResolving) {
                    if (!userDataManager.isServiceLinked(args.serviceType)) {
                        // Risk mode never shows the 2FA dialog and falls through to a plain close.
                        if (args.mode != "risk") {
                            eventChannel.send(
                                ScanEvent.ShowTwoFADismissDialog(
                                    title = context.getString(R.string.home_alert_2fa_dismiss_dialog_title),
                                    message = context.getString(
                                        R.string.home_alert_2fa_dismiss_dialog_content,
                                        args.serviceType.type
                                    ),
                                    learnHowButton = context.getString(R.string.home_alert_2fa_dismiss_dialog_learn_how_button),
                                    dismissButton = context.getString(R.string.home_alert_2fa_dismiss_dialog_dismiss_button),
                                    recommendation = it,
                                    resultBundle = resultBundle
                                )
                            )
                            showTwoFADialog = true
                        }
                    }
                }
            }
            if (!showTwoFADialog) {
                // Amazon and Alexa are requested together, whichever of the two this screen scans.
                if (args.serviceType == ServiceType.AMAZON || args.serviceType == ServiceType.ALEXA) {
                    userDataManager.requestServiceAuth(ServiceType.AMAZON)
                    userDataManager.requestServiceAuth(ServiceType.ALEXA)
                }
                eventChannel.send(ScanEvent.CloseScreen(resultBundle))
            }
        }
        // This event is posted on every path, after the close or dialog event has been sent.
        EventsObservable.post(RandomIdEvent())
    }

    private suspend fun onIgnoreRecommendationJob(recommendation: RecommendationType) {
        // The skip is tracked before any dialog, so it counts even if the user then takes action.
        analyticsManager.trackRecommendationSkip(args.serviceType, recommendation)
        // A disabled recommendation gets a confirmation dialog. An enabled one is ignored at once.
        if (!serviceManager.userDataManager.isRecommendationEnabled(recommendation)) {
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

            // An empty title marks an operation with no dialog text, so it is ignored without
            // asking.
            if (title.isNotEmpty()) {
                eventChannel.send(
                    ScanEvent.ShowIgnoreRecommendationDialog(
                        recommendation = recommendation,
                        title = title,
                        message = message,
                        ignoreButton = ignoreButton,
                        actionButton = actionButton
                    )
                )
            } else {
                ignoreRecommendation(recommendation)
            }
        } else {
            ignoreRecommendation(recommendation)
        }
    }

    private inner class RecommendationObserver : RecommendationRepository.NoOpRecommendationListener() {
        private var isActive = true
        override fun onFetchStarted(serviceType: ServiceType) {
            if (serviceType == args.serviceType) {
                // Recommendation changes are ignored from fetch start until onFetchFinished sets
                // this back and refreshes the view.
                isActive = false
                viewModelScope.launch { ServiceDisconnectedLambda().invoke(this) }
            }
        }

        override fun onRecommendationUpdated(resolveData: ResolveData) {
            val recommendationType = resolveData.recommendationType
            val handled =
                if (recommendationType is TwoFARecommendationModel &&
                    (args.serviceType == ServiceType.AMAZON || args.serviceType == ServiceType.ALEXA)
                ) {
                    true
                } else {
                    args.serviceType == resolveData.serviceType
                }
            if (handled) {
                serviceScanCache.acknowledgmentCache[recommendationType.getRecommendationKey()] =
                    resolveData
                refreshViewState()
            }
        }

        override fun onFetchFinished(serviceType: ServiceType) {
            if (args.serviceType == serviceType) {
                isActive = true
                refreshViewState()
            }
        }

        override fun onRecommendationsChanged(
            serviceType: ServiceType,
            recommendations: List<RecommendationType>
        ) {
            if (serviceType == args.serviceType && isActive) {
                viewModelScope.launch {
                    // While loading, an empty list neither touches the cache nor refreshes the
                    // view.
                    if (isLoading && recommendations.isEmpty()) {
                        return@launch
                    }
                    // The account is matched by setting id, then account name, then account token,
                    // in that order.
                    val accountName =
                        args.settingId
                            ?: userDataManager.getAccountName(
                                args.serviceType,
                                args.accountType
                            )
                            ?: userDataManager.getAccountToken(args.serviceType, args.accountType)
                    recommendations.forEach {
                        val handled =
                            if (it is BreachRecommendationModel && args.serviceType == it.serviceType) {
                                it.compromisedEmail == accountName
                            } else if (args.serviceType == ServiceType.ALEXA && it.resolveOperation == AlexaOperation.READ_LOGIN_2FA_CHECK) {
                                true
                            } else {
                                args.serviceType == it.serviceType
                            }
                        if (handled) {
                            // Entries are keyed by recommendation key. A repeat key overwrites,
                            // and nothing is removed here.
                            serviceScanCache.recommendationCache[it.getRecommendationKey()] = it
                            fetchArchivedPosts(it)
                        }
                    }
                    refreshViewState()
                }
            }
        }
    }
}
