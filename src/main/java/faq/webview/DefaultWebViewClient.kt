/*
 * Web client that returns false for every URL, so the WebView loads each navigation itself.
 */
package faq.webview

import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.webkit.WebViewClientCompat

class DefaultWebViewClient : WebViewClientCompat() {
  override fun shouldOverrideUrlLoading(
    view: WebView,
    request: WebResourceRequest
  ): Boolean = false
}
