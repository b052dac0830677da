/*
 * Ends the fragment's activity and the activities below it that share its affinity.
 */
package app.home2

import com.dorlalin.ui.home.HomeV4Fragment

internal class HomeActivityAction(private val fragment: HomeV4Fragment) : () -> Unit {
    override fun invoke() {
        androidx.core.app.ActivityCompat.finishAffinity(fragment.requireActivity())
    }
}
