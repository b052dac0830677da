/*
 * Renders the form screen for an insurance-active state and routes its back, close and
 * call-to-action callbacks to navigation or to view-model coroutines.
 */
package app.dalnenix

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import app.form2.FormScreen
import app.identity.InsuranceActiveViewState
import app.identity2.InsuranceActiveOnCtaClickedCoroutine
import app.nav.isPrimaryStack
import androidx.navigation.fragment.findNavController
import app.nav.popBackStackWithResultRoot
import com.dorlalin.ui.soltaVel.InsuranceActiveFragment
import kotlinx.coroutines.launch

@Composable
fun InsuranceScreenContent(fragment: InsuranceActiveFragment, state: InsuranceActiveViewState) {
  FormScreen(
    state = state,
    onBackClicked = {fragment.findNavController().navigateUp()},
    onCloseClicked = { if (fragment.isPrimaryStack()) fragment.popBackStackWithResultRoot() else fragment.requireActivity().finish() },
    onCtaClicked = { refresh ->
      val viewModel = fragment.viewModel
      viewModel.viewModelScope.launch { InsuranceActiveOnCtaClickedCoroutine(viewModel, refresh).run() }
    }
  )
}
