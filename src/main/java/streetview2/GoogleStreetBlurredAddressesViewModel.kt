/*
 * Shows the addresses stored in the repository's address table on a manage screen, through a state
 * flow and a buffered channel of one-shot effects. states records the args and sets up the state.
 * On the first call it reads every stored row, formats each one with a locale date format, drops
 * duplicates and pairs the list with titles from string resources. Button clicks go to action
 * objects run in viewModelScope, each handed this view model.
 */
package streetview2

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsTracker
import app.chat.text.getLocale
import app.chat.usecase.ArchiveChatMessagesUseCase
import app.chat.usecase.PostChatMessageUseCase
import app.selvador.GoogleStreetAddressItem
import app.selvador.GoogleStreetManageModel
import app.selvador.GoogleStreetManageViewState
import app.ui.base.BaseViewModel
import com.dorlalin.R
import com.dorlalin.logic.repository.googlestreetview.GoogleStreetViewRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat

/** The manage screen's name for this view model. */
typealias GoogleStreetManageViewModel = GoogleStreetBlurredAddressesViewModel

@SuppressLint("StaticFieldLeak")
class GoogleStreetBlurredAddressesViewModel(
    val context: Context,
    val analyticsManager: AnalyticsTracker,
    val googleStreetViewRepository: GoogleStreetViewRepository,
    val postChatMessageUseCase: PostChatMessageUseCase,
    val archiveChatMessagesUseCase: ArchiveChatMessagesUseCase
) : BaseViewModel<GoogleStreetBlurredAddressesViewModel.Args, GoogleStreetManageViewState>() {
    /**
     * One-shot screen events; this class sends none itself, but eventChannel is public, so code
     * holding the view model can send them.
     */
    sealed class Effect {
        data class ShowEnterAddressScreen(val invitedFrom: String?) : Effect()
        data class ShowRemoveAddressDialog(val address: GoogleStreetAddressItem) : Effect()
    }

    data class Args(val invitedFrom: String?)

    /**
     * BUFFERED lets send return without waiting for a collector until the buffer fills;
     * receiveAsFlow hands each effect to a single collector once, so a screen that collects again
     * gets no old ones.
     */
    val eventChannel = Channel<Effect>(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()

    /**
     * Null until states is first called; each call overwrites it.
     */
    var args: Args? = null

    fun states(arg: Args): StateFlow<GoogleStreetManageViewState> {
        this.args = arg
        // Captured before super.start initializes the state: the first start loads the list, a later
        // one (the screen shown again, as after another address's request) logs the screen and loads it again.
        val alreadyStarted = isStateInitialized()
        val state = initState(arg)
        viewModelScope.launch {
            if (!alreadyStarted) {
                loadBlurredAddresses()
            } else {
                ViewStateAction(false, this@GoogleStreetBlurredAddressesViewModel).execute()
            }
        }
        return state
    }

    /**
     * A null model means nothing is loaded yet; loadBlurredAddresses replaces it.
     */
    override fun createInitialState(arg: Args?): GoogleStreetManageViewState {
        return GoogleStreetManageViewState(model = null)
    }

    /** An address's remove button: the removal is confirmed first. */
    fun onAddressClicked(item: GoogleStreetAddressItem) {
        viewModelScope.launch { RemoveAddressClickedAction(this@GoogleStreetBlurredAddressesViewModel, item).execute() }
    }

    /** The button under the list: another address is entered. */
    fun onEnterNewAddressClicked() {
        viewModelScope.launch { EnterNewAddressAction(this@GoogleStreetBlurredAddressesViewModel).execute() }
    }

    suspend fun loadBlurredAddresses() {
        // Reads all rows from the DAO and maps them in order; distinct then compares the mapped
        // items with their equals, so rows that map to equal items appear once.
        val addresses = googleStreetViewRepository
            .database
            .addressDao()
            .getAll()
            .asSequence()
            .map(AddressMapper(
                SimpleDateFormat(
                    "MMMM dd, yyyy",
                    context.resources.configuration.getLocale()
                ),
                this@GoogleStreetBlurredAddressesViewModel
            ))
            .distinct()
            .toList()

        val listTitle = context.getString(R.string.google_street_blurred_addresses)
        val listSubtitle = context.getString(
            R.string.google_street_blurred_addresses_subtitle
        )
        val addAddressCtaTitle = context.getString(R.string.google_street_secure_another_address)

        // Replaces the whole view state, so a reload overwrites the previous model; an empty table
        // still gives a non-null model with an empty list.
        state.value = GoogleStreetManageViewState(
            model = GoogleStreetManageModel(
                listTitle,
                listSubtitle,
                addAddressCtaTitle,
                addresses
            )
        )
    }
}
