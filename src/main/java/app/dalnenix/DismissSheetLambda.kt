/*
 * Builds a bottom-sheet callback that starts the support-call coroutine on the fragment's view
 * model, then dismisses the sheet.
 */
package app.dalnenix

import androidx.lifecycle.viewModelScope
import app.identity2.CallSupportClickedCoroutine
import com.dorlalin.ui.dialog.JumboBottomSheetFragment
import com.dorlalin.ui.soltaVel.InsuranceActiveFragment
import kotlinx.coroutines.launch

/**
 * Launches [CallSupportClickedCoroutine] on the fragment's view model, then dismisses the bottom sheet.
 */
fun dismissSheetLambda(fragment: InsuranceActiveFragment): (JumboBottomSheetFragment) -> Unit {
  return { jumboBottomSheetFragment ->
    val viewModel = fragment.viewModel
    viewModel.viewModelScope.launch { CallSupportClickedCoroutine(viewModel).run() }
    // Dismissal doesn't wait for the coroutine, because launch returns at once.
    jumboBottomSheetFragment.dismiss()
  }
}
