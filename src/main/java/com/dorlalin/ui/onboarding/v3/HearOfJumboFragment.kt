package com.dorlalin.ui.onboarding.v3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.navigation.ActionOnlyNavDirections
import app.cards2.safelyCollectFlowsInFragment
import app.model.HearOfJumboViewState
import app.nav.navigate
import app.navigation.HearOfJumboContent
import app.onboarding3.HearOfJumboViewModel
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.ui.BaseMVIFragment

/**
 * Onboarding question "how did you hear of us". Continue opens the demographic survey; Skip goes
 * straight to the breach email entry.
 */
class HearOfJumboFragment : BaseMVIFragment<HearOfJumboViewModel, HearOfJumboViewState>() {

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
        App.AppHelpers.getInjector().injectHearOfJumbo(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        safelyCollectFlowsInFragment(
            Lifecycle.State.STARTED,
            {
                viewModel.initState(null).collect { state ->
                    composeView?.setContent { HearOfJumboContent(state, this@HearOfJumboFragment) }
                }
            },
            {
                viewModel.eventFlow.collect { event ->
                    when (event) {
                        HearOfJumboViewModel.Event.Continue ->
                            navigate(ActionOnlyNavDirections(R.id.toDemographicScreen))
                        HearOfJumboViewModel.Event.Skip ->
                            navigate(ActionOnlyNavDirections(R.id.to_connect_breach_email_screen))
                    }
                }
            }
        )
    }
}
