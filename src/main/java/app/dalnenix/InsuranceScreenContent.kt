package app.dalnenix

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import app.form2.FormScreen
import app.identity.InsuranceActiveViewState
import app.identity2.InsuranceActiveOnCtaClickedCoroutine
import app.nav.isPrimaryStack
import app.nav.popBackStackWithResultRoot
import com.dorlalin.ui.soltaVel.InsuranceActiveFragment
import kotlinx.coroutines.launch

/**
 * Close asks the activity to finish only when this fragment is not on the primary stack.
 */
@Composable
fun InsuranceScreenContent(fragment: InsuranceActiveFragment, state: InsuranceActiveViewState) {
  FormScreen(
    state = state,
    onBackClicked = {fragment.navigateUpFromSettings()},
    onCloseClicked = { fragment.popBackStackWithResultRoot(shouldCloseActivity = !fragment.isPrimaryStack()) },
    onCtaClicked = { refresh ->
      val viewModel = fragment.viewModel
      viewModel.viewModelScope.launch(block = InsuranceActiveOnCtaClickedCoroutine(viewModel, refresh, null))
    }
  )
}
