/*
 * Drives the street-view address confirmation screen: it fetches a static image for the
 * repository's signup address, turns it into a view-state model and submits the address when the
 * user confirms. setArgs must be called first, because it creates the state and starts the
 * one-time initial load. getModel caches the fetched image both in streetViewImage and on the
 * repository, so later calls reuse it instead of fetching again. Navigation and error commands go
 * out through a buffered channel read as eventFlow, and the two action classes call into
 * confirmAddress, args and events.
 */
package streetview2

import app.analytics2.AnalyticsTracker
import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.ui.base.BaseViewModel
import com.dorlalin.R
import com.dorlalin.core.entity.Result
import com.dorlalin.core.entity.alerts.AlertData
import com.dorlalin.core.entity.googlestreetview.BlurStatus
import com.dorlalin.core.entity.googlestreetview.GoogleStreetViewAddress
import com.dorlalin.core.entity.googlestreetview.GoogleStreetViewImage
import com.dorlalin.core.entity.googlestreetview.MutableGoogleStreetViewAddress
import com.dorlalin.core.service.ServiceType
import com.dorlalin.logic.repository.googlestreetview.GoogleStreetViewRepository
import app.event.EventsObservable
import app.event.RandomIdEvent
import app.selvador.GoogleStreetConfirmInfoModel
import app.selvador.GoogleStreetConfirmInfoViewState
import app.interactor.execute
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import streetview.SendStreetViewChatUseCase
import app.usecase.StreetViewImageUseCase
import app.service.ServiceController
import app.chat.text.ChatMessageUtils.MessageParser as IdGenerator
import java.util.Date

/**
 * The class keeps an Android Context in a field, which lint reports as a possible leak; this
 * annotation turns that warning off.
 */
