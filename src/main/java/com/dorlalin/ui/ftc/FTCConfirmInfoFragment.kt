package com.dorlalin.ui.ftc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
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
import app.webview.WebViewWrapper
import ftc.ui.ConfirmInfoContent
import app.dalnenix.JumboDialogListener
import ftc.viewmodel.FTCConfirmInfoViewModel
import app.ftc.model.FtcConfirmInfoViewState

/**
 * Do Not Call step three: shows the number given on the phone-number screen and registers it when
 * confirmed. The registration script runs in this screen's own web view, which is released with
 * the view.
 */
class FTCConfirmInfoFragment :
    BaseMVIFragment<FTCConfirmInfoViewModel, FtcConfirmInfoViewState>() {

    lateinit var webViewController: WebViewWrapper
    // The wrapper holds its WebView weakly; the screen holds it while the wrapper is in use.
    private lateinit var webView: WebView

    override fun setupInjection() = App.AppHelpers.getInjector().injectFTCConfirmInfo(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        webView = WebView(requireContext())
        webViewController = WebViewWrapper(webView)
        val view = ComposeView(requireContext())
        setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        safelyCollectFlowsInFragment(
            Lifecycle.State.STARTED,
            {
                viewModel.initState(null).collect { state ->
                    composeView?.setContent {
                        ConfirmInfoContent(state, this@FTCConfirmInfoFragment)
                    }
                }
            },
            {
                viewModel.effectFlow.collect { effect ->
                    when (effect) {
                        FTCConfirmInfoViewModel.Effect.Proceed ->
                            navigateWithOptions(R.id.toFTCCompletedScreen, Bundle(), null, null, null, null)
                        // The number was cleared by the view model; the phone-number screen is
                        // below this one.
                        FTCConfirmInfoViewModel.Effect.EditPhoneNumber -> popBackStackWithResultRoot()
                        is FTCConfirmInfoViewModel.Effect.ShowErrorDialog ->
                            JumboDialogFragment.Builder(
                                title = effect.alertData?.title,
                                message = effect.alertData?.message,
                                positiveButtonLabel = getString(R.string.dialog_okay_label),
                                listener = JumboDialogListener()
                            ).showFromFragment(this@FTCConfirmInfoFragment, "ftcRegisterErrorDialog")
                    }
                }
            }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        webViewController.dispose()
    }
}
