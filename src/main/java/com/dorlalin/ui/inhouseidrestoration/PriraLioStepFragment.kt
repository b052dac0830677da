/*
 * Shows one step of a restoration flow as a Compose screen, redrawn from each state the view model
 * emits for the step read from navigation arguments. onCreateView returns an empty full-size
 * ComposeView. onViewCreated hands safelyCollectFlowsInFragment two collectors tied to
 * Lifecycle.State.STARTED: one renders states, and the other turns view model actions into
 * navigation. Both collectors hold the fragment and reach the inherited viewModel and composeView
 * through it. A ShowNextStepScreen action navigates with the step it carries, Close pops the back
 * stack, and Complete moves to the yes/no screen.
 */
package com.dorlalin.ui.inhouseidrestoration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.navArgs
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.ui.BaseMVIFragment
import app.cards2.safelyCollectFlowsInFragment
import kotlinx.coroutines.flow.FlowCollector
import app.nav.navigate
import app.nav.popBackStackWithResultRoot
import app.restoration.steps.PriraLioStepFragmentArgs
import app.restoration.steps.StepScreenContent
import app.restoration.steps.ToStepScreenWithStep
import app.priralio.coroutine.PriraLioStepViewModel
import restoration.PriraLioStepViewState

class PriraLioStepFragment :
    BaseMVIFragment<PriraLioStepViewModel, PriraLioStepViewState>() {
    /**
     * navArgs resolves lazily, so the step is first read inside the state collector, after the
     * view exists.
     */
    private val args by navArgs<PriraLioStepFragmentArgs>()

    override fun setupInjection() {
        App.AppHelpers.getInjector().injectPriraLioStep(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        safelyCollectFlowsInFragment(
            Lifecycle.State.STARTED,
            {
                viewModel.initState(args.step)
                    .collect(StepStateCollector(this@PriraLioStepFragment))
            },
            { viewModel.eventFlow.collect(StepEffectCollector(this@PriraLioStepFragment)) },
        )
    }

    private class StepStateCollector(private val fragment: PriraLioStepFragment) :
        FlowCollector<PriraLioStepViewState> {
        override suspend fun emit(viewState: PriraLioStepViewState) {
            // Every emitted state replaces the whole composition; when composeView is null, the
            // safe call skips that state entirely.
            fragment.composeView?.setContent {
                StepScreenContent(viewState, fragment)
            }
        }
    }

    private class StepEffectCollector(private val fragment: PriraLioStepFragment) :
        FlowCollector<PriraLioStepViewModel.StepAction> {
        override suspend fun emit(
            viewEffect: PriraLioStepViewModel.StepAction,
        ) {
            when (viewEffect) {
                is PriraLioStepViewModel.StepAction.ShowNextStepScreen -> {
                    fragment.navigate(ToStepScreenWithStep(viewEffect.step))
                }

                is PriraLioStepViewModel.StepAction.Close -> {
                    fragment.popBackStackWithResultRoot(inclusive = true)
                }

                is PriraLioStepViewModel.StepAction.Complete -> {
                    // Completion uses a bare action id, so the yes/no screen receives no arguments
                    // from this step.
                    fragment.navigate(ActionOnlyNavDirections(R.id.to_yes_no_screen))
                }
            }
        }
    }
}
