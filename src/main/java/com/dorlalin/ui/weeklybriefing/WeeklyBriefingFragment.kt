/*
 * Hosts the weekly briefing screen as Compose content inside a fragment, then turns view model
 * events into navigation. onCreateView returns an empty ComposeView, and onViewCreated fills it.
 * It passes Lifecycle.State.STARTED and two collector blocks to safelyCollectFlowsInFragment. One
 * block redraws the screen from each emitted view state, and the other maps each event type to one
 * destination or a back-stack pop. The current stack id is read both when the state flow starts
 * and when deciding how far to pop.
 */
package com.dorlalin.ui.weeklybriefing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import app.briefing.WeeklyBriefingViewState
import app.boosters.ToNotificationsEducationAction as BackNavAction
import app.briefing.ui.DeviceSecurityBoosterAction
import app.briefing.ui.ReviewEmailLeakDirections
import app.briefing.ui.ToBriefingDetailsAction2
import app.boosters.ToTorriNixBooster as ToTorriNixBoosterArgs
import app.briefing.ui.ToSollaLioReviewAction as ToSollaLioReviewAction2
import app.briefing.ui.WeeklyBriefingScaffold
import app.briefing3.WeeklyBriefingViewModel
import app.cards2.safelyCollectFlowsInFragment
import app.nav.getStackId
import app.nav.navigate
import app.nav.popBackStackWithResultRoot
import app.ui.theme.SystemBarsContent
import com.dorlalin.App
import com.dorlalin.core.entity.boosters.BoosterId
import com.dorlalin.ui.BaseMVIFragment
import views.ViewSizing as StringFormatter

class WeeklyBriefingFragment : BaseMVIFragment<WeeklyBriefingViewModel, WeeklyBriefingViewState>() {

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // The view starts empty, and the first state collected in onViewCreated supplies its content.
    return ComposeView(requireContext()).apply {
      // Match the parent in both dimensions
      StringFormatter.setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, this)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    safelyCollectFlowsInFragment(Lifecycle.State.STARTED, {
      // initState gets true only on the "MainToBooster" stack, and each emitted state replaces the
      // whole Compose content.
      viewModel.initState(getStackId() == "MainToBooster").collect {
        composeView?.setContent { ScreenContent(it) }
      }
    }, {
      viewModel.eventFlow.collect {
        when (it) {
          is WeeklyBriefingViewModel.Event.ShowBriefDetailScreen -> { navigate(ToBriefingDetailsAction2(it.index)) }
          is WeeklyBriefingViewModel.Event.Dismiss -> {
            // The pop is inclusive only on the weeklyBriefingFlow, MainToBooster or HomeToBooster
            // stacks; on any other stack, for example an empty id, inclusive is false.
            popBackStackWithResultRoot(
              inclusive = getStackId() == "weeklyBriefingFlow" || getStackId() == "MainToBooster" || getStackId() == "HomeToBooster",
            )
          }
          is WeeklyBriefingViewModel.Event.Done -> { navigate(DeviceSecurityBoosterAction(BoosterId.DEVICE_SECURITY_V1, false)) }
          is WeeklyBriefingViewModel.Event.OpenReviewEmailLeakBooster -> { navigate(ReviewEmailLeakDirections(it.email, null)) }
          is WeeklyBriefingViewModel.Event.OpenReviewSingleDataLeakBooster -> { navigate(ToTorriNixBoosterArgs(it.boosterId)) }
          is WeeklyBriefingViewModel.Event.OpenUnsecuredWifiBooster -> { navigate(ToSollaLioReviewAction2(0, it.ssid, null, null)) }
          is WeeklyBriefingViewModel.Event.Back -> navigate(BackNavAction(false, false))
        }
      }
    })
  }

  override fun setupInjection() {
    App.AppHelpers.getInjector().injectWeeklyBriefing(this)
  }

  /**
   * The fragment itself is passed to the scaffold, along with the state, inside SystemBarsContent.
   */
  @Composable
  fun ScreenContent(screenState: WeeklyBriefingViewState) {
    SystemBarsContent {
      WeeklyBriefingScaffold(
        screenState = screenState,
        fragment = this
      )
    }
  }
}
