package com.dorlalin.ui.twofa

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.cards2.safelyCollectFlowsInFragment
import app.nav.navigate
import app.twofa.TwoFAScreen
import app.twofa.state.TwoFAEnabledViewState
import app.twofa2.TwoFAEnabledViewModel
import app.vault.actions.ToVaultScreenDirections
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.ui.BaseMVIFragment
import twofa.TwoFAEnabledFragmentArgs

/**
 * Tells the user a service's own 2FA is on. The CTA opens the vault with the new codes when 2FA
 * was just enabled, and otherwise closes the screen.
 */
class TwoFAEnabledFragment : BaseMVIFragment<TwoFAEnabledViewModel, TwoFAEnabledViewState>() {

    val args: TwoFAEnabledFragmentArgs by navArgs()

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
        val state = viewModel.initState(TwoFAEnabledViewModel.Args(args.serviceType, args.newlyEnabled))
        safelyCollectFlowsInFragment(
            Lifecycle.State.STARTED,
            {
                state.collect {
                    composeView?.setContent { TwoFAScreen(it.model, viewModel) }
                }
            },
            {
                viewModel.eventFlow.collect { event ->
                    if (event == TwoFAEnabledViewModel.Event.CtaClicked) {
                        if (args.newlyEnabled) {
                            // This screen leaves the stack, so back from the vault skips it.
                            navigate(
                                ToVaultScreenDirections(args.serviceType, args.accountType),
                                navOptions = NavOptions.Builder().setPopUpTo(R.id.twoFAEnabledScreen, true).build()
                            )
                        } else {
                            findNavController().popBackStack()
                        }
                    }
                }
            }
        )
    }

    override fun setupInjection() {
        App.AppHelpers.getInjector().injectTwoFAEnabled(this)
    }
}
