/*
 * Composable content that renders ScanScreen from the state's model and the fragment's view model.
 * The dialog callback passed in pops the fragment back to its result root.
 */
package app.vault.actions

import androidx.compose.runtime.Composer
import app.twofa.ui.ScanScreen
import app.velrevan.Universal2FAQRCodeViewState
import com.dorlalin.ui.vault.Universal2FAQRCodeFragment

class ComposeContentLambda(
    val state: Universal2FAQRCodeViewState,
    val fragment: Universal2FAQRCodeFragment,
) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    // Nothing changed and recomposition may be skipped
    if ((changed and 11) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      // A new ShowDialogLambda is created each time composition reaches this call.
      ScanScreen(state.model, fragment.viewModel, ShowDialogLambda(fragment), composer, 72)
    }
  }
}
