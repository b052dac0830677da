/*
 * Runs a service login inside a web view and turns the view model's one-off events into UI actions
 * such as dialogs, bottom sheets, toolbar changes and navigation. onViewCreated sets up insets and
 * the 2FA menu, then starts two collectors at the STARTED lifecycle state. One collector starts
 * the view model with a WebViewWrapper around the layout's web view. The other collector
 * dispatches events. A CloseScreen event pops the back stack and returns the success and skipped
 * flags, and back presses, login errors and skips all go through viewModel.closeScreen. The
 * binding and the wrapper exist only between onCreateView and onDestroyView.
 */
package com.dorlalin.ui.servicelogin

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.core.entity.two_fa.TwoFACodesBottomSheetModel
import app.toscan.CopyTwoFaSecretAction
import com.dorlalin.core.service.ServiceType
import com.dorlalin.databinding.FragmentServiceLoginBinding
import com.dorlalin.ui.BaseMVIFragment
import com.dorlalin.ui.dialog.JumboBottomSheetFragment
import com.dorlalin.ui.dialog.JumboDialogFragment
import app.analytics2.AnalyticsTracker
import app.cards2.safelyCollectFlowsInFragment
import app.chat.text.ViewInsetsApplier
import app.chat.text.updateViewInsets
import app.nav.getStackId
import app.nav.navigate
import app.nav.popBackStackWithResultRoot as setFragmentResultAndPopBackStack
import app.toscan.ServiceLoginDialogListener
import app.toscan.ServiceLoginFragmentArgs
import app.toscan.ServiceLoginFragmentDirections
import app.toscan.ShowWhyLoginAlertAction
import app.ui.widgets.ClipboardCopiedSnackbarView
import app.webview.WebViewWrapper
import servicelogin.ServiceLoginViewModel
import servicelogin.state.ServiceLoginState
import javax.inject.Inject

class ServiceLoginFragment : BaseMVIFragment<ServiceLoginViewModel, ServiceLoginState>() {
    @Inject
    lateinit var analyticsManager: AnalyticsTracker

    /**
     * Created on first collection and reused if the collector runs again, then disposed and
     * cleared in onDestroyView.
     */
    private var webViewController: WebViewWrapper? = null
    /**
     * Non-null only from onCreateView until onDestroyView, which every binding!! below relies on.
     */
    var binding: FragmentServiceLoginBinding? = null

    /**
     * Supplies the service type, launch origin, account type and operation filter id used to start
     * the view model and to build the scan navigation.
     */
    val navArgs: ServiceLoginFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentServiceLoginBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The three updater objects are declared at the end of this class.
        binding!!.appBarLayout.updateViewInsets(AppBarInsetsUpdater)
        binding!!.webView.updateViewInsets(WebViewInsetsUpdater)
        binding!!.bottomPsaCard.updateViewInsets(BottomPsaInsetsUpdater)

