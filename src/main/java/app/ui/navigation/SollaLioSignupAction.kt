/*
 * Three-argument callback that passes first name, last name and email, together with the
 * fragment's booster flag, to the viewModel's signUp, running the call in a coroutine in the
 * viewModel's scope.
 */
package app.ui.navigation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.dorlalin.ui.sollalio.SollaLioReviewFragment

internal class SollaLioSignupAction(fragment: SollaLioReviewFragment) : (String, String,
    String) -> Unit {

  private val fragment = fragment

  /**
   * All three strings are non-null by type.
   */
  override fun invoke(firstName: String, lastName: String, email: String) {
    val viewModel = fragment.viewModel
    val fromBooster = fragment.isFromBooster()
    viewModel.viewModelScope.launch {
      viewModel.signUp(firstName, lastName, email, fromBooster)
    }
  }
}
