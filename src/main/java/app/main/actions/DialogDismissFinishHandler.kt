/*
 * Whichever dialog is dismissed, this callback finishes the activity that hosts the main fragment.
 */
package app.main.actions

import androidx.fragment.app.DialogFragment
import com.dorlalin.ui.main.MainFragment

class DialogDismissFinishHandler(private val fragment: MainFragment) : (DialogFragment) -> Unit {
    override fun invoke(it: DialogFragment) {
        fragment.requireActivity().finish()
    }
}
