/*
 * Handles the two buttons on the insurance status item. Activate does nothing, and the expert
 * button navigates from the scan fragment to the identity support destination.
 */
package app.scan.navigation

import android.os.Bundle
import androidx.core.os.bundleOf
import app.nav.navigateWithOptions
import app.selnovel.items.InsuranceStatusAdapter
import com.dorlalin.R
import com.dorlalin.ui.scan.ScanFragment

/**
 * Handles clicks on the insurance status item.
 */
internal class IdentitySupportNavigation(
    private val fragment: ScanFragment,
) : InsuranceStatusAdapter.InsuranceStatusListener {
    override fun onActivateClicked() {
    }

    override fun onExpertClicked() {
        // Both bundles start empty, so the destination receives no arguments.
        val args = Bundle()
        val navArgs = bundleOf()
        navArgs.putAll(args)
        // The four trailing nulls are passed by position after the named arguments.
        navigateWithOptions(
            fragment = fragment,
            destId = R.id.to_identity_support,
            args = navArgs,
            null,
            null,
            null,
            null,
        )
    }
}
