/*
 * Callback that pops the setup fragment's back stack through popBackStackWithResultRoot when
 * invoked.
 */
package twofa

import app.nav.popBackStackWithResultRoot
import com.dorlalin.ui.twofa.TwoFASetupFragment

internal class TwoFASetupActionLambda(
    private val fragment: TwoFASetupFragment
) : () -> Unit {
    override fun invoke() {
        fragment.popBackStackWithResultRoot()
    }
}
