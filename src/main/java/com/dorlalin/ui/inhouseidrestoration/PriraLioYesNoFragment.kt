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
import flows.safelyCollectFlowsInFragment
import kotlinx.coroutines.flow.FlowCollector
import nav.navigate
import app.restoration.steps.ToThirdStepScreen
import app.restoration.steps.YesNoScreenContent
import viewmodels.InHouseRestorationYesNoViewModel
import viewstates.InHouseRestorationYesNoViewState

class PriraLioYesNoFragment :
    BaseMVIFragment<InHouseRestorationYesNoViewModel, InHouseRestorationYesNoViewState>() {

    override fun setupInjection() {
        App.injector.injectYesNoFragment(this)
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
        // State and events run in separate lambdas because each collect suspends until cancelled.
        // Both stop below STARTED.
        safelyCollectFlowsInFragment(
            Lifecycle.State.STARTED,
            {
                // This screen has no step argument
                viewModel.stateFlowFor(null)
                    .collect(YesNoStateCollector(this@PriraLioYesNoFragment))
            },
            { viewModel.eventFlow.collect(YesNoEffectCollector(this@PriraLioYesNoFragment)) }
        )
    }

    private class YesNoStateCollector(private val fragment: PriraLioYesNoFragment) :
        FlowCollector<InHouseRestorationYesNoViewState> {
        override suspend fun emit(viewState: InHouseRestorationYesNoViewState) {
            // A state that arrives while composeView is null is skipped.
            fragment.composeView?.setContent {
                // The view state is not passed in. An emission only re-sets the same content.
                YesNoScreenContent(fragment)
            }
        }
    }

    private class YesNoEffectCollector(
        private val fragment: PriraLioYesNoFragment
    ) :
        FlowCollector<InHouseRestorationYesNoViewModel.YesNoAction> {
        override suspend fun emit(
            viewEffect: InHouseRestorationYesNoViewModel.YesNoAction,
        ) {
            when (viewEffect) {
                InHouseRestorationYesNoViewModel.YesNoAction.ToThirdStep -> {
                    // Answering yes leads into the step screens, starting at the third step.
                    fragment.navigate(ToThirdStepScreen())
                }

                InHouseRestorationYesNoViewModel.YesNoAction.ToOptions -> {
                    // Answering no leads to the options screen.
                    fragment.navigate(ActionOnlyNavDirections(R.id.to_options_screen))
                }
            }
        }
    }
}
