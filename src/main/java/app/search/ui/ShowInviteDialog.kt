/*
 * A callback that calls the fragment's popBackStackWithResultRoot navigation extension when
 * invoked.
 */
package app.search.ui

import app.nav.popBackStackWithResultRoot
import com.dorlalin.ui.search.SearchFragment

class ShowInviteDialog(private val fragment: SearchFragment) : () -> Unit {
    override fun invoke() {
        fragment.popBackStackWithResultRoot()
    }
}
