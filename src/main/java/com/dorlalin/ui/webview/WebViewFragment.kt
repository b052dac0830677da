/*
 * Shows one web page whose address, title and options come from navigation arguments. onCreateView
 * inflates the binding, and onViewCreated then fits the bars to system insets, sets up the toolbar
 * with back navigation, configures the WebView, attaches its clients and loads the URL.
 * onDestroyView clears the binding. The binding is the shared state, and every !! access relies on
 * this call order.
 */
package com.dorlalin.ui.webview

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.dorlalin.App
import com.dorlalin.R
import databinding.FragmentWebviewBinding
import app.chat.text.IntentHelper
import app.chat.text.updateViewInsets
import faq.webview.ProgressWebViewClient
import faq.webview.WebChromeClientImpl
import faq.webview.WebViewFragmentArgs

class WebViewFragment : Fragment() {
    companion object {
        /**
         * Starting value of progress.
         */
        const val NO_VALUE: Int = 0
    }

    val args: WebViewFragmentArgs by navArgs()
    /**
     * Starts at NO_VALUE, and no code in this class changes it.
     */
    var progress: Int = NO_VALUE
    /**
     * Non-null only from onCreateView until onDestroyView; a !! outside that window throws.
     */
    var binding: FragmentWebviewBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentWebviewBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // In landscape the app bar takes status and navigation bar insets; in portrait it takes
        // only the status bar.
        binding!!.appBarLayout.appBarLayout.updateViewInsets {
            landscape {
                statusBarInsets { }
                navBarInsets { }
            }
            portrait {
                statusBarInsets { }
            }
        }

        // The false argument applies the expanded state without animation.
        binding!!.appBarLayout.appBarLayout.setExpanded(args.expandedToolbar, false)

        binding!!.fragmentRoot.updateViewInsets {
            landscape {
                navBarInsets { }
            }
            portrait {
                navBarInsets { }
            }
        }

        binding!!.run {
            // With no title argument, the toolbar shows the URL instead.
            appBarLayout.toolbar.title = args.title ?: args.url
            appBarLayout.toolbar.navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_back_24dp)
            appBarLayout.toolbar.setNavigationOnClickListener {
                findNavController().navigateUp()
            }
        }

        binding!!.loadingSpinner.visibility = if (args.enableProgressIndicator) View.VISIBLE else View.GONE

        // JavaScript needs both the flag and a matching URL, so a flag of true with an unrelated
        // https address still leaves it off.
        binding!!.webView.settings.run {
            // JavaScript only for the survey form and help pages
            javaScriptEnabled = args.enableJavascript && (args.url.startsWith("https://survey.example/to/FORM_ID#deviceid=") || IntentHelper.isHelpUrl(requireContext(), args.url))
            domStorageEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            setSupportZoom(true)
            builtInZoomControls = true
            // Every load goes to the network instead of using cached copies.
            cacheMode = WebSettings.LOAD_NO_CACHE
            saveFormData = true
            @Suppress("DEPRECATION")
            savePassword = true
            // File and content access stay off for every loaded page.
            allowFileAccess = false
            allowContentAccess = false
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            @Suppress("DEPRECATION")
            setRenderPriority(WebSettings.RenderPriority.HIGH)
        }

        binding!!.webView.webViewClient = ProgressWebViewClient(this)
        binding!!.webView.webChromeClient = WebChromeClientImpl(this)
        // Loading comes last so the first page already uses these settings and clients.
        binding!!.webView.loadUrl(args.url)
    }

    /**
     * apply runs its block after super.onCreate returns.
     */
    override fun onCreate(savedInstanceState: Bundle?) = super.onCreate(savedInstanceState).apply {
        App.appDelegate.onFragmentCreated()
    }

    override fun onDestroyView() = super.onDestroyView().apply {
        // Drops the reference to the destroyed view hierarchy.
        binding = null
    }
}
