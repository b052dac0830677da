package com.dorlalin.ui.onboarding.v3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.navigation.ActionOnlyNavDirections
import app.cards2.safelyCollectFlowsInFragment
import app.model.DemographicViewState
import app.nav.navigate
import app.navigation.DemographicContent
import app.onboarding3.DemographicViewModel
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.ui.BaseMVIFragment

/**
 * Onboarding survey on the user's demographics, shown after "how did you hear of us" when the
 * survey feature is on. It goes on to the breach email entry.
 */
class DemographicFragment : BaseMVIFragment<DemographicViewModel, DemographicViewState>() {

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
        App.AppHelpers.getInjector().injectDemographic(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        safelyCollectFlowsInFragment(
            Lifecycle.State.STARTED,
            {
                viewModel.initState(null).collect { state ->
                    composeView?.setContent { DemographicContent(state, this@DemographicFragment)() }
                }
            },
            {
                viewModel.eventFlow.collect { event ->
                    when (event) {
                        DemographicViewModel.DemographicEvent.ShowNextScreenEvent ->
                            navigate(ActionOnlyNavDirections(R.id.to_connect_breach_email_screen))
                    }
                }
            }
        )
    }
}
