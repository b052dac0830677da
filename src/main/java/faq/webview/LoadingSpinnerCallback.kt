package faq.webview

import android.webkit.ValueCallback
import android.widget.ProgressBar
import com.dorlalin.ui.webview.WebViewFragment

/**
 * Hides the loading spinner once the page reports that it has finished loading.
 */
class LoadingSpinnerCallback(
  private val fragment: WebViewFragment,
) : ValueCallback<String> {

  override fun onReceiveValue(value: String?) {
    // The script result arrives as JSON text, so only the string "true" hides the spinner.
    if (fragment.isAdded && value == "true") {
      fragment.binding!!.loadingSpinner.visibility = ProgressBar.GONE
    }
  }
}