        // The 2FA item only asks the view model for codes, and the sheet opens on a
        // Show2FACodesBottomSheet event. Returning true marks the click as handled, and other
        // items fall through with false.
        binding!!.toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.service_login_menu_2fa -> {
                    viewModel.getTwoFAList()
                    true
                }
                else -> false
            }
        }

        // Stays empty until a SetTitle event supplies the service's title.
        binding!!.toolbar.title = null

        safelyCollectFlowsInFragment(
            Lifecycle.State.STARTED,
            {
                // The elvis keeps the existing wrapper when this block runs again, so each view
                // gets only one wrapper.
                val controller = webViewController ?: WebViewWrapper(binding!!.webView).also {
                    webViewController = it
                }

                // The wrapper is passed in so the view model can drive the web view. The states
                // are collected only to keep the flow active.
                viewModel.initState(
                    ServiceLoginViewModel.Args(
                        navArgs.serviceType,
                        navArgs.launchedFromView,
                        controller,
                        navArgs.accountType
                    )
                ).collect {
                    // The state itself is not rendered by this screen
                }
            },
            {
                viewModel.eventFlow.collect {
                    when (it) {
                        is ServiceLoginViewModel.ViewEvent.ShowHelpButtonSheet -> {
                            showHelpOptions(it.serviceName)
                        }
                        is ServiceLoginViewModel.ViewEvent.LoginSuccess -> {
                            // There are three outcomes. Saved credentials release the account and
                            // move on. Otherwise the save-password dialog is shown when requested,
                            // with its answer handled by ServiceLoginDialogListener. In every
                            // other case the screen moves on at once.
                            if (it.didSaveCredentials) {
                                viewModel.releaseAccount()
                                navigateNext()
                            } else if (it.showSavePasswordDialog) {
                                JumboDialogFragment.Builder().also {
                                    it.title = getString(
                                        R.string.login_dialog_save_password_label,
                                        navArgs.serviceType.type
                                    )
                                    it.message = getString(R.string.login_dialog_save_password_message)
                                    it.positiveButtonLabel = getString(R.string.login_dialog_yes_label)
                                    it.negativeButtonLabel = getString(R.string.login_dialog_not_now)
                                    it.shouldRemoveCancelButton = false
                                    // Not cancelable, so the user must answer through a button and
                                    // the listener.
                                    it.isCancelable = false
                                    it.listener = ServiceLoginDialogListener(this@ServiceLoginFragment)
                                }.showFromFragment(this@ServiceLoginFragment)
                                // Tracked only when the save-password dialog is actually shown.
                                analyticsManager.trackServiceCheck(navArgs.serviceType)
                            } else {
                                navigateNext()
                            }
                        }
                        is ServiceLoginViewModel.ViewEvent.SetTitle -> {
                            binding!!.toolbar.title = it.title
                        }
                        ServiceLoginViewModel.ViewEvent.HideWebView -> {
                            // Only the IXROLIX service gets a white background behind the hidden
                            // web view.
                            if (navArgs.serviceType == ServiceType.IXROLIX) {
                                binding!!.root.setBackgroundColor(Color.WHITE)
                            }
                            binding!!.webView.isVisible = false
                        }
                        ServiceLoginViewModel.ViewEvent.ShowWebView -> {
                            binding!!.webView.isVisible = true
                        }
                        is ServiceLoginViewModel.ViewEvent.LoginError -> {
                            // A login error closes with both flags false, the same result as
                            // pressing back.
                            viewModel.closeScreen(success = false, skipped = false)
                        }
                        is ServiceLoginViewModel.ViewEvent.CloseScreen -> {
                            // Whoever opened this screen reads these two keys to tell success,
                            // skip and failure apart. For example, skipping yields success=false
                            // and skipped=true.
                            setFragmentResultAndPopBackStack(
                                bundleOf(
                                    Pair("com.dorlalin.extra.success", it.success),
                                    Pair("com.dorlalin.extra.skipped", it.skipped)
                                )
                            )
                        }
                        is ServiceLoginViewModel.ViewEvent.Show2FACodesBottomSheet -> {
                            showTwoFABottomSheet(it.twoFACodesList)
                        }
                        is ServiceLoginViewModel.ViewEvent.Show2FACopiedView -> {
                            // The snackbar is attached to the activity's content view rather than
                            // this fragment's layout, so nothing is shown when no activity is
                            // attached.
                            activity?.findViewById<ViewGroup>(android.R.id.content)?.let { contentView ->
                                ClipboardCopiedSnackbarView(requireContext(), it.serviceName)
                                    .apply {
                                        fitsSystemWindows = true
                                    }
                                    .let { snackbar -> ClipboardCopiedSnackbarView.show(snackbar, contentView) }
                            }
                        }
                        ServiceLoginViewModel.ViewEvent.Reset -> {
                            // Makes the 2FA menu item visible again.
                            binding!!.toolbar.menu.findItem(R.id.service_login_menu_2fa).isVisible = true
                        }
                    }
                }
            }
        )
    }

    /**
     * Builds one button per account, followed by a cancel button, and an empty list leaves only
     * the cancel button.
     */
    private fun showTwoFABottomSheet(twoFACodes: List<TwoFACodesBottomSheetModel>) {
        JumboBottomSheetFragment.SheetBuilder().also {
            it.title = getString(R.string.login_two_fa_bottom_sheet_title)
            // One button per account, labelled by account name, copies that account's current code.
            twoFACodes.forEach { twoFACodesBottomSheetModel ->
                it.addButton(twoFACodesBottomSheetModel.accountName) {
                    CopyTwoFaSecretAction(this, twoFACodesBottomSheetModel)(it)
                }
            }
            // This cancel-styled button is always added last and has an empty click handler.
            it.addButtonWithColor(
                getString(R.string.modal_login_help_cancel),
                cancel = true
            ) {}
        }.show(childFragmentManager)
    }

    /**
     * Offers forgot-password, skip, why-login and cancel for the named service.
     */
    private fun showHelpOptions(serviceName: String) {
        JumboBottomSheetFragment.SheetBuilder().also {
            // The string resources are format patterns, and serviceName fills their placeholder.
            val forgotPasswordLabel = String.format(
                getString(R.string.modal_login_help_forgot_password),
                serviceName
            )
            val skipServiceLabel = String.format(
                getString(R.string.modal_login_help_skip_service),
                serviceName
            )
            it.addButton(forgotPasswordLabel) {
                viewModel.forgotPasswordClicked(requireActivity())
            }
            // skipped=true is the only path here that reports a skip rather than a failure.
            it.addButton(skipServiceLabel) { viewModel.closeScreen(success = false, skipped = true) }
            it.addButton(getString(R.string.modal_login_help_why_login)) {
                ShowWhyLoginAlertAction(this)(it)
            }
            it.addButtonWithColor(
                getString(R.string.modal_login_help_cancel),
                cancel = true
            ) {}
        }.show(childFragmentManager)
    }

    /**
     * Leaves the login screen in the way the flow that opened it expects.
     */
    fun navigateNext() {
        // The web view is hidden before leaving, whichever branch below is taken.
        binding!!.webView.isVisible = false

        // check which flow led to this screen
        when (getStackId(this)) {
            "riskFactorToServiceLoginFlow" -> {
                viewModel.closeScreen(success = true, skipped = false)
            }
            "homeGoalFlowToServiceLoginFlow" -> {
                viewModel.closeScreen(success = true, skipped = false)
            }
            "twoFASetupToLoginScreen" -> {
                viewModel.closeScreen(success = true, skipped = false)
            }
            "connectMessengerFlow" -> {
                navigate(ServiceLoginFragmentDirections.toMessengerSelectPeriodAction())
            }
            else -> {
                // bring the user to the scan screen
                val action = ServiceLoginFragmentDirections.toScanArgs(
                    service = navArgs.serviceType,
                    launchedFromView = navArgs.launchedFromView,
                    filterId = navArgs.serviceOperationFilterId,
                    accountType = navArgs.accountType
                )
                navigate(action)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pressing back closes the login screen
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Replaces the default back behaviour with a close that reports neither
                    // success nor skip. The callback is registered with the fragment as owner, so
                    // it lives only as long as the fragment.
                    viewModel.closeScreen(success = false, skipped = false)
                }
            }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The wrapper is disposed before its reference is dropped, so the next view builds a fresh
        // wrapper around its own web view.
        webViewController?.dispose()
        webViewController = null
        // After this the view is gone and binding stays null until the next onCreateView.
        binding = null
    }

    override fun setupInjection() {
        // Fills the @Inject fields, including analyticsManager, through the app injector.
        App.AppHelpers.getInjector().injectServiceLogin(this)
    }

    companion object {
        const val NO_FLAGS = 0
    }

    /**
     * The app bar takes landscape settings from LandscapeInsetsConfig and margins from
     * ServiceLoginPortraitConfig.
     */
    object AppBarInsetsUpdater : (ViewInsetsApplier) -> Unit {
        override fun invoke(appBarInsets: ViewInsetsApplier) {
            appBarInsets.landscape(LandscapeInsetsConfig)
            appBarInsets.configureMargin(ServiceLoginPortraitConfig)
        }
    }

    /**
     * The web view gets landscape insets only and no margin configuration.
     */
    object WebViewInsetsUpdater : (ViewInsetsApplier) -> Unit {
        override fun invoke(webViewInsets: ViewInsetsApplier) {
            webViewInsets.landscape(ServiceLoginLandscapeConfig)
        }
    }

    /**
     * The bottom PSA card gets its own alternate landscape and margin configurations.
     */
    object BottomPsaInsetsUpdater : (ViewInsetsApplier) -> Unit {
        override fun invoke(bottomPsaInsets: ViewInsetsApplier) {
            bottomPsaInsets.landscape(ServiceLoginLandscapeConfigAlt)
            bottomPsaInsets.configureMargin(ServiceLoginPortraitConfigAlt)
        }
    }
}
