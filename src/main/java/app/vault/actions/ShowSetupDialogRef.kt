/*
 * Pops the fragment's back stack to its root with a result when invoked.
 */
package app.vault.actions

import com.dorlalin.ui.vault.VaultFragment
import app.nav.popBackStackWithResultRoot

class ShowSetupDialogRef(private val fragment: VaultFragment) : () -> Unit {
    override fun invoke() {
        fragment.popBackStackWithResultRoot()
    }
}
