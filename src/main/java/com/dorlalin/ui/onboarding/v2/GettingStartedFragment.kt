/*
 * Drives the getting-started onboarding screen from an inflated layout bound through
 * CtaContainerBinding. Tapping the CTA asks the view model to show the risk factor screen. The
 * view model's loading state disables the CTA and shows a spinner, and a ShowRiskFactorScreen
 * event then navigates with the arguments it carries. A back press closes the host activity rather
 * than returning to an earlier screen. The binding exists only between onCreateView and
 * onDestroyView, and both collectors dereference it with !!, so they must run only while the view
 * exists.
 */
package com.dorlalin.ui.onboarding.v2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.ui.BaseMVIFragment
import app.resolve.CtaContainerBinding
import app.cards2.safelyCollectFlowsInFragment
import app.onboarding2.GettingStartedViewModel
import app.onboarding2.GettingStartedViewModel.GettingStartedEvent
import app.onboarding4.GettingStartedUiState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.nav.navigate
import riskfactor.ScreenshotToastListener
import riskfactor.ToRiskFactorScreenAction

class GettingStartedFragment : BaseMVIFragment<GettingStartedViewModel, GettingStartedUiState>() {

  /**
   * Non-null only from onCreateView until onDestroyView; any !! use outside that window throws.
   */
  private var binding: CtaContainerBinding? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    val view = inflater.inflate(R.layout.fragment_getting_started, container, false)
    binding = CtaContainerBinding.bind(view)
    return binding!!.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding!!.rootLayout.setOnLongClickListener(ScreenshotToastListener(this))
    binding!!.ctaSection.setCtaButtonClickListener {
      // The call runs in viewModelScope, so the fragment's view lifecycle does not cancel it; the
      // resulting event comes back through eventFlow.
      viewModel.viewModelScope.launch { viewModel.showRiskFactorScreen() }
    }

    safelyCollectFlowsInFragment(
      Lifecycle.State.STARTED,
      { viewModel.observeState(null).collect(LoadingStateCollector(this@GettingStartedFragment)) },
      { viewModel.eventFlow.collect(RiskFactorCollector(this@GettingStartedFragment)) },
    )
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Registering with the fragment as lifecycle owner ties the callback to the fragment's
    // lifecycle, and the dispatcher removes it when the fragment is destroyed.
    requireActivity().onBackPressedDispatcher.addCallback(
      this,
      object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
          // Closes the host activity on back press
          isEnabled = false
          activity?.finish()
        }
      },
    )
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Released so the fragment keeps no reference to the destroyed view hierarchy.
    binding = null
  }

  override fun setupInjection() {
    App.AppHelpers.getInjector().injectGettingStarted(this)
  }

  private class LoadingStateCollector(
    private val fragment: GettingStartedFragment
  ) : FlowCollector<GettingStartedUiState> {
    override suspend fun emit(uiState: GettingStartedUiState) {
      with(fragment.binding!!) {
        // For example, isLoading true disables the primary button and shows the spinner, and
        // isLoading false re-enables the button and hides the spinner.
        ctaSection.setPrimaryEnabled(!uiState.isLoading)
        loadingSpinnerHolder.isVisible = uiState.isLoading
      }
    }
  }

  private class RiskFactorCollector(
    private val fragment: GettingStartedFragment
  ) : FlowCollector<GettingStartedEvent> {
    override suspend fun emit(value: GettingStartedEvent) {
      // Any other GettingStartedEvent causes no navigation.
      if (value is GettingStartedEvent.ShowRiskFactorScreen) {
        fragment.navigate(ToRiskFactorScreenAction(value.riskFactorArgs))
      }
    }
  }
}
