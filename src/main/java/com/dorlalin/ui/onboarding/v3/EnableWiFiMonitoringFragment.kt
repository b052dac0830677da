package com.dorlalin.ui.onboarding.v3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.navigation.ActionOnlyNavDirections
import app.cards2.safelyCollectFlowsInFragment
import app.model.EnableWifiMonitoringViewState
import app.nav.navigate
import app.navigation.EnableWiFiMonitoringContent
import app.navigation.EnableWiFiMonitoringDone
import app.navigation.EnableWiFiMonitoringOnboarding
import app.onboarding3.EnableWifiMonitoringViewModel
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.ui.BaseMVIFragment

/**
 * ID-theft onboarding step that turns on public Wi-Fi monitoring. When the Wi-Fi service is not
 * ready yet, its connect flow is started; once monitoring is on, contact leaks come next.
 */
class EnableWiFiMonitoringFragment :
    BaseMVIFragment<EnableWifiMonitoringViewModel, EnableWifiMonitoringViewState>() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun setupInjection() {
        App.AppHelpers.getInjector().injectEnableWiFiMonitoring(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        safelyCollectFlowsInFragment(
            Lifecycle.State.STARTED,
            {
                viewModel.initState(null).collect { state ->
                    composeView?.setContent { EnableWiFiMonitoringContent(state, this@EnableWiFiMonitoringFragment)() }
                }
            },
            {
                viewModel.eventFlow.collect { event ->
                    when (event) {
                        EnableWifiMonitoringViewModel.WifiMonitoringEvent.ShowNextScreenEvent ->
                            navigate(ActionOnlyNavDirections(R.id.toContactDataLeaksScreen))
                        EnableWifiMonitoringViewModel.WifiMonitoringEvent.RetryEvent ->
                            EnableWiFiMonitoringOnboarding(this@EnableWiFiMonitoringFragment)()
                        EnableWifiMonitoringViewModel.WifiMonitoringEvent.DismissEvent ->
                            EnableWiFiMonitoringDone(this@EnableWiFiMonitoringFragment)()
                    }
                }
            }
        )
    }
}
