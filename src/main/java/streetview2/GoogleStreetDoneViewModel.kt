/*
 * Holds the state of the screen that confirms the street view request, plus a one-way stream of
 * events. When initState finds no initialized state, it fills the model with three localized
 * strings: title, body and done button label. Later calls leave the model as it is.
 */
package streetview2

import app.analytics2.AnalyticsTracker
import android.annotation.SuppressLint
import android.content.Context
import app.ui.base.BaseViewModel
import com.dorlalin.R
import app.selvador.GoogleStreetSuccessModel
import app.selvador.GoogleStreetSuccessViewState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

@SuppressLint("StaticFieldLeak")
class GoogleStreetDoneViewModel(private val context: Context, private val analyticsManager: AnalyticsTracker) :
    BaseViewModel<GoogleStreetDoneViewModel.Args, GoogleStreetSuccessViewState>() {

    data class Args(
        val invitedFrom: String?,
    )

    sealed class Event {
        object DoneClicked : Event()
    }

    /**
     * Buffered, so senders do not suspend while there is room; receiveAsFlow gives each event to
     * only one collector.
     */
    internal val channel = Channel<Event>(Channel.BUFFERED)
    val events = channel.receiveAsFlow()

    @Suppress("MagicNumber")
    override fun createInitialState(params: Args?) = GoogleStreetSuccessViewState(null)

    override fun initState(params: Args?): MutableStateFlow<GoogleStreetSuccessViewState> {
        val initialized = isStateInitialized
        val stateFlow = super.initState(params)
        if (!initialized) {
            val title = context.getString(R.string.google_street_will_be_hidden)
            val subTitle = context.getString(R.string.google_street_google_process_request)
            val doneButtonText = context.getString(R.string.done_label)
            val model = GoogleStreetSuccessModel(
                title = title,
                body = subTitle,
                primaryCtaLabel = doneButtonText,
            )
            // The model goes into a copy of the current state, so its other fields are kept.
            state.value = currentViewState.copy(model = model)
        }
        return stateFlow
    }
}
