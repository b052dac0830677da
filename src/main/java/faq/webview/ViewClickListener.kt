package faq.webview

import android.view.View
import androidx.lifecycle.viewModelScope
import app.faq2.OnEmailSupportClickedContinuation
import app.nav.popBackStackWithResultRoot
import com.dorlalin.ui.webview.FAQWebViewFragment
import kotlinx.coroutines.launch

/**
 * Click listener for [fragment]: [action] 0 navigates back, any other value
 * launches [OnEmailSupportClickedContinuation] on the fragment's view model.
 */
fun viewClickListener(fragment: FAQWebViewFragment, action: Int): View.OnClickListener {
  return View.OnClickListener {
    // The action is fixed when the listener is built, so each listener always does the same thing.
    when (action) {
      0 -> fragment.popBackStackWithResultRoot()
      else -> {
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch { OnEmailSupportClickedContinuation(viewModel)(this) }
      }
    }
  }
}
