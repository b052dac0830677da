/*
 * Holds the first-name screen's state. The view state carries the deep link code, the web-auth
 * flag and a display model rebuilt from string resources and the stored family first name. One-off
 * navigation results go out through a buffered channel read as a flow. The first state setup fills
 * the model once; the Next handler in the same package sends the events.
 */
package app.circle.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import app.analytics2.AnalyticsTracker
import app.circle.AcceptCircleInviteUseCase
import circle.repo.CircleRepository
import app.circle.state.CircleFirstNameModel
import app.circle.state.CircleFirstNameScreenState
import app.circle.state.CircleFirstNameViewState
import app.service.ServiceController
import app.ui.base.BaseViewModel
import com.dorlalin.R
import com.dorlalin.circle.networking.entities.CircleType
import com.dorlalin.core.entity.form.InputItem
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow

@SuppressLint("StaticFieldLeak")
class FirstNameViewModel(
    internal val context: Context,
    internal val circleRepo: CircleRepository,
    internal val acceptCircleInviteUseCase: AcceptCircleInviteUseCase,
    internal val userDataManager: ServiceController,
    internal val analyticsManager: AnalyticsTracker
) : BaseViewModel<FirstNameViewModel.Args, CircleFirstNameViewState>() {

    /**
     * Buffered, so a send suspends only when the buffer is full; receiveAsFlow delivers each event
     * to a single collector.
     */
    internal val eventChannel = Channel<FirstNameEvent>(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()

    data class Args(
        val deepLinkCode: String?,
        val webAuthFlow: Boolean
    )


    /**
     * Null args give no deep link code and webAuthFlow false; the model stays null until initState
     * fills it.
     */
    override fun createInitialState(args: Args?): CircleFirstNameViewState =
        CircleFirstNameViewState(
            deepLinkCode = args?.deepLinkCode,
            webAuthFlow = args?.webAuthFlow ?: false,
            model = null
        )

    sealed class FirstNameEvent {
        object ShowNameMissing : FirstNameEvent()
        object ShowFailure : FirstNameEvent()
        data class ShowCircleCreatedScreen(val deepLinkCode: String?) : FirstNameEvent()
    }

    internal fun updateState(model: CircleFirstNameModel) =
        state.let {
            val action = CircleFirstNameScreenState.UpdateScreenModel(model)
            it.value = currentViewState().copy(
                model = action.model
            )
        }

    /**
     * Rebuilds all labels on every call; isSubmitting true disables the input and marks the form
     * as submitting, and the field text always comes from the stored family first name.
     */
    internal fun buildState(isSubmitting: Boolean): CircleFirstNameModel {
        val title = context.getString(R.string.id_insurance_what_is_first_name)
        val cta = context.getString(R.string.onboarding_next)
        val fieldLabel = context.getString(R.string.first_name_label)

        return CircleFirstNameModel(
            title = title,
            ctaLabel = cta,
            firstNameInputItem =
            InputItem(
                id = "firstName",
                label = fieldLabel,
                errorLabel = context.getString(R.string.first_name_field_empty),
                enabled = !isSubmitting,
                text = circleRepo.getUserFirstName(CircleType.FAMILY),
            ),
            isSubmittingForm = isSubmitting
        )
    }

    /**
     * The flag is read before super.initState, so the model is built only on the first setup and a
     * repeated call leaves any model already in place.
     */
    override fun initState(args: Args?): MutableStateFlow<CircleFirstNameViewState> {
        val isInitialized = isStateInitialized()
        return super.initState(args).also {
            if (!isInitialized) {
                updateState(buildState(false))
            }
        }
    }
}
