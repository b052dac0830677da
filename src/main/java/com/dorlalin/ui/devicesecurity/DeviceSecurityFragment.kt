/*
 * Shows the device security screen in a Compose view whose content is replaced with each new view
 * state. Once the view exists, it collects two flows while the fragment is at least started. The
 * state flow, built from navigation arguments and the current back stack, feeds StateCollector,
 * which calls renderContent. The action flow feeds ActionCollector for navigation and the other
 * effects. Dependencies are injected through setupInjection.
 */
package com.dorlalin.ui.devicesecurity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import app.analytics2.AnalyticsTracker
import app.cards2.safelyCollectFlowsInFragment
import app.devicesecurity.DeviceSecurityViewModel
import app.devicesecurity2.DeviceSecurityFragmentArgs
import app.devicesecurity2.DeviceSecurityScreenContent
import app.nav.getStackId
import app.ui.theme.SystemBarsContent
import com.dorlalin.App
import com.dorlalin.ui.BaseMVIFragment
import device.security.DeviceSecurityViewState
import androidx.navigation.NavArgsLazy as FragmentViewModelDelegate
import javax.inject.Inject

class DeviceSecurityFragment: BaseMVIFragment<DeviceSecurityViewModel, DeviceSecurityViewState>() {
  @Inject
  lateinit var
          analyticsManager: AnalyticsTracker

  private
  /**
   * Arguments are parsed lazily from the bundle on first access, so reading them while the
   * fragment has no arguments throws.
   */
  val args by FragmentViewModelDelegate(DeviceSecurityFragmentArgs::class, ArgumentsProvider(this))

  override
  fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return ComposeView(requireContext()).apply {
      layoutParams = ViewGroup.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.MATCH_PARENT
      )
    }
  }

  override
  fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    safelyCollectFlowsInFragment(this, Lifecycle.State.STARTED,
            {
              val stackId = getStackId()
              // Only these two stack ids mark the booster flow, and any other stack id gives
              // false.
              val isInBoosterFlow = stackId == "MainToBooster"
                      || stackId == "HomeToBooster"
              // The first argument component is the device uid to scroll to, and the second is the
              // flag that auto-launches the device update.
              val deviceUidToScroll = args.component1()
              val autoLaunchUpdateDevice = args.component2()
              viewModel.viewState(DeviceSecurityViewModel.Args(isInBoosterFlow, deviceUidToScroll,
                      autoLaunchUpdateDevice)).collect(StateCollector(this@DeviceSecurityFragment))
            },
            {
              viewModel.actionFlow.collect(ActionCollector(this@DeviceSecurityFragment))
            })
  }

  @Composable
  fun renderContent(state: DeviceSecurityViewState) {
    SystemBarsContent {
      DeviceSecurityScreenContent(state, this@DeviceSecurityFragment)
    }
  }

  override
  fun setupInjection() {
    App.AppHelpers.getInjector().injectDeviceSecurity(this@DeviceSecurityFragment)
  }

  companion object {
    /**
     * Zero is passed as the first argument when opening the unsecured Wi-Fi booster.
     */
    const val DEFAULT_VALUE = 0
  }
}
