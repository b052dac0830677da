package com.dorlalin.ui.onboarding.v3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavArgsLazy
import app.cards2.safelyCollectFlowsInFragment
import app.model.JalreNexEmailEntryV3ViewState
import app.nav.navigate
import app.navigation.JalreNexEmailEntryContent
import app.navigation.JalreNexEmailEntryV3FragmentArgs
import app.onboarding3.JalreNexEmailEntryV3ViewModel
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.ui.BaseMVIFragment

/**
 * Onboarding entry of the email to check for breaches. A submitted email starts the scan.
 */
class JalreNexEmailEntryV3Fragment :
    BaseMVIFragment<JalreNexEmailEntryV3ViewModel, JalreNexEmailEntryV3ViewState>() {

    private val navArgs by NavArgsLazy(JalreNexEmailEntryV3FragmentArgs::class) {
        arguments ?: Bundle()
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

    override fun setupInjection() {
        App.AppHelpers.getInjector().injectJalreNexEmailEntryV3(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = JalreNexEmailEntryV3ViewModel.Args(navArgs.autoFillEnabled, navArgs.showBackButton)
        safelyCollectFlowsInFragment(
            Lifecycle.State.STARTED,
            {
                viewModel.initState(args).collect { state ->
                    composeView?.setContent { JalreNexEmailEntryContent(state, this@JalreNexEmailEntryV3Fragment)() }
                }
            },
            {
                viewModel.eventFlow.collect { event ->
                    when (event) {
                        JalreNexEmailEntryV3ViewModel.Event.EmailSubmitted ->
                            navigate(ActionOnlyNavDirections(R.id.toJalreNexScanningScreen))
                    }
                }
            }
        )
    }
}
