/*
 * Collects recommendations reported for one request and returns them through a suspended
 * continuation. Complete and replace calls add to a shared pending list and re-merge the whole
 * list into the service's cached store; clear or refresh resumes the continuation with a copy of
 * that list. Errors that look like a lost login start one background auto-login per service,
 * guarded by the repository lock, which either reloads the full state or marks the service logged
 * out and evicts its store.
 */
package app.recommendation

import app.event.EventsObservable
import app.event.RandomIdEvent
import app.recommendation2.RecommendationActions
import app.usecase.ServiceListSource
import app.webview.WebViewWrapper
import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import org.json.JSONObject
import app.interactor.execute

class RecommendationCallback(
    private val repository: RecommendationRepositoryImpl,
    private val requestTag: String,
    private val continuation: Continuation<List<RecommendationType>>
) : RecommendationActions {
    /**
     * Never cleared, so each merge passes every recommendation received so far, not just the
     * newest.
     */
    private val pendingRecommendations = mutableListOf<RecommendationType>()

    override fun handleRecommendationResult(
        serviceType: ServiceType,
        recommendation: RecommendationType,
        jsonObject: JSONObject?,
        webViewWrapper: WebViewWrapper?,
        isScriptPage: Boolean
    ) {
    }

    override fun completeRecommendation(
        serviceType: ServiceType,
        recommendation: RecommendationType?
    ) {
        // A null recommendation returns before anything is added or merged.
        pendingRecommendations.add(recommendation ?: return)
        val state = repository.getStore(serviceType)
        repository.mergeIntoCache(state, pendingRecommendations, false)
    }

    override fun runServiceOperation(
        serviceType: ServiceType,
        serviceOperation: ServiceOperation,
        error: String?
    ) {
        // An error string that fails to parse as JSON leaves type null, so only the TWITTER
        // message checks can match.
        val type = try {
            JSONObject(error)?.optString("type")
        } catch (_: Exception) {
            null
        }
        // A login is attempted when the type is notLoggedIn or, for TWITTER only, when the raw
        // error contains one of the listed credential or settings messages.
        if (
            type == "notLoggedIn" ||
            ((serviceType == ServiceType.TWITTER) && (
                error?.contains("Expected accessTokenKey, accessTokenSecret, consumerApiKey & consumerApiSecret to be defined") == true ||
                        error?.contains("{\"errors\":[{\"code\":32,\"message\":\"Could not authenticate you.\"}]}") == true ||
                        error?.contains("{\"errors\":[{\"message\":\"Your credentials do not allow access to this resource\",\"code\":37}]}") == true ||
                        error?.contains("\"Can't communicate with twitter API: Expected valid JSON while retrieving main DOM: Expected Twitter settings to be set. Unable to determine isEnabled for all Settings\"") == true)) // twitter
        ) {
            // Only one login check per service runs at a time
            synchronized(repository.lock) {
                val state = repository.getStore(serviceType)
                // Checking and setting the flag under the lock means repeated errors during an
                // attempt start no second login.
                if (!state.isAttemptingLogin) {
                    state.isAttemptingLogin = true
                    // The login runs on the application scope, outliving this callback; the outer
                    // lock is released once launch returns.
                    repository.applicationCoroutineScope.launch {
                        val loginState =
                            repository.autoLoginUseCase.execute(
                                ServiceListSource.ServiceListArgs(
                                    listOf(serviceType),
                                    null
                                )
                            )
                        synchronized(repository.lock) {
                            // A missing entry for this service counts as a failed login.
                            val didLogin = loginState.find {
                                it.serviceType == serviceType
                            }
                            if (didLogin?.isLoggedIn == true) {
                                repository.userDataManager.setLoggedOut(serviceType, false)
                                EventsObservable.post(RandomIdEvent())
                                repository.getFullStateFlow(
                                    serviceType,
                                    null,
                                    requestTag
                                )
                            } else {
                                repository.userDataManager.setLoggedOut(serviceType, true)
                                repository.evictStore(serviceType, false)
                            }
                            // Cleared under the same lock only after the outcome is applied, so a
                            // new attempt cannot overlap these store updates.
                            state.isAttemptingLogin = false
                        }
                    }
                }            }
        }
    }


    override fun replaceRecommendations(
        serviceType: ServiceType,
        newRecommendations: List<RecommendationType>
    ) {
        // Appended rather than substituted, so the merge also keeps earlier completions.
        pendingRecommendations.addAll(newRecommendations)
        val state = repository.getStore(serviceType)
        repository.mergeIntoCache(
            store = state,
            incoming = pendingRecommendations,
            protectFullStateFlow = false
        )
    }

    override fun resetRecommendations(serviceType: ServiceType) {
    }


    override fun dismissRecommendation(
        serviceType: ServiceType,
        recommendationType: RecommendationType
    ) {
        super.dismissRecommendation(serviceType, recommendationType)
    }

    override fun clearRecommendations(serviceType: ServiceType) {
        try {
            // A continuation resumes only once; a later clear or refresh makes resume throw, which
            // the empty catch absorbs, so the first call decides the list.
            continuation.resume(pendingRecommendations.toList())
        } catch (e: Exception) {

        }
    }

    override fun refreshRecommendations(serviceType: ServiceType) {
        try {
            continuation.resume(pendingRecommendations.toList())
        } catch (e: Exception) {

        }
    }
}
