package app.nav

import android.os.Bundle

/**
 * The tablet dialog that hosts a navigation stack (com.dorlalin.ui.TabletDialogFragment): the nav
 * helpers dismiss it, or hand it the result when nothing is left to pop.
 */
interface TabletDialogHost {
    fun dismiss()

    fun submitAndDismiss(navArgs: Bundle?)
}
