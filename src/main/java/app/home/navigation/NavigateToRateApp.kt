/*
 * Navigates from the home fragment to the rate app destination when invoked, passing an argument
 * bundle and leaving all remaining navigation options null.
 */
package app.home.navigation

import android.os.Bundle
import androidx.core.os.bundleOf
import app.nav.navigateWithOptions
import com.dorlalin.R
import com.dorlalin.ui.home.HomeV4Fragment

/**
 * Navigates to the rate app screen.
 */
class NavigateToRateApp(private val homeFragment: HomeV4Fragment) : () -> Unit {

    override fun invoke() {
        val extras = Bundle()

        val bundle = bundleOf()
        // Copies nothing, since extras never gets any entries.
        bundle.putAll(extras)

        homeFragment.navigateWithOptions(
            R.id.to_rate_jumbo,
            bundle,
            null,
            null,
            null,
            null
        )
    }
}
