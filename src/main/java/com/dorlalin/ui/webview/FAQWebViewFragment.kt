/*
 * Shows the web page named in the navigation arguments on a toolbar screen, with chat and email
 * buttons that pass clicks to the FAQ view model. The view binding exists from onCreateView until
 * onDestroyView. onViewCreated applies insets, sets up the toolbar, configures the WebView and
 * loads the URL, then collects the view model's state and events. The view model answers through
 * events: one opens a support email and the other navigates to the chat list. The state is
 * ignored.
 */
package com.dorlalin.ui.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import app.chat.text.updateViewInsets
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavArgsLazy
import androidx.navigation.findNavController
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.ui.BaseMVIFragment
import app.resolve.ToolbarScreenBinding
import faq.FaqState
import app.cards2.safelyCollectFlowsInFragment
import app.nav.navigate
import app.chat.text.IntentHelper
import app.faq2.FaqViewModel
import app.faq2.FaqViewModel.FaqViewModelEvent
import faq.webview.DefaultWebViewClient
import faq.webview.FAQWebViewFragmentArgs
import faq.webview.ToChatListAction

class FAQWebViewFragment : BaseMVIFragment<FaqViewModel, FaqState>() {

    /**
     * Set only between onCreateView and onDestroyView, so the fragment keeps no reference to a
     * destroyed view.
     */
    private var _binding: ToolbarScreenBinding? = null
    /**
     * Built lazily from the fragment arguments on first access, and throws IllegalStateException
     * if the fragment has no arguments.
     */
    private val args: FAQWebViewFragmentArgs by NavArgsLazy(FAQWebViewFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView.
     */
    private val binding: ToolbarScreenBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ToolbarScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // In landscape the app bar is padded for both the status bar and the navigation bar, and
        // in portrait only for the status bar.
        binding.appBarLayout.updateViewInsets {
            landscape { statusBarInsets { }; navBarInsets { } }
            portrait { statusBarInsets { } }
        }

        binding.fragmentRoot.updateViewInsets {
            landscape { navBarInsets { } }
            portrait { navBarInsets { } }
        }

        // Uses the URL as the title when no title argument is given.
        binding.toolbar.title = args.title ?: args.url


        binding.toolbar.navigationIcon =
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_back_24dp)

        binding.toolbar.setNavigationOnClickListener { view.findNavController().popBackStack() }

        binding.actionButton.setOnClickListener {
            viewModel.onChatClicked()
        }

        binding.secondaryButton.setOnClickListener {
            viewModel.onEmailClicked()
        }

        val webSettings = binding.webView.settings
        // JavaScript only runs for the survey form or help pages
        webSettings.javaScriptEnabled = args.enableJavascript && (
            args.url.contains("https://survey.example/to/FORM_ID#deviceid=") ||
                IntentHelper.isHelpUrl(requireContext(), args.url)
            )
        webSettings.domStorageEnabled = true
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = true
        // The WebView cache is bypassed, so each load fetches the page from the network.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.saveFormData = true
        webSettings.savePassword = true
        // These four settings block the page from reading local files and content providers,
        // including through file URLs.
        webSettings.allowFileAccess = false
        webSettings.allowContentAccess = false
        webSettings.allowFileAccessFromFileURLs = false
        webSettings.allowUniversalAccessFromFileURLs = false
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings.setRenderPriority(
            WebSettings.RenderPriority.HIGH
        )
        // The client is set before loadUrl so that it handles the first navigation too.
        binding.webView.webViewClient = DefaultWebViewClient()
        binding.webView.loadUrl(args.url)

        // Runs two collector blocks tied to the RESUMED lifecycle state: the state flow goes to
        // handleState and the event flow goes to handleEvent.
        safelyCollectFlowsInFragment(this, Lifecycle.State.RESUMED, {
            viewModel.initState(null).collect {
                handleState(it)
            }
        }, {
            viewModel.events.collect {
                handleEvent(it)
            }
        })
    }

    // This screen has no state-driven UI.
    private fun handleState(state: FaqState) = Unit

    /**
     * The two event types are mapped to side effects. An email event opens a mail intent with the
     * address, subject and body from the event. A chat event navigates to the chat list with the
     * conversation id and a flag marking a new conversation.
     */
    private  fun handleEvent(event: FaqViewModelEvent) {
        when (event) {
            is FaqViewModelEvent.SendSupportEmailEvent -> IntentHelper.sendEmail(
                requireContext(),
                event.emailAddress,
                event.subject,
                event.body,
                true
            )
            is FaqViewModelEvent.ShowChatEvent -> navigate(
                ToChatListAction(
                    conversationId = event.conversationId, isNewlyCreatedChat = event.newConversation
                )
            )
        }
    }

    override fun onDestroyView() {
              super.onDestroyView()
        // Releases the binding here; any later access through binding throws.
        _binding = null
    }

    override fun setupInjection() {
        App.AppHelpers.getInjector().injectFAQWebView(this)
    }
}