@SuppressLint("StaticFieldLeak")
class GoogleStreetConfirmInfoViewModel(
    private val context: Context,
    private val analyticsManager: AnalyticsTracker,
    internal val googleStreetViewRepository: GoogleStreetViewRepository,
    private val userDataManager: ServiceController,
    private val googleStreetViewSignupUseCase: SendStreetViewChatUseCase,
    private val getGoogleStreetStaticImageUseCase: StreetViewImageUseCase
) : BaseViewModel<GoogleStreetConfirmInfoViewModel.Args, GoogleStreetConfirmInfoViewState>() {
    /**
     * invitedFrom is copied into the navigation events so the next screen receives it.
     */
    data class Args(val invitedFrom: String?)

    /**
     * One-shot commands for the screen, delivered through events rather than through the view
     * state.
     */
    sealed class Event {
        data class ShowCompletedScreen(val invitedFrom: String?) : Event()
        data class ShowEnterAddressScreen(val invitedFrom: String?) : Event()
        data class ShowErrorDialog(val alertData: AlertData) : Event()
        data class ShowBlurScreen(val invitedFrom: String?) : Event()
        object ShowSuccessScreen : Event()
    }

    internal var args: Args? = null
    /**
     * With a buffered channel, send suspends only when the buffer is full, and receiveAsFlow hands
     * each event to a single collector.
     */
    val events = Channel<Event>(Channel.BUFFERED)

    /**
     * Once this is non-null, getModel stops fetching and reuses the cached image.
     */
    internal var streetViewImage: GoogleStreetViewImage? = null

    val eventFlow = events.receiveAsFlow()

    override fun createInitialState(args: Args?): GoogleStreetConfirmInfoViewState =
        GoogleStreetConfirmInfoViewState(model = null)

    fun setArgs(
        args: Args
    ): MutableStateFlow<GoogleStreetConfirmInfoViewState> {
        // args is stored before any event is sent, because the success path and
        // TryAnotherAddressAction read invitedFrom from it.
        this.args = args
        // The initial load runs only the first time the state is created
        val initialized = isStateInitialized
        val stateFlow = initState(args)
        // The caller gets the state flow at once, still holding a null model, and the launched
        // load fills it in later.
        if(!initialized) viewModelScope.launch {
            val model = getModel(showLoading = false)

            updateState(model)

            // Analytics is turned on only when an image was found for the address.
            analyticsManager.isEnabled = streetViewImage != null
        }
        return stateFlow
    }


    /**
     * With no signup address it returns without changing state. Otherwise it sets the loading
     * state, submits the address, clears the loading state and then emits events.
     */
    internal suspend fun confirmAddress() {
        val address: GoogleStreetViewAddress? = googleStreetViewRepository.signupAddress
        if (address == null) return

        analyticsManager.onStop()

        // With a cached image this only sets isSubmitting to true. With no image, getModel tries
        // the fetch again.
        updateState(getModel(showLoading = true))

        // The same id is sent with the request and saved as requestId on the local address record,
        // which links the two.
        val id = IdGenerator.generateId()

        val result = googleStreetViewSignupUseCase.execute(SendStreetViewChatUseCase.Args(
            address,
            id
        ))

        // Loading is cleared before the result is checked, so the success and failure paths both
        // end with isSubmitting false.
        updateState(getModel(showLoading = false))

        when(result) {
            is Result.Success -> {
                events.send(Event.ShowSuccessScreen)

                // The URL is null when the screen is showing the no-image model.
                val currentModel = currentViewState.model as? GoogleStreetConfirmInfoModel.ConfirmInfoWithImage

                showSuccessScreen(
                    address,
                    id,
                    currentModel?.image?.originalImageUrl
                )
            }
            is Result.Failure -> {
                // When the failure carries no message, the generic server error string is used
                // instead.
                val alertData = AlertData(
                    message = result.message ?: context.getString(R.string.server_error_toast))

                events.send(Event.ShowErrorDialog(alertData = alertData))
            }
        }
    }


    /**
     * For example, on the first call streetViewImage is null, so the image is fetched for the
     * current signup address. A non-null result gives ConfirmInfoWithImage with isSubmitting equal
     * to showLoading. A null result gives ConfirmInfoNoImageFound, which ignores showLoading.
     */
    private suspend fun getModel(showLoading: Boolean): GoogleStreetConfirmInfoModel {
        var image = streetViewImage

        if (image == null) {
            val address = googleStreetViewRepository.signupAddress

            image = getGoogleStreetStaticImageUseCase.execute(
                StreetViewImageUseCase.Args(
                    address = address)
            )

            // The image is stored on the repository as well as in this view model's field.
            this.googleStreetViewRepository.image = image
            streetViewImage = image
        }

        return if (image != null) {
            val title = context.getString(R.string.google_street_is_this_your_address)

            GoogleStreetConfirmInfoModel.ConfirmInfoWithImage(
                image = image,
                title = title,
                primaryCtaLabel = context.getString(R.string.confirm_label),
                secondaryCtaLabel = context.getString(R.string.google_street_change_address),
                isSubmitting = showLoading,
            )
        } else {
            val title = context.getString(R.string.google_street_address_not_found)

            GoogleStreetConfirmInfoModel.ConfirmInfoNoImageFound(
                title = title,
                primaryCtaLabel = context.getString(R.string.google_street_try_another_address)
            )
        }
    }

    /**
     * ShowSuccessScreen has already been sent by this point. This method then clears the signup
     * address, saves a local address record, posts a global event and finally sends
     * ShowBlurScreen.
     */
    private suspend fun showSuccessScreen(
        address: GoogleStreetViewAddress,
        id: String,
        streetViewImageUrl: String?
    ) {
        // After this, another confirmAddress call returns at its null check and does not submit
        // the address again.
        googleStreetViewRepository.setSignupAddress(null)

        // dateAdded is in epoch milliseconds. The blur status starts as PROCESSING, and imageUrl
        // may be null.
        val mutableAddress = MutableGoogleStreetViewAddress(
            address = address.address,
            longitude = address.longitude,
            latitude = address.latitude,
            dateAdded = Date().time,
            blurStatus = BlurStatus.PROCESSING,
            requestId = id,
            imageUrl = streetViewImageUrl
        )

        googleStreetViewRepository.database.addressDao().insert(mutableAddress)

        userDataManager.setUserEmail(ServiceType.GOOGLE_STREET_VIEW_SERVICE.type)

        EventsObservable.post(RandomIdEvent())

        events.send(Event.ShowBlurScreen(invitedFrom = this.args?.invitedFrom))
    }

    /**
     * Only the model is replaced; every other field of the current state is kept.
     */
    private fun updateState(model: GoogleStreetConfirmInfoModel) {
        state.value = currentViewState.copy(
            model = model
        )
    }

}
