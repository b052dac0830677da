package welcome

import androidx.activity.s_2
import androidx.compose.runtime.Composable
import androidx.constraintlayout.widget.i_2
import com.dorlalin.ui.family.WelcomeToFamilyFragment
import app.family.FamilyScreen
import app.channel.CtaClickedContinuation
import app.channel.WelcomeToFamilyViewModel

/**
 * fragment.viewModel is read inside the click lambda, so each click uses the fragment's current
 * view model rather than one captured at composition.
 */
@Composable
fun WelcomeScreenContent(
  fragment: WelcomeToFamilyFragment
) {
  FamilyScreen(
    onCtaClick = {
      // Starts the call-to-action work in the view model's coroutine scope.
      val viewModel: WelcomeToFamilyViewModel = fragment.viewModel
      s_2.L0(i_2.e0(viewModel), null, null, CtaClickedContinuation(viewModel, null), 3)
    }
  )
}
