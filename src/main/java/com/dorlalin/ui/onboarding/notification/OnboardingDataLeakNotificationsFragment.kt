/*
 * Shows the data-leak notifications onboarding screen as Compose content and turns view-model
 * navigation events into moves to the next screen. onCreateView returns an empty ComposeView sized
 * to fill its parent. onViewCreated passes two collection blocks to safelyCollectFlowsInFragment
 * with Lifecycle.State.STARTED: one collects the state flow from viewModel.initialize(null) and
 * one collects eventFlow. Each state re-renders OnboardingNotificationsContent, and each event
 * picks a navigation action. setupInjection hands the fragment to the app injector, which supplies
 * the view model the collectors use.
 */
package com.dorlalin.ui.onboarding.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.ui.BaseMVIFragment
import onboarding.dataleak.OnboardingDataLeakNotificationsViewState
import app.cards2.safelyCollectFlowsInFragment
import kotlinx.coroutines.flow.FlowCollector
import app.nav.navigate
import androidx.navigation.ActionOnlyNavDirections as NavAction
import onboarding.notification.OnboardingNotificationsContent
import app.onboarding.OnboardingDataLeakNotificationsViewModel
import views.ViewSizing

class OnboardingDataLeakNotificationsFragment : BaseMVIFragment<
    OnboardingDataLeakNotificationsViewModel, OnboardingDataLeakNotificationsViewState>() {
  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    // The view starts with no content; the Compose content is set only when the first state
    // arrives through ContentStateCollector.
    val view = ComposeView(requireContext())
    // Match the parent in both width and height
    ViewSizing.setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, view)
    return view
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    safelyCollectFlowsInFragment(
        Lifecycle.State.STARTED,
        { viewModel.initialize(null).collect(ContentStateCollector(this@OnboardingDataLeakNotificationsFragment)) },
        { viewModel.eventFlow.collect(NavigationEventCollector(this@OnboardingDataLeakNotificationsFragment)) },
    )
  }

  override fun setupInjection() {
    App.AppHelpers.getInjector().injectOnboardingDataLeakNotifications(this)
  }

  private class ContentStateCollector(private val fragment: OnboardingDataLeakNotificationsFragment) :
    FlowCollector<OnboardingDataLeakNotificationsViewState> {
    override suspend fun emit(value: OnboardingDataLeakNotificationsViewState) {
      // Every emitted state replaces the whole composition with one built from that latest state;
      // if composeView is null the safe call skips it and the state is dropped.
      fragment.composeView?.setContent {
        OnboardingNotificationsContent(
          state = value,
          fragment = fragment,
        )
      }
    }
  }

  private class NavigationEventCollector(private val fragment: OnboardingDataLeakNotificationsFragment) :
    FlowCollector<OnboardingDataLeakNotificationsViewModel.NextScreen> {
    override suspend fun emit(value: OnboardingDataLeakNotificationsViewModel.NextScreen) {
      // ExitScreen leads to the contact data leaks destination and ContinueScreen to the insurance
      // signup destination; any other NextScreen value causes no navigation.
      if (value == OnboardingDataLeakNotificationsViewModel.NextScreen.ExitScreen) {
        fragment.navigate(NavAction(R.id.toContactDataLeaksScreen))
      } else if (value == OnboardingDataLeakNotificationsViewModel.NextScreen.ContinueScreen) {
        fragment.navigate(NavAction(R.id.to_id_insurance_signup_V2))
      }
    }
  }
}
