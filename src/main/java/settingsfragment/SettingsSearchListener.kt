/*
 * Connects the settings SearchView to the view model: typing updates the search query in state,
 * and submitting only hides the keyboard.
 */
package settingsfragment

import androidx.appcompat.widget.SearchView
import com.dorlalin.ui.settings.SettingsFragment
import settings.NewSearchQueryPVS
import app.chat.text.hideKeyboard

class SettingsSearchListener(private val settingsFragment: SettingsFragment) : SearchView.OnQueryTextListener {
   override fun onQueryTextChange(newText: String): Boolean {
      val viewModel = settingsFragment.viewModel
      // Skips the reduce when the text already equals the query in state, for example when that
      // same query is put back into the view.
      if (viewModel.currentViewState().searchQuery != newText) {
         viewModel.reduceState(NewSearchQueryPVS(newText))
      }

      // Returning true tells SearchView the change was handled here.
      return true
   }

   override fun onQueryTextSubmit(query: String): Boolean {
      hideKeyboard(settingsFragment.requireActivity())
      // Returning false lets SearchView run its default submit handling after the keyboard is
      // hidden.
      return false
   }
}
