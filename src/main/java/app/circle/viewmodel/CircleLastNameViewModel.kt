/*
 * Drives a last-name form screen that either ends at once or accepts a family circle invite. One
 * view state holds the deep-link code, set from the creation argument, and a screen model that
 * createScreenState builds and updateScreen writes, always carrying the current code forward.
 * onNextClicked reads that code and switches the model to a submitting state around the invite
 * call. It reports the outcome as one-off ViewEffect values on a buffered channel, which the
 * screen collects through eventFlow.
 */
package app.circle.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.circle.AcceptCircleInviteUseCase
import app.circle.state.CircleLastNameModel
import app.circle.state.CircleLastNameScreenState
import app.circle.state.CircleLastNameViewState
import app.ui.base.BaseViewModel
import circle.repo.CircleRepository
import com.dorlalin.R
import com.dorlalin.circle.networking.entities.CircleType
import com.dorlalin.core.entity.alerts.AlertData
import com.dorlalin.core.entity.form.InputItem
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.interactor.execute

/**
 * The held Context is used to read string resources each time createScreenState builds a model.
 */
@SuppressLint("StaticFieldLeak")
class CircleLastNameViewModel(
    val context: Context,
    val circleRepo: CircleRepository,
    val acceptCircleInviteUseCase: AcceptCircleInviteUseCase,
) : BaseViewModel<String, CircleLastNameViewState>() {
    /**
     * Buffered, so send does not wait for a collector until the buffer fills; receiveAsFlow hands
     * each effect to only one collector and does not replay it.
     */
    private val eventChannel = Channel<ViewEffect>(Channel.BUFFERED)

    val eventFlow = eventChannel.receiveAsFlow()

    override fun createInitialState(state: String?): CircleLastNameViewState =
        CircleLastNameViewState(
            deepLinkCode = state,
            model = null,
        )

    // Fills in the screen model only when the state is created for the first time.
    override fun initState(args: String?): MutableStateFlow<CircleLastNameViewState> {
        // Checked before super.initState runs, so the result reflects the state as it was before
        // this call.
        val initialized = isStateInitialized()
        val stateFlow = super.initState(args)
        if (!initialized) {
            updateScreen(createScreenState(isSubmitting = false))
        }
        return stateFlow
    }

    fun onNextClicked(lastName: String?) {
        viewModelScope.launch {
            // Without an invite code the user creates the circle: the screen ends without calling
            // the invite use case.
            if (currentViewState().deepLinkCode == null) {
                eventChannel.send(
                    ViewEffect.Finished,
                )
                return@launch
            }

            // Submitting disables the last-name input while the invite call runs; the rebuild
            // after the call enables it again whether or not the call succeeded.
            updateScreen(createScreenState(isSubmitting = true))
            val createdCircle = acceptCircleInviteUseCase.execute(
                AcceptCircleInviteUseCase.Args(
                    type = CircleType.FAMILY,
                    inviteCode = currentViewState().deepLinkCode.orEmpty(),
                    firstName = circleRepo.getUserFirstName(CircleType.FAMILY),
                    lastName = lastName,
                ),
            )
            updateScreen(createScreenState(isSubmitting = false))
            // The deep-link code of this screen is passed on to the created screen.
            if (createdCircle) {
                eventChannel.send(
                    ViewEffect.ShowCircleCreatedScreen(
                        currentViewState().deepLinkCode,
                    ),
                )
            } else {
                eventChannel.send(
                    ViewEffect.ShowErrorDialog(),
                )
            }
        }
    }

    /**
     * Each call reads the last name from the repository again, so the input's text is the stored
     * value and not the name passed to onNextClicked.
     */
    private fun createScreenState(isSubmitting: Boolean) =
        CircleLastNameModel(
            icon = R.drawable.risk_blue_search_icon,
            title = context.getString(R.string.id_insurance_and_your_last_name),
            ctaLabel = context.getString(R.string.onboarding_next),
            lastNameInputItem =
                InputItem(
                    id = "lastName",
                    label = context.getString(R.string.last_name_label),
                    errorLabel = context.getString(R.string.last_name_field_empty),
                    text = circleRepo.getUserLastName(CircleType.FAMILY),
                    enabled = !isSubmitting,
                ),
            isSubmittingForm = isSubmitting,
        )

    fun updateScreen(screen: CircleLastNameModel) {
        CircleLastNameScreenState.UpdateScreenModel(screen).toViewState()
    }

    /**
     * Replaces the whole view state, copying the deep-link code from the current state so that
     * only the model changes.
     */
    private fun CircleLastNameScreenState.UpdateScreenModel.toViewState() {
        state.value =
            CircleLastNameViewState(
                deepLinkCode = currentViewState().deepLinkCode,
                model = this.model,
            )
    }

    sealed class ViewEffect {
        data class ShowCircleCreatedScreen(
            val deepLinkCode: String?,
        ) : ViewEffect()

        data class ShowErrorDialog(
            val alertData: AlertData? = null,
        ) : ViewEffect()

        object Finished : ViewEffect()
    }
}
