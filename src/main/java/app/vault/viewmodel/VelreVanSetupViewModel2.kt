/*
 * View model for the 2FA setup screen. It builds the screen's texts from string resources and
 * passes one-off navigation events to the view through a buffered channel. initState fills the
 * state with a VelreVanSetupModel only when no state existed before the call. Camera permission
 * answers go through CameraPermissionResultContinuation, which reads analyticsManager and writes
 * to events from outside this class.
 */
package app.vault.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import app.alerts.AlertsPolicy
import app.analytics2.AnalyticsTracker
import app.ui.base.BaseViewModel
import app.ui.base.ViewEvent
import app.velrevan.VelreVanSetupModel
import app.velrevan.VelreVanSetupViewState
import com.dorlalin.R
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The lint suppression covers keeping a Context in a field of this view model.
 */
@SuppressLint("StaticFieldLeak")
class VelreVanSetupViewModel2(
    val context: Context,
    val analyticsManager: AnalyticsTracker,
    val contentAccessManager: AlertsPolicy
) : BaseViewModel<ViewEvent, VelreVanSetupViewState>() {
    sealed class SetupEvent {
        object ShowQrScannerScreen : SetupEvent()
        data class ShowEnter2FAManuallyScreen(
            val accountTypeKey: String = "account2FAType"
        ) : SetupEvent()

        object ShowSetupSuccessScreen : SetupEvent()
        object ShowErrorScreen : SetupEvent()
    }

    /**
     * With a buffer, send suspends only when the buffer is full, and receiveAsFlow delivers each
     * event to just one collector.
     */
    val events = Channel<SetupEvent>(Channel.BUFFERED)
    val eventFlow = events.receiveAsFlow()

    /** The answer to the camera permission request: the scanner, or manual entry when denied. */
    suspend fun onCameraPermissionResult(granted: Boolean) =
        CameraPermissionResultContinuation(granted, this).run()

    /**
     * The state starts with a null model, and the first initState call replaces it with the filled
     * one.
     */
    override fun createInitialState(event: ViewEvent?): VelreVanSetupViewState =
        VelreVanSetupViewState(null)

    override fun initState(event: ViewEvent?): MutableStateFlow<VelreVanSetupViewState> {
        // This is read before super.initState, so it tells whether state existed before this
        // call.
        val initialized = isStateInitialized()
        val dataFlow = super.initState(event)
        if (!initialized) {
            val title = context.getString(R.string.universal_2fa_setup)
            val description = context.getString(
                R.string.universal_2fa_add_second_layer_security
            )
            val scanQrCodeHeader = context.getString(
                R.string.universal_2fa_scan_qr_code
            )
            val buttonTitle = context.getString(
                R.string.universal_2fa_enter_code_manually
            )
            val velreVanSetupModel = VelreVanSetupModel(
                title = title,
                body = description,
                primaryCtaLabel = scanQrCodeHeader,
                secondaryCtaLabel = buttonTitle
            )
            // This overwrites the state set up by super.initState; on later calls the existing
            // state is kept as it is.
            state.value = VelreVanSetupViewState(velreVanSetupModel)
        }
        return dataFlow
    }
}
