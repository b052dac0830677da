/*
 * Hosts a Compose screen for managing phone numbers, following the same MVI pattern as the invite
 * screen. An empty full-screen ComposeView is redrawn with ManageNumbersContent for every state
 * from initState while the fragment is at least STARTED, and a parallel collection handles view
 * model events. A delete event opens a cancelable confirmation dialog whose listener receives the
 * event itself. An add-number event navigates to the phone number entry screen under a named
 * stack.
 */
package com.dorlalin.ui.ftc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import app.cards2.safelyCollectFlowsInFragment
import app.ftc.model.FtcManageNumbersViewState
import app.nav.NavStackOptions
import app.nav.getStackId
import app.nav.navigateWithOptions
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.ui.BaseMVIFragment
import com.dorlalin.ui.dialog.JumboDialogFragment
import ftc.ui.ManageNumbersContent
import ftc.ui.ManageNumbersDialogListener
import ftc.viewmodel.ManageNumbersViewModel

class FTCManageNumbersFragment : BaseMVIFragment<ManageNumbersViewModel, FtcManageNumbersViewState>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        safelyCollectFlowsInFragment(
            Lifecycle.State.STARTED,
            {
                // The mapping has no "HomeToFTCDoNotCallFlow" case, so that id and any other
                // unmatched id both land on "home". Only "riskOnBoardingFlow" gives "onboarding"
                // with isOnboarding true.
                viewModel.initState(
                    ManageNumbersViewModel.Args(
                        invitedFrom = when (getStackId()) {
                            "ManagePhoneNumbersToFTCDoNotCallFlow" -> "managePhoneNumbers"
                            "MyDeviceToFTCDoNotCallFlow" -> "myDevice"
                            "riskOnBoardingFlow" -> "onboarding"
                            else -> "home"
                        },
                        isOnboarding = getStackId() == "riskOnBoardingFlow"
                    )
                ).collect { state ->
                    composeView?.setContent {
                        ManageNumbersContent(
                            viewState = state,
                            fragment = this@FTCManageNumbersFragment
                        )
                    }
                }
            },
            {
                viewModel.events.collect { action ->
                    when (action) {
                        is ManageNumbersViewModel.ManageNumbersUiEvent.ShowDeletePhoneNumberDialog -> {
                            // The dialog has no title, can be dismissed, and carries a fixed tag.
                            // Passing the whole event as item lets ManageNumbersDialogListener
                            // know which number the confirmation applies to.
                            JumboDialogFragment.Builder(
                                title = null,
                                message = getString(R.string.ftc_remove_number_warning),
                                negativeButtonLabel = getString(R.string.cancel_label),
                                positiveButtonLabel = getString(R.string.confirm_label),
                                listener = ManageNumbersDialogListener(
                                    fragment = this@FTCManageNumbersFragment,
                                    item = action
                                ),
                                isCancelable = true
                            ).showFromFragment(
                                this@FTCManageNumbersFragment,
                                tag = "ftcRemovePhoneNumberConfirmationDialog"
                            )
                        }

                        is ManageNumbersViewModel.ManageNumbersUiEvent.ShowFTCEnterPhoneNumberScreen -> {
                            // The entry screen receives no arguments, only an empty bundle.
                            val bundle = Bundle()
                            // The stack is named "ManagePhoneNumbersToFTCDoNotCallFlow", an id
                            // that both fragments map to invitedFrom "managePhoneNumbers" if they
                            // are later reached under it.
                            navigateWithOptions(
                                destId = R.id.toFTCPhoneNumberScreen,
                                args = bundle,
                                navStackOptions = NavStackOptions(
                                    "ManagePhoneNumbersToFTCDoNotCallFlow",
                                    true
                                )
                            )
                        }
                    }
                }
            }
        )
    }

    override fun setupInjection() {
        // Hands this fragment to the app-wide injector through its FTC manage numbers entry point.
        App.AppHelpers.getInjector().injectFTCManageNumbers(this)
    }
}
