package app.circle.nav

import app.nav.popBackStackWithResultRoot
import com.dorlalin.ui.circle.VerifyFamilyCircleInviteFragment
import com.dorlalin.ui.dialog.JumboDialogFragment

/**
 * The user already belongs to a family: OK leaves the invite screen.
 */
class AlreadyInFamilyListener(
    private val fragment: VerifyFamilyCircleInviteFragment
) : JumboDialogFragment.Listener {
    override fun onPositiveClick(dialogFragment: JumboDialogFragment) {
        dialogFragment.dismiss()
        popBackStackWithResultRoot(fragment)
    }

    override fun onNegativeClick(dialogFragment: JumboDialogFragment) {
        dialogFragment.dismiss()
    }
}
