/*
 * Holds the state of the screen shown after a street view request is sent, plus a public event
 * channel that OnCloseClickedCoroutine sends into. When initState finds no initialized state, it
 * loads six localized strings. It then builds a model from a heading, a description, a close label
 * and three icon rows. Later calls leave the model as it is.
 */
package streetview2

import android.annotation.SuppressLint
import android.content.Context
import app.ui.base.BaseViewModel
import com.dorlalin.R
import com.dorlalin.core.entity.item.IconTextItem
import app.selvador.GoogleStreetRequestedModel
import app.selvador.GoogleStreetRequestedViewState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

@SuppressLint("StaticFieldLeak")
class GoogleStreetRequestedViewModel(private val context: Context) :
    BaseViewModel<GoogleStreetRequestedViewModel.Args, GoogleStreetRequestedViewState>() {

    data class Args(
        val invitedFrom: String?,
        val requestId: String?,
    )

    sealed class Event {
        object CloseClicked : Event()
    }

    /**
     * Public so OnCloseClickedCoroutine can send to it; the buffer lets sends complete without a
     * collector until it fills.
     */
    val channel = Channel<Event>(Channel.BUFFERED)
    val events = channel.receiveAsFlow()

    @Suppress("MagicNumber")
    override fun createInitialState(params: Args?) = GoogleStreetRequestedViewState(null)

    override fun initState(params: Args?): MutableStateFlow<GoogleStreetRequestedViewState> {
        val initialized = isStateInitialized
        val stateFlow = super.initState(params)
        if (!initialized) {
            val heading = context.getString(R.string.google_street_request_being_processed)
            val description = context.getString(R.string.google_street_how_it_works)
            val expertsText = context.getString(R.string.google_street_security_expert)
            val notifyText = context.getString(R.string.google_street_get_notified)
            val successText = context.getString(R.string.google_street_blur_done)
            val buttonText = context.getString(R.string.close_label)
            // Rows appear in this order; only the first passes an explicit third argument.
            val items = listOf(
                IconTextItem(R.drawable.request_sent, expertsText, true),
                IconTextItem(R.drawable.risk_factor_bell, notifyText),
                IconTextItem(R.drawable.circle_checkmark, successText),
            )
            // The model goes into a copy of the current state, keeping its other fields.
            state.value = currentViewState.copy(
                model = GoogleStreetRequestedModel(
                    title = heading,
                    body = description,
                    items = items,
                    ctaLabel = buttonText,
                )
            )
        }
        return stateFlow
    }
}
