/*
 * Shows the phone-number entry step of the FTC signup flow as a Compose screen driven by
 * EnterPhoneNumberViewModel. onCreateView returns an empty full-size ComposeView. Once the view
 * exists, two flows are collected while the fragment is at least STARTED. The state flow redraws
 * PhoneNumberContent on every emission. The event flow turns one-off events into navigation to the
 * confirm-info screen or into an already-registered dialog. A back press clears the repository's
 * signup phone number before popping back to the root.
 */
package com.dorlalin.ui.ftc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.ui.BaseMVIFragment
import com.dorlalin.ui.dialog.JumboDialogFragment
import app.cards2.safelyCollectFlowsInFragment
import layoututils.setLayoutSize
import app.nav.navigateWithOptions
import app.nav.popBackStackWithResultRoot
import app.dalnenix.JumboDialogListener as DialogDismissListener
import ftc.ui.PhoneNumberContent
import ftc.viewmodel.EnterPhoneNumberViewModel
import app.ftc.model.PhoneNumberViewState

class FTCPhoneNumberFragment :
    BaseMVIFragment<EnterPhoneNumberViewModel, PhoneNumberViewState>() {

    override fun setupInjection() = App.AppHelpers.getInjector().injectFTCPhoneNumber(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The ComposeView starts empty and fills its parent; its content is only set later, each
        // time a state is collected in onViewCreated.
        val view = ComposeView(requireContext())
        setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, view)
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as the lifecycle owner, so it is removed when the fragment
        // is destroyed; enabled from the start, it replaces the default back behaviour.
        requireActivity().onBackPressedDispatcher.addCallback(this, true) {
            // Resets the stored phone number to null before leaving, so going back does not keep
            // an entered number.
            viewModel.ftcServiceRepository.setSignupPhoneNumber(null)
            popBackStackWithResultRoot()
            // Disabled after one run, so a second back press falls through to the dispatcher's
            // other handlers instead of clearing and popping again.
            isEnabled = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        safelyCollectFlowsInFragment(
            Lifecycle.State.STARTED,
            {
                // initState gets null here; each emitted state replaces the whole Compose content,
                // and the fragment itself is passed to PhoneNumberContent with the state.
                viewModel.initState(null).collect { state ->
                    composeView?.setContent {
                        PhoneNumberContent(state, this@FTCPhoneNumberFragment)
                    }
                }
            },
            {
                viewModel.events.collect { uiEvent ->
                    when (uiEvent) {
                        // Even though it is named Dismiss, this event moves forward to the
                        // confirm-info screen, with empty arguments and every other option null.
                        EnterPhoneNumberViewModel.EnterPhoneNumberUiEvent.Dismiss -> {
                            // Empty extras merged into the navigation arguments
                            val bundle = Bundle()
                            val args = Bundle()
                            args.putAll(bundle)

                            navigateWithOptions(
                                R.id.toFTCConfirmInfoScreen,
                                args,
                                null,
                                null,
                                null,
                                null
                            )
                        }
                        is EnterPhoneNumberViewModel.EnterPhoneNumberUiEvent.ShowPhoneNumberAlreadyRegisteredDialog -> {
                            // The phone number carried by the event is formatted into the
                            // localized message; the dialog has only a positive button and a new
                            // listener, and the tag names it in the fragment manager.
                            val message = getString(R.string.ftc_already_registered, uiEvent.phoneNumber)
                            val positiveButtonLabel = getString(R.string.dialog_okay_label)
                            DialogDismissListener().let { listener ->
                                JumboDialogFragment.Builder(
                                    message = message,
                                    positiveButtonLabel = positiveButtonLabel,
                                    listener = listener
                                ).showFromFragment(this@FTCPhoneNumberFragment, "ftcAlreadyRegisteredErrorDialog")
                            }
                        }
                    }
                }
            }
        )
    }
}
