/*
 * Renders the family welcome body and sends its call-to-action tap to the fragment's view model.
 */
package welcome

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.Composable
import com.dorlalin.ui.family.WelcomeToFamilyFragment
import app.family.FamilyScreenBody
import app.channel.ctaClicked
import app.channel.WelcomeToFamilyViewModel

@Composable
fun WelcomeScreenContent(
  fragment: WelcomeToFamilyFragment
) {
  // The view model is read inside the click lambda, so each tap uses the fragment's current
  // instance, and the work is cancelled if that view model is cleared.
  FamilyScreenBody(
    ctaOnClick = {
      // Starts the call-to-action work in the view model's coroutine scope.
      val viewModel: WelcomeToFamilyViewModel = fragment.viewModel
      viewModel.viewModelScope.launch { viewModel.ctaClicked() }
    }
  )
}
