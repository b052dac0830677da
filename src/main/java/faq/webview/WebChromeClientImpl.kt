package faq.webview

import android.webkit.WebChromeClient
import android.webkit.WebView
import com.dorlalin.ui.webview.WebViewFragment

/**
 * Keeps the fragment's load progress, which ProgressWebViewClient reads when a page finishes.
 */
class WebChromeClientImpl(private val fragment: WebViewFragment) : WebChromeClient() {

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        fragment.progress = newProgress
    }
}
