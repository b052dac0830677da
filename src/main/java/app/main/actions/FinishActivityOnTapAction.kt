/*
 * Finishes the main fragment's host activity; requireActivity throws when the fragment is not
 * attached.
 */
package app.main.actions

import com.dorlalin.ui.main.MainFragment

class FinishActivityOnTapAction(private val fragment: MainFragment) : () -> Unit {
    override fun invoke() {
        fragment.requireActivity().finish()
    }
}
