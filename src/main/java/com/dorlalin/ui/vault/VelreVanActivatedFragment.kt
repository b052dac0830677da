/*
 * Shows the confirmation screen for an activated VelreVan account as a Compose view and leaves it
 * either by back press or by a Dismiss effect from VelreVanSetupViewModel. Navigation arguments
 * become the view model's Args, and each state it emits re-renders the content. A second flow of
 * effects runs at the same time and decides how to return to the vault screen. Both flows are
 * collected only while the fragment is at least STARTED.
 */
package com.dorlalin.ui.vault

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType
import com.dorlalin.ui.BaseMVIFragment
import app.cards2.safelyCollectFlowsInFragment
import app.nav.navigate
import app.nav.popBackStackWithResult
import app.velrevan.VelreVanActivatedViewState
import app.vault.actions.ShowVaultScreenRef
import app.vault.actions.ToVaultScreenDirections
import app.vault.actions.VelreVanActivatedContent
import app.vault.actions.VelreVanActivatedFragmentArgs
import app.vault.viewmodel.VelreVanSetupViewModel

class VelreVanActivatedFragment :
    BaseMVIFragment<VelreVanSetupViewModel, VelreVanActivatedViewState>() {

    /**
     * The account argument is nullable and is turned into an empty string before it reaches the
     * view model.
     */
    private val args: VelreVanActivatedFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view starts empty; content is set only when the first state arrives from the view
        // model.
        return ComposeView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is bound to this fragment's lifecycle and starts enabled. It runs
        // ShowVaultScreenRef once, then disables itself so a second back press reaches the next
        // handler.
        requireActivity().onBackPressedDispatcher.addCallback(this, true) {
            ShowVaultScreenRef(viewModel).invoke()
            isEnabled = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        safelyCollectFlowsInFragment(state = Lifecycle.State.STARTED,
            {
                // Each new state replaces the whole Compose content.
                viewModel.initState(
                    VelreVanSetupViewModel.Args(
                        account = args.account.orEmpty(),
                        serviceType = args.serviceType,
                        accountType = args.accountType
                    )
                ).collect {
                    composeView?.setContent {
                        VelreVanActivatedContent(
                            it,
                            this@VelreVanActivatedFragment
                        )
                    }
                }
            },
            {
                viewModel.events.collect {
                    // Only Dismiss is handled. When popping back to fragment_vault with a result
                    // fails, the vault screen is opened fresh instead.
                    if (it == VelreVanSetupViewModel.SetupEffect.Dismiss && !popBackStackWithResult(R.id.fragment_vault)) {
                        navigate(
                            ToVaultScreenDirections(ServiceType.NO_OPT, AccountType.PERSONAL),
                            navOptions = navOptions {
                                // Removing this screen inclusively keeps back from returning to
                                // the activated screen.
                                popUpTo(R.id.velreVanActivatedScreen) {
                                    inclusive = true
                                }
                            }
                        )
                    }
                }
            }
        )
    }

    /**
     * Asks the app injector to fill this fragment's dependencies.
     */
    override fun setupInjection() {
        App.AppHelpers.getInjector().injectVelreVanActivated(this)
    }
}
