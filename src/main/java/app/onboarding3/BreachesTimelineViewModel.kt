/*
 * Builds the breaches-timeline onboarding screen. On its first run, initState logs an analytics
 * event, publishes a loading state and launches loadViewState. buildState assembles the title,
 * button label and timeline items once and then caches them. publishState turns a model into the
 * view state and treats a null model as loading. One-shot navigation events go out through a
 * buffered channel that is exposed as a flow.
 */
package app.onboarding3

import android.annotation.SuppressLint
import android.content.Context
import app.analytics2.AnalyticsTracker
import app.chat.text.colorRange
import app.model.DataBreachesTimelineModel
import app.model.DataBreachesTimelineScreen
import app.model.DataBreachesTimelineViewState
import app.riskfactor.RiskModelPreferences
import app.ui.base.BaseViewModel
import app.ui.base.ViewEvent
import app.tornerel.BreachesRiskUseCase
import app.tornerel.BreachesTimelineUseCase
import androidx.lifecycle.viewModelScope
import com.dorlalin.R
import com.dorlalin.core.entity.onboarding.v2.BreachesRiskModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.interactor.execute

@SuppressLint("StaticFieldLeak")
class BreachesTimelineViewModel(
    private val context: Context,
    private val preferences: RiskModelPreferences,
    private val analyticsManager: AnalyticsTracker,
    private val breachesRiskModelUseCase: BreachesRiskUseCase,
    private val getBreachesTimelineUseCase: BreachesTimelineUseCase
) : BaseViewModel<ViewEvent, DataBreachesTimelineViewState>() {

    /**
     * Holds the model after the first buildState; once it is set, buildState returns it without
     * reading resources or calling the timeline use case again.
     */
    private var cachedState: DataBreachesTimelineModel? = null
    /**
     * Buffered, so a send suspends only when the buffer is full; receiveAsFlow hands each event to
     * one collector rather than replaying it.
     */
    internal val eventChannel = Channel<BreachesEvent>(Channel.BUFFERED)
    val eventFlow = eventChannel.receiveAsFlow()

    override fun createInitialState(args: ViewEvent?): DataBreachesTimelineViewState =
        DataBreachesTimelineViewState()

    sealed class BreachesEvent {
        object Proceed : BreachesEvent()
    }

    suspend fun buildState(): DataBreachesTimelineModel {
        var current = cachedState
        if (current == null) {
            // Risk model with only the stored user value set and every other field empty
            val breaches = BreachesRiskModel(
                preferences.getEmail(),
                emptyList(),
                0,
                emptyList(),
                emptyList(),
                emptyList(),
                emptyList(),
                emptyList(),
                emptyList(),
                emptyList(),
                "",
                0L,
                0,
                null,
                emptyMap()
            )
            // getQuantityString picks the plural form from the count and also formats the count
            // into the text, so the same number is passed twice.
            val hacks = context.resources.getQuantityString(
                R.plurals.risk_breaches_timeline_hacks,
                breaches.breachesCount,
                breaches.breachesCount
            )
            val years = context.resources.getQuantityString(
                R.plurals.risk_breaches_timeline_years,
                breaches.breachesYears,
                breaches.breachesYears
            )
            val fullText = context.getString(
                R.string.risk_breaches_timeline_hacks_affecting_you,
                hacks,
                years
            )

            // Colors characters 0 up to hacks.length, so the red span covers the hacks phrase only
            // when the format string puts that argument at the very start of the text.
            val title = fullText.colorRange(
                context.getColor(R.color.jumbo_red),
                0,
                hacks.length
            )

            val buttonTitle = context.getString(R.string.onboarding_next)

            current = DataBreachesTimelineModel(
                icon = R.drawable.risk_timeline_eye,
                title = title,
                primaryCtaLabel = buttonTitle,
                items = getBreachesTimelineUseCase.execute(breaches)
            )
            cachedState = current
        }
        return current
    }

    override fun initState(args: ViewEvent?): MutableStateFlow<DataBreachesTimelineViewState> {
        // Read before super.initState so it tells whether state existed before this call; the
        // analytics event, the loading state and the load then happen only on the first
        // initialization.
        val firstReduce = !isStateInitialized()
        val result = super.initState(args)
        if (firstReduce) {
            analyticsManager.logEvent("hackTimeline", "onboarding")
            // A null model gives isLoading = true, so the screen shows loading until loadViewState
            // delivers a model.
            publishState(model = null)
            viewModelScope.launch {
                loadViewState()
            }
        }
        return result
    }

    fun publishState(model: DataBreachesTimelineModel?) {
        // Loading comes only from model == null, so passing a built model clears the loading flag.
        val screen = DataBreachesTimelineScreen.ScreenModel(model == null, model)
        state.value = DataBreachesTimelineViewState(
            isLoading = screen.isLoading,
            model = screen.model
        )
    }
}
