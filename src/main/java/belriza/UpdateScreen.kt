package belriza

import allevex.state.AlleVexBoosterViewState
import com.dorlalin.R
import com.dorlalin.core.entity.soltaVel.InsuranceAvailability

/**
 * Judges the access point from the args (or, without one, the connected one) and shows the
 * verdict; with no access point at all the booster closes.
 */
internal fun updateScreen(args: AlleVexBoosterViewModel.Args, viewModel: AlleVexBoosterViewModel) {
    val wifiAccessPoint = args.accessPoint ?: viewModel.alleVexService.getConnectedAccessPoint()
    if (wifiAccessPoint == null) {
        viewModel.closeScreen()
        return
    }
    val capabilities = wifiAccessPoint.capabilities
    // A network counts as secured when it advertises WPA2, WPA or WEP
    val isSecure = capabilities.contains("WPA2", true) || capabilities.contains("WPA", true) ||
        capabilities.contains("WEP", true)
    val availability = viewModel.contentAccessManager.resolveInsuranceAvailability()
    val context = viewModel.context
    viewModel.state.value = AlleVexBoosterViewState(
        icon = if (isSecure) R.drawable.risk_wifi_protect_green_check else R.drawable.risk_wifi_protect_error,
        title = if (isSecure) context.getString(R.string.wifi_protect_wifi_is_secure, wifiAccessPoint.SSID)
        else context.getString(R.string.wifi_protect_wifi_is_not_secure, wifiAccessPoint.SSID),
        subtitle = context.getString(if (isSecure) R.string.wifi_protect_secure_subtitle else R.string.wifi_protect_not_secure_subtitle),
        // The primary button depends only on insurance availability.
        primaryCtaLabel = context.getString(if (availability == InsuranceAvailability.ACTIVE) R.string.done_label else R.string.review_leak_step_2_cta),
        // Secure networks get no secondary button.
        secondaryCtaLabel = if (isSecure) null else context.getString(R.string.unsecure_wifi_review_step_1_secondary_cta),
    )
}
