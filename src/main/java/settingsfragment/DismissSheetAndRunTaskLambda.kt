/*
 * Bottom-sheet action that starts the read-FAQ coroutine in the view model's scope, then dismisses
 * the sheet.
 */
package settingsfragment

import androidx.lifecycle.viewModelScope
import com.dorlalin.ui.dialog.JumboBottomSheetFragment
import com.dorlalin.ui.settings.SettingsFragment
import kotlinx.coroutines.launch
import app.settings.actions.ReadFaqClickedCoroutine

class DismissSheetAndRunTaskLambda(private val settingsFragment: SettingsFragment) : (JumboBottomSheetFragment) -> Unit {
   override fun invoke(sheet: JumboBottomSheetFragment) {
      val viewModel = settingsFragment.viewModel
      // launch does not wait for the coroutine, so the sheet is dismissed while the work continues
      // in viewModelScope.
      viewModel.viewModelScope.launch { ReadFaqClickedCoroutine(viewModel)() }
      sheet.dismiss()
   }
}
