/*
 * Hosts the two-factor setup screen: it inflates its layout, binds four required child views by
 * hand, and fails with the ID of the first one it cannot find. Once the view exists, it collects
 * three flows while the fragment is at least STARTED. View states redraw the Compose content and
 * show or hide the 2FA web view container. One-shot events navigate or show an error dialog.
 * Navigation results from the login screen report a successful login to the view model. The
 * binding lives from onCreateView to onDestroyView, and every binding!! access depends on being
 * inside that window.
 */
package com.dorlalin.ui.twofa

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavOptions
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import com.dorlalin.databinding.FragmentTwoFaSetupBinding
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.ui.BaseMVIFragment
import com.dorlalin.ui.dialog.ConfirmDismissListener
import com.dorlalin.ui.dialog.DialogHelper
import com.dorlalin.ui.dialog.JumboDialogFragment
import app.activity2.ToTwoFAEnabledDirection
import app.cards2.safelyCollectFlowsInFragment
import app.chat.text.updateViewInsets
import javax.inject.Inject
import app.nav.NavStackOptions
import app.nav.navResultFlow
import app.nav.navigate
import app.twofa.state.TwoFASetupViewState
import twofa.DefaultUnitLambda
import twofa.ToLoginScreenAction
import twofa.TwoFASetupFragmentArgs
import app.twofa2.TwoFASetupViewModel
import app.webview.WebViewWrapper

class TwoFASetupFragment : BaseMVIFragment<TwoFASetupViewModel, TwoFASetupViewState>() {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: FragmentTwoFaSetupBinding? = null
    val args: TwoFASetupFragmentArgs by navArgs()
    /**
     * Filled by setupInjection through the app injector.
     */
    @Inject
    lateinit var dialogHelper: DialogHelper

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_two_fa_setup, container, false)
        // Holds the ID currently being looked up, so a failure names the first absent view; for
        // example, if compose_view is found but read_web_view is not, the message names
        // read_web_view.
        var missingId = R.id.compose_view
        val composeView = ViewBindings.findChildViewById<ComposeView>(view, R.id.compose_view)
        if (composeView != null) {
            missingId = R.id.read_web_view
            val readWebView = ViewBindings.findChildViewById<WebView>(view, R.id.read_web_view)
            if (readWebView != null) {
                missingId = R.id.two_fa_container
                val twoFaContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.two_fa_container)
                if (twoFaContainer != null) {
                    missingId = R.id.web_view
                    val webView = ViewBindings.findChildViewById<WebView>(view, R.id.web_view)
                    if (webView != null) {
                        // Assumes the layout root is a FrameLayout; any other root type throws
                        // ClassCastException here.
                        val root = view as FrameLayout
                        // The last argument selects this layout's variant of the shared binding class.
                        binding = FragmentTwoFaSetupBinding(root, composeView, readWebView, twoFaContainer, webView)
                        return root
                    }
                }
            }
        }
        // Reached only when one of the four required children was not found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the landscape configuration is changed, and it uses LandscapeInsetsBlock for the
        // navigation bar insets.
        binding!!.twoFaContainer.updateViewInsets {
            landscape(LandscapeInsetsBlock)
        }

        // Three collector blocks are passed together with STARTED: view state, view model events,
        // and navigation results.
        safelyCollectFlowsInFragment(
            this,
            Lifecycle.State.STARTED,
            {
                // Without an analytic source the setup counts as started from home.
                viewModel.initState(TwoFASetupViewModel.Args(args.serviceType,
                    args.analyticSource ?: "home",
                    WebViewWrapper(binding!!.webView),
                    WebViewWrapper(binding!!.readWebView),
                    args.accountType))
                    .collect { state ->
                        binding!!.composeView.setContent {
                            // Each new state replaces the whole Compose content.
                            TwoFASetupContent(state)
                        }
                        // A null model or a false or null show2FAWebView hides the container and
                        // takes it out of layout.
                        binding!!.twoFaContainer.visibility = if (state.model?.show2FAWebView == true) View.VISIBLE else View.GONE
                    }
            },
            {
                viewModel.eventFlow.collect { event ->
                    when (event) {
                        is TwoFASetupViewModel.Event.ShowTwoFAEnabledScreen -> {
                            // popUpTo this screen with inclusive set to true removes the setup
                            // screen from the back stack, so Back from the enabled screen does not
                            // return here.
                            navigate(ToTwoFAEnabledDirection(args.accountType, event.serviceType, event.newlyEnabled), navOptions = NavOptions.Builder().setPopUpTo(R.id.twoFASetupScreen, true).build())
                        }
                        is TwoFASetupViewModel.Event.ShowLoginScreen -> {
                            // The outcome of this login comes back through the navigation result
                            // collector below.
                            navigate(ToLoginScreenAction(event.serviceType, ConnectedServiceFromView.HOME_WORK, null, false, false, args.accountType), navStackOptions = NavStackOptions("twoFASetupToLoginScreen", true))
                        }
                        is TwoFASetupViewModel.Event.Show2FAErrorDialog -> {
                            val onOkClicked: () -> Unit = {}
                            val builder = JumboDialogFragment.Builder()
                            // Missing title, message or label fall back to empty strings instead
                            // of failing.
                            builder.title = event.title ?: ""
                            builder.message = event.message ?: ""
                            builder.positiveButtonLabel = event.positiveLabel ?: ""
                            // The dialog keeps only its positive button.
                            builder.shouldRemoveCancelButton = true
                            builder.listener = ConfirmDismissListener(DefaultUnitLambda)
                            builder.show(this@TwoFASetupFragment, null)
                        }
                    }
                }
            },
            {
                // When navResultFlow returns null, this block collects nothing.
                navResultFlow()?.collect { event ->
                    event.getContentIfNotHandled()?.let { result ->
                        if (result.fromDestinationId == R.id.fragment_login && result.result.getBoolean("com.dorlalin.extra.success")) {
                            viewModel.onLoginSuccess()
                        }
                    }
                }
            }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references so the destroyed hierarchy is not retained; any binding!!
        // after this point throws.
        binding = null
    }

    override fun setupInjection() {
        App.AppHelpers.getInjector().injectTwoFASetup(this)
    }
}
