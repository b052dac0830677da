package faq.webview

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of a [FAQWebViewFragment].
 * */
data class FAQWebViewFragmentArgs(
  /** The URL to display */
  val url: String,
  /** The title of the web page */
  val title: String?,
  /** true if Javascript should be enabled, false by default */
  val enableJavascript: Boolean,
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FAQWebViewFragmentArgs {
      // Set before any read so values in the bundle are unparcelled with this class's loader.
      bundle.classLoader = FAQWebViewFragmentArgs::class.java.classLoader
      return FAQWebViewFragmentArgs(
        if (bundle.containsKey("url")) {
          bundle.getString("url")
            ?: throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
        } else {
          throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
        },
        if (bundle.containsKey("title")) bundle.getString("title") else null,
        if (bundle.containsKey("enable_javascript")) bundle.getBoolean("enable_javascript") else false,
      )
    }
  }
}
