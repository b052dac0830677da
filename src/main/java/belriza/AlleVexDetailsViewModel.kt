/*
 * Backs the Wi-Fi protection details screen: loadAccessPoint sets up the state flow, picks the
 * access point from the arguments or the connected network, then launches buildViewState.
 * buildViewState counts scanned and unreviewed networks, classifies the connected network and
 * writes the icon, title, body and button labels into the state. Button handlers run in
 * viewModelScope and reach the screen as events sent through a buffered channel and exposed as the
 * events flow. wifiAccessPoint is shared state: onCloseButtonClicked can mark a network joined
 * only after loadAccessPoint has set it.
 */
package belriza

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.ui.base.BaseViewModel
import app.allevex.dao.AlleVexService
import com.dorlalin.R
import com.dorlalin.core.entity.allevex.WifiAccessPoint
import com.dorlalin.core.entity.allevex.AlleVexState
import com.dorlalin.core.service.ServiceType
import java.util.Date
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import allevex.state.AlleVexDetailsState
import allevex.state.AlleVexDetailsViewState

@SuppressLint("StaticFieldLeak")
class AlleVexDetailsViewModel(
        private val context: Context,
        private val alleVexService: AlleVexService
) : BaseViewModel<AlleVexDetailsViewModel.Args, AlleVexDetailsViewState>() {

    fun onCloseButtonClicked() {

        viewModelScope.launch {
            // The field is read once into a local, so the null check and both service calls use
            // the same value even if wifiAccessPoint is reassigned. With no access point, only the
            // Close event is sent.
            val accessPoint = wifiAccessPoint
            if (accessPoint != null) {
                alleVexService.markJoined(accessPoint)
                alleVexService.setUnreviewedSollaLio(null)
            }
            // Close is sent in the same coroutine after the service calls, so the screen is told
            // to close only once they have returned.
            eventChannel.send(ViewEvent.Close)
        }
    }

    /**
     * The secondary button asks to turn Wi-Fi protection off; the screen confirms with a dialog.
     */
    fun onSecondaryCtaClicked() {
        viewModelScope.launch {
            eventChannel.send(ViewEvent.Refresh)
        }
    }

    /**
     * Confirmed in the off dialog: the Wi-Fi protect service is deactivated and the screen closes.
     */
    fun onTurnOffWifiSecurity() {
        viewModelScope.launch {
            alleVexService.serviceManager.deactivateService(ServiceType.WIFI_PROTECT, "wifiProtectDetails", false)
            eventChannel.send(ViewEvent.Close)
        }
    }

    /**
     * Each value sent reaches a single collector of events, because the flow is built from a
     * channel.
     */
    sealed class ViewEvent {
        object Close : ViewEvent()
        object Refresh : ViewEvent()
        object Retry : ViewEvent()
    }

    data class Args(
            val wifiAccessPoint: WifiAccessPoint?
    )

    var wifiAccessPoint: WifiAccessPoint? = null

    /**
     * With a BUFFERED channel, send returns without suspending until the buffer fills, so handlers
     * need not wait for the screen to collect.
     */
    private val eventChannel = Channel<ViewEvent>(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()

    override fun createInitialState(params: Args?): AlleVexDetailsViewState {
        return AlleVexDetailsViewState(0)
    }

    fun loadAccessPoint(args: Args?): MutableStateFlow<AlleVexDetailsViewState> {
        // The flow is returned at once, and the finished texts appear only when the launched
        // coroutine updates state.
        val stateFlow = initState(args)

        // A non-null argument wins. With null args or a null access point, the connected one is
        // used, and that may itself be null.
        wifiAccessPoint = args?.wifiAccessPoint ?: alleVexService.getConnectedAccessPoint()

        viewModelScope.launch {
            buildViewState()
        }

        return stateFlow
    }

    private suspend fun buildViewState() {
        val newWifiAccessPoints = alleVexService.getUnReviewedNetworkCount()
        // Date(0L) up to now spans every recorded time, so all stored access points are fetched.
        val scannedWifiAccessPoints = alleVexService.getAccessPointsBetween(Date(0L), Date())

        // Unreviewed networks count toward both the total and the unsecure count. For example, 5
        // scanned (one open) plus 2 unreviewed gives a total of 7 and an unsecureCount of 3.
        val total = scannedWifiAccessPoints.size + newWifiAccessPoints
        // Access points without WPA2, WPA or WEP are counted as unsecure
        val unsecureCount = scannedWifiAccessPoints
                .count { accessPoint ->
                    !(accessPoint.capabilities.contains("WPA2", true)
                            || accessPoint.capabilities.contains("WPA", true)
                            || accessPoint.capabilities.contains("WEP", true))
                } + newWifiAccessPoints

        // The title is two sentences joined by a space. Zero counts use their own strings; other
        // counts pick a plural form and also pass the count as the format argument.
        val titleBuilder = StringBuilder()
                .append(if (total == 0) context.getString(R.string.wifi_secure_zero_networks_scanned)
                else {
                    context.resources.getQuantityString(R.plurals.wifi_secure_networks_scanned, total, total)
                })
                .append(" ")
                .append(if (unsecureCount == 0) context.getString(R.string.wifi_secure_zero_unsecure_networks_scanned)
                else {
                    context.resources.getQuantityString(R.plurals.wifi_secure_unsecure_networks_scanned, unsecureCount, unsecureCount)
                })

        // The connected network is secure with WPA2, WPA or WEP, as the scan counts it above; with
        // none connected the state is unknown.
        val connected = alleVexService.getConnectedAccessPoint()
        val state = when {
            connected == null -> AlleVexState.UNKNOWN
            listOf("WPA2", "WPA", "WEP").any { connected.capabilities.contains(it, true) } -> AlleVexState.SECURE
            else -> AlleVexState.UNSECURE
        }

        // All three states reuse the same title and button labels; only the body text and icon
        // differ, and UNKNOWN shows the same green check as SECURE.
        val details = when (state) {
            AlleVexState.SECURE -> {
                val title = titleBuilder.toString()
                val body = context.getString(R.string.wifi_protect_details_secure_networks)
                val done = context.getString(R.string.done_label)
                val disableProtection = context.getString(R.string.wifi_protect_disable_network_protection)
                AlleVexDetailsState.Details(title, R.drawable.risk_wifi_protect_green_check, body, done, disableProtection)
            }
            AlleVexState.UNSECURE -> {
                val title = titleBuilder.toString()
                val body = context.getString(R.string.wifi_protect_details_unsecure_networks)
                val done = context.getString(R.string.done_label)
                val disableProtection = context.getString(R.string.wifi_protect_disable_network_protection)
                AlleVexDetailsState.Details(title, R.drawable.risk_wifi_protect_error, body, done, disableProtection)
            }
            AlleVexState.UNKNOWN -> {
                val title = titleBuilder.toString()
                val body = context.getString(R.string.wifi_protect_details_no_network)
                val done = context.getString(R.string.done_label)
                val disableProtection = context.getString(R.string.wifi_protect_disable_network_protection)
                AlleVexDetailsState.Details(title, R.drawable.risk_wifi_protect_green_check, body, done, disableProtection)
            }
            else -> {
                null
            }
        }

        // A null details goes to the close handler, which marks any set access point joined and
        // closes the screen.
        if (details == null) {
            onCloseButtonClicked()
        } else {
            // copy keeps every other field of the current state and replaces only these five.
            this.state.value = currentViewState().copy(
                    icon = details.icon,
                    title = details.title,
                    body = details.body,
                    ctaPrimaryLabel = details.ctaPrimaryLabel,
                    ctaSecondaryLabel = details.ctaSecondaryLabel
            )
        }
    }
}
