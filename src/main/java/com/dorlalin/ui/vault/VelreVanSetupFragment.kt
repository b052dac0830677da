/*
 * Runs the first screen of a two-factor setup flow. The view model's state is rendered into a
 * Compose view, and its events become navigation to the QR scanner or manual entry, a camera
 * permission request, or a two-button dialog. The permission launcher is registered when the
 * fragment is constructed, and its result goes back to the view model, which may then emit further
 * events. Both flows are collected while the fragment is at least STARTED, and injection supplies
 * the dialog helper used for the dialog.
 */
package com.dorlalin.ui.vault

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.ui.BaseMVIFragment
import com.dorlalin.ui.dialog.DialogHelper
import com.dorlalin.ui.dialog.DualActionListener
import com.dorlalin.ui.dialog.JumboDialogFragment
import app.activity2.ManualTwoFactorScreen
import app.activity2.QrCodeScreen
import app.cards2.safelyCollectFlowsInFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.nav.navigate
import app.vault.actions.LaunchSetupFlowLambda
import app.vault.actions.ShowSetupLambda
import app.vault.actions.VelreVanSetupContent
import app.vault.actions.VelreVanSetupFragmentArgs
import app.vault.viewmodel.VelreVanSetupViewModel2
import app.velrevan.VelreVanSetupViewState

class VelreVanSetupFragment :
    BaseMVIFragment<VelreVanSetupViewModel2, VelreVanSetupViewState>() {

    @Inject
    lateinit var dialogHelper: DialogHelper

    /**
     * As a property initializer, this registers during construction, which meets the Activity
     * Result API rule that registration happens before the fragment is created.
     */
    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            val setupViewModel = viewModel
            // The suspend handler runs in the view model's scope, so it is tied to the view
            // model's lifetime rather than to the fragment's view.
            setupViewModel.viewModelScope.launch {
                setupViewModel.onCameraPermissionResult(granted)
            }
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
        // initState gets null here, unlike the QR screen, which passes account type and entry
        // point.
        safelyCollectFlowsInFragment(
            this,
            Lifecycle.State.STARTED,
            { viewModel.initState(null).collect(SetupStateCollector(this@VelreVanSetupFragment)) },
            { viewModel.eventFlow.collect(SetupEffectCollector(this@VelreVanSetupFragment)) }
        )
    }

    override fun setupInjection() {
        App.AppHelpers.getInjector().injectVelreVanSetup(this)
    }

    private val args: VelreVanSetupFragmentArgs by navArgs()

    private class SetupEffectCollector internal constructor(
        private val fragment: VelreVanSetupFragment,
    ) : FlowCollector<VelreVanSetupViewModel2.SetupEvent> {
        override suspend fun emit(event: VelreVanSetupViewModel2.SetupEvent) {
            when (event) {
                // This event requests the CAMERA permission; the answer arrives in the launcher
                // callback registered above.
                VelreVanSetupViewModel2.SetupEvent.ShowErrorScreen -> {
                    fragment.cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                }

                VelreVanSetupViewModel2.SetupEvent.ShowQrScannerScreen -> {
                    // The scanner receives this screen's account type from its navigation
                    // arguments.
                    fragment.navigate(QrCodeScreen(fragment.args.accountType))
                }

                is VelreVanSetupViewModel2.SetupEvent.ShowEnter2FAManuallyScreen -> {
                    fragment.navigate(
                        ManualTwoFactorScreen(event.accountTypeKey, null, fragment.args.accountType)
                    )
                }

                // Shows a non-cancelable dialog with the camera-permission message, so it closes
                // only through a button: positive runs ShowSetupLambda and negative runs
                // LaunchSetupFlowLambda. Button labels are read through the dialog helper's
                // application context.
                VelreVanSetupViewModel2.SetupEvent.ShowSetupSuccessScreen -> {
                    val dialogHelper = fragment.dialogHelper
                    val activity = fragment.requireActivity()
                    val message = fragment.getString(R.string.universal_needs_camera_permission)
                    val positiveButtonAction = ShowSetupLambda(fragment)
                    val negativeButtonAction = LaunchSetupFlowLambda(fragment)
                    JumboDialogFragment.Builder().apply {
                        this.message = message
                        isCancelable = false
                        val appContext = dialogHelper.appContext
                        negativeButtonLabel =
                            appContext.getString(R.string.google_drive_warning_dialog_cancel_button_text)
                        positiveButtonLabel =
                            appContext.getString(R.string.google_drive_warning_dialog_ok_button_text)
                        listener = DualActionListener(positiveButtonAction, negativeButtonAction)
                    }.show(activity, null)
                }
            }
        }
    }

    private class SetupStateCollector internal constructor(
        private val fragment: VelreVanSetupFragment,
    ) : FlowCollector<VelreVanSetupViewState> {
        /**
         * Same pattern as the QR screen: each state replaces the composition, and a null
         * composeView drops the state.
         */
        override suspend fun emit(state: VelreVanSetupViewState) {
            fragment.composeView?.setContent {
                VelreVanSetupContent(state, fragment)
            }
        }
    }

    private companion object {
        private const val initialCode = 0
    }
}
