/*
 * Shows a yes/no question as a Compose screen and turns the answer into navigation. onViewCreated
 * hands safelyCollectFlowsInFragment two collectors tied to Lifecycle.State.STARTED. One starts
 * the inherited view model's state with a null step and redraws on each state, and the other maps
 * yes and no events to destinations. Yes leads to the third step screen and no to the options
 * screen, and neither passes arguments.
 */
package com.dorlalin.ui.inhouseidrestoration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.navigation.ActionOnlyNavDirections
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.ui.BaseMVIFragment
import app.cards2.safelyCollectFlowsInFragment
import kotlinx.coroutines.flow.FlowCollector
import app.nav.navigate
import app.restoration.steps.ToThirdStepScreen
import app.restoration.steps.YesNoScreenContent
import app.priralio.coroutine.PriraLioYesNoViewModel
import restoration.PriraLioYesNoViewState

class PriraLioYesNoFragment :
    BaseMVIFragment<PriraLioYesNoViewModel, PriraLioYesNoViewState>() {

    override fun setupInjection() {
        App.AppHelpers.getInjector().injectPriraLioYesNo(this)
    }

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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        safelyCollectFlowsInFragment(
            Lifecycle.State.STARTED,
            {
                // This screen has no step argument
                viewModel.initState(null)
                    .collect(YesNoStateCollector(this@PriraLioYesNoFragment))
            },
            { viewModel.eventFlow.collect(YesNoEffectCollector(this@PriraLioYesNoFragment)) }
        )
    }

    private class YesNoStateCollector(private val fragment: PriraLioYesNoFragment) :
        FlowCollector<PriraLioYesNoViewState> {
        override suspend fun emit(viewState: PriraLioYesNoViewState) {
            // The emitted state is not passed on, so each emission only rebuilds the same content;
            // a null composeView skips it.
            fragment.composeView?.setContent {
                YesNoScreenContent(fragment)
            }
        }
    }

    private class YesNoEffectCollector(
        private val fragment: PriraLioYesNoFragment
    ) :
        FlowCollector<PriraLioYesNoViewModel.Event> {
        override suspend fun emit(
            viewEffect: PriraLioYesNoViewModel.Event,
        ) {
            when (viewEffect) {
                PriraLioYesNoViewModel.Event.YesClicked -> {
                    // ToThirdStepScreen is built with no arguments, unlike the step screen's
                    // navigation, which carries a step.
                    fragment.navigate(ToThirdStepScreen())
                }

                PriraLioYesNoViewModel.Event.NoClicked -> {
                    // No navigates by a raw action id, so the options screen gets no arguments.
                    fragment.navigate(ActionOnlyNavDirections(R.id.to_options_screen))
                }
            }
        }
    }
}
