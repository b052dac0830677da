package faq.webview

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of a [WebViewFragment].
 * */
data class WebViewFragmentArgs(
  /** The URL to display */
  val url: String,
  /** The title of the web page */
  val title: String? = null,
  /** true if Javascript should be enabled, false by default */
  val enableJavascript: Boolean = false,
  /** true if loading progress indicator should be displayed, true by default */
  val enableProgressIndicator: Boolean = true,
  /** true if the toolbar should be expanded, true by default */
  val expandedToolbar: Boolean = true,
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WebViewFragmentArgs {
      // Set before any read so values in the bundle are unparcelled with this class's loader.
      bundle.classLoader = WebViewFragmentArgs::class.java.classLoader
      return WebViewFragmentArgs(
        if (bundle.containsKey("url")) {
          bundle.getString("url")
            ?: throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
        } else {
          throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
        },
        if (bundle.containsKey("title")) bundle.getString("title") else null,
        if (bundle.containsKey("enable_javascript")) bundle.getBoolean("enable_javascript") else false,
        if (bundle.containsKey("enable_progress_indicator")) bundle.getBoolean("enable_progress_indicator") else true,
        if (bundle.containsKey("expanded_toolbar")) bundle.getBoolean("expanded_toolbar") else true,
      )
    }
  }

  /** Converts this into a [Bundle]. */
  fun toBundle(): Bundle {
    // Every key is written, including a null title. fromBundle on the result restores equal
    // values.
    val result = Bundle()
    result.putString("url", this.url)
    result.putString("title", this.title)
    result.putBoolean("enable_javascript", this.enableJavascript)
    result.putBoolean("enable_progress_indicator", this.enableProgressIndicator)
    result.putBoolean("expanded_toolbar", this.expandedToolbar)
    return result
  }
}
