/*
 * When the dialog is dismissed, finishAffinity ends the fragment's activity and every activity
 * below it that shares its affinity.
 */
package app.home2

import androidx.fragment.app.DialogFragment
import com.dorlalin.ui.home.HomeV4Fragment

internal class DialogDismissAction(private val fragment: HomeV4Fragment) : (DialogFragment) -> Unit {
    override fun invoke(it: DialogFragment) {
        androidx.core.app.ActivityCompat.finishAffinity(fragment.requireActivity())
    }
}
