/*
 * Backs a screen that asks whether to keep or delete an archive. initState takes the service type
 * and analytic source from Args and sets the screen title, picking the tweets wording for Twitter
 * and the posts wording for every other service. The two user choices each send a navigation event
 * carrying those same values through a buffered channel, which is exposed as actionFlow. initState
 * must run before either choice handler, because they read the lateinit fields it sets.
 */
package app.archive3

import android.annotation.SuppressLint
import android.content.Context
import kotlinx.coroutines.flow.receiveAsFlow
import androidx.lifecycle.viewModelScope
import app.archive5.ArchiveDeleteQuestionViewState
import app.archive5.ArchiveState
import app.ui.base.BaseViewModel
import com.dorlalin.R
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@SuppressLint("StaticFieldLeak")
class ArchiveDeleteQuestionViewModel constructor(private val context: Context) :
    BaseViewModel<ArchiveDeleteQuestionViewModel.Args, ArchiveDeleteQuestionViewState>() {
    /**
     * Both events carry the same pair of values, so the screen can pass the service and analytics
     * source on to the next screen unchanged.
     */
    sealed class NavigationEvent {
        data class NavigateToArchiveReviewScreen(
            val serviceType: ServiceType,
            val analyticSource: String
        ) :
            NavigationEvent()

        data class NavigateToArchiveStorageScreen(
            val serviceType: ServiceType,
            val analyticSource: String
        ) :
            NavigationEvent()
    }

    /**
     * Set only in initState; reading it earlier throws UninitializedPropertyAccessException inside
     * the launched coroutine.
     */
    lateinit var serviceType: ServiceType
    lateinit var analyticSource: String

    /**
     * BUFFERED lets send queue events while nothing is collecting, so a tap is not lost during a
     * configuration change.
     */
    @Suppress("EXPERIMENTAL_API_USAGE")
    private val actionChannel = Channel<NavigationEvent>(Channel.BUFFERED)

    /**
     * receiveAsFlow hands each event to a single collector, so every navigation runs once.
     */
    val actionFlow: Flow<NavigationEvent> =
        actionChannel.receiveAsFlow()

    override fun createInitialState(args: Args?): ArchiveDeleteQuestionViewState {
        return ArchiveDeleteQuestionViewState()
    }

    override fun initState(args: Args?): MutableStateFlow<ArchiveDeleteQuestionViewState> {
        // The screen cannot work without a service, so missing args fail fast here.
        args ?: throw IllegalArgumentException("Args cannot be null")

        serviceType = args.serviceType
        analyticSource = args.analyticSource

        // The base state flow is created before the coroutine below writes the title into it.
        val stateFlow = super.initState(args)

        viewModelScope.launch {
            // Twitter posts are called tweets
            val archiveTitleString = when (args.serviceType) {
                ServiceType.TWITTER -> context.getString(R.string.archive_keep_copies_tweets)
                else -> context.getString(R.string.archive_keep_copies_posts)
            }
            val serviceName = ArchiveState.Info(archiveTitleString).title

            // copy keeps every other field of the current state and replaces only the title.
            state.value = currentViewState.copy(title = serviceName)
        }

        return stateFlow
    }

    fun onArchiveToStorage() {
        viewModelScope.launch {
            actionChannel.send(NavigationEvent.NavigateToArchiveStorageScreen(serviceType, analyticSource))
        }
    }

    fun onDeleteArchivePermanently() {
        viewModelScope.launch {
            actionChannel.send(NavigationEvent.NavigateToArchiveReviewScreen(serviceType, analyticSource))
        }
    }

    data class Args constructor(
        val serviceType: ServiceType,
        val analyticSource: String
    )
}
