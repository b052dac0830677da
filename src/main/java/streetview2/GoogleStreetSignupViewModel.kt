/*
 * Holds the state of the street view signup screen and turns the signup click into an event that
 * asks for the address. initState stores the arguments on every call. On the first call that finds
 * no initialized state, it also calls setUserEmail with the service type and builds the model from
 * three localized strings. onSignUpClicked launches OnSignupClickedCoroutine, which reads the
 * stored arguments, so initState should run first.
 */
package streetview2

import app.analytics2.AnalyticsTracker
import android.annotation.SuppressLint
import android.content.Context
import app.ui.base.BaseViewModel
import com.dorlalin.R
import com.dorlalin.core.service.ServiceType
import app.selvador.GoogleStreetSignupModel
import app.selvador.GoogleStreetSignupViewState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.service.ServiceController

@SuppressLint("StaticFieldLeak")
class GoogleStreetSignupViewModel(
    private val context: Context,
    private val analyticsManager: AnalyticsTracker,
    private val userDataManager: ServiceController,
) : BaseViewModel<GoogleStreetSignupViewModel.Args, GoogleStreetSignupViewState>() {

    val channel = Channel<Event>(Channel.BUFFERED)
    val events = channel.receiveAsFlow()

    data class Args(
        val invitedFrom: String?,
    )

    /**
     * Null until initState runs; before that, the ShowEnterAddressScreen event carries a null
     * invitedFrom.
     */
    var args: Args? = null

    sealed class Event {
        data class ShowEnterAddressScreen(val invitedFrom: String?) : Event()
    }

    @Suppress("MagicNumber")
    override fun createInitialState(params: Args?) = GoogleStreetSignupViewState(null)

    /** The signup button: the address is asked for next. */
    fun onSignUpClicked() {
        // Launched in viewModelScope, so a pending send is dropped when that scope is cancelled.
        viewModelScope.launch { OnSignupClickedCoroutine(this@GoogleStreetSignupViewModel)() }
    }

    override fun initState(params: Args?): MutableStateFlow<GoogleStreetSignupViewState> {
        this.args = params
        val initialized = isStateInitialized
        val stateFlow = super.initState(params)
        if (!initialized) {
            // Runs only on the first setup of the state, before the strings are loaded.
            userDataManager.setUserEmail(ServiceType.GOOGLE_STREET_VIEW_SERVICE.type)

            val homeTitle = context.getString(R.string.google_street_blur_home)
            val homeSubTitle = context.getString(R.string.google_street_hide_from_prying_eyes)
            val signUpButtonText = context.getString(R.string.google_street_setup)
            val model = GoogleStreetSignupModel(
                title = homeTitle,
                body = homeSubTitle,
                primaryCtaLabel = signUpButtonText,
            )
            state.value = currentViewState.copy(model = model)
        }
        return stateFlow
    }
}
