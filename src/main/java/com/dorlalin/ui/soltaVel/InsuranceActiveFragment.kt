/*
 * Shows the insurance-active screen as Compose content and turns view-model events into
 * navigation, a support dialer or a support bottom sheet. onViewCreated starts two collectors with
 * Lifecycle.State.STARTED: one feeds each emitted view state into InsuranceScreenContent, and the
 * other maps each InsuranceActiveEvent to back, dismiss, retry or callSupport. The state flow is
 * started from the isNewlyActivated navigation argument, so the same view model can present a
 * freshly activated or an existing insurance.
 */
package com.dorlalin.ui.soltaVel

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.ui.BaseMVIFragment
import com.dorlalin.ui.dialog.DismissSheetAction
import com.dorlalin.ui.dialog.JumboBottomSheetFragment
import app.cards2.safelyCollectFlowsInFragment
import app.dalnenix.InsuranceActiveFragmentArgs
import app.dalnenix.InsuranceScreenContent
import app.nav.navigateWithOptions
import app.nav.popBackStackWithResultRoot
import app.identity.InsuranceActiveViewState
import app.identity2.InsuranceActiveViewModel

class InsuranceActiveFragment : BaseMVIFragment<InsuranceActiveViewModel, InsuranceActiveViewState>() {
    /**
     * navArgs reads this lazily from the fragment's arguments bundle, so it is only usable once
     * the fragment has arguments.
     */
    private val args: InsuranceActiveFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view starts empty; content is set later, from the state collector.
        return ComposeView(requireContext()).apply {
            // Fill the parent in both dimensions.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        safelyCollectFlowsInFragment(Lifecycle.State.STARTED, {
            // Each emitted state calls setContent again with a lambda capturing that state, and if
            // composeView is null the state is dropped.
            viewModel.initState(args.isNewlyActivated).collect { state ->
                composeView?.setContent {
                    InsuranceScreenContent(this@InsuranceActiveFragment, state)
                }
            }
        }, {
            // Each event is handled as it arrives. RetryClicked opens a choice sheet rather than
            // dialling straight away.
            viewModel.eventFlow.collect { action: InsuranceActiveViewModel.InsuranceActiveEvent ->
                when (action) {
                    is InsuranceActiveViewModel.InsuranceActiveEvent.CallSupportClicked -> callSupport()
                    is InsuranceActiveViewModel.InsuranceActiveEvent.DismissClicked -> dismiss()
                    is InsuranceActiveViewModel.InsuranceActiveEvent.RetryClicked -> retry()
                    is InsuranceActiveViewModel.InsuranceActiveEvent.BackClicked -> back()
                }
            }
        })
    }

    override fun setupInjection() {
        App.AppHelpers.getInjector().injectInsuranceActive(this)
    }

    private fun back() {
        popBackStackWithResultRoot(inclusive = true)
    }

    private fun dismiss() {
        navigateWithOptions(R.id.to_in_house_restoration_flow, Bundle(), null, null, null, null)
    }

    private fun retry() {
        // One button dials support and closes the sheet, and the other uses DismissSheetAction.
        // The tag lets childFragmentManager find the sheet.
        JumboBottomSheetFragment.SheetBuilder().apply {
            addButton(getString(R.string.identity_service_call_support_hotline)) { sheet ->
                callSupport()
                // callSupport catches a missing dialer, so the sheet is dismissed either way.
                sheet.dismiss()
            }
            addButton(getString(R.string.more_sheet_dismiss), DismissSheetAction)
        }.showWithTag(childFragmentManager, "supportHotlineBottomSheet")
    }

    private fun callSupport() {
        val context = requireContext()
        val intent = Intent(Intent.ACTION_DIAL)
        // This builds the same intent as HotlineSheetClickHandler, but here a missing dialer is
        // caught.
        intent.data = Uri.parse(getString(R.string.identity_service_support_hotline))
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No app on this device can open the dialer.
        }
    }
}
