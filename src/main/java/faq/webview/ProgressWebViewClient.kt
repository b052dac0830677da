package faq.webview

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.webkit.WebViewClientCompat
import com.dorlalin.ui.webview.WebViewFragment

/**
 * The spinner is hidden only after progress reaches 100 and the page reports document.readyState
 * "complete". Nothing runs when the indicator is disabled.
 */
class ProgressWebViewClient(
  private val fragment: WebViewFragment
) : WebViewClientCompat() {
  /** Lets the WebView load every URL itself. */
  override fun shouldOverrideUrlLoading(
    view: WebView,
    request: WebResourceRequest
  ): Boolean = false

  /** Indicates that a url has finished to load. */
  override fun onPageFinished(view: WebView?, url: String?) {
    // Once progress reaches 100, ask the page whether it has finished loading
    // before hiding the loading spinner.
    if (fragment.args.enableProgressIndicator && fragment.isAdded && fragment.progress == 100) {
      fragment.binding!!.webView.evaluateJavascript(
        "(function isPageLoaded() { return document.readyState === \"complete\";})();",
        LoadingSpinnerCallback(fragment)
      )
    }
  }

  /** Indicates that a url has started to load. */
  override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
    // Reset so a new load does not reuse the previous page's 100 when its onPageFinished fires.
    fragment.progress = 0
  }
}
