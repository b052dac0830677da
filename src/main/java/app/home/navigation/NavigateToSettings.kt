/*
 * Navigates from the home fragment to the settings destination when invoked, with an argument
 * bundle and all other navigation options set to null.
 */
package app.home.navigation

import android.os.Bundle
import androidx.core.os.bundleOf
import app.nav.navigateWithOptions
import com.dorlalin.R
import com.dorlalin.ui.home.HomeV4Fragment

/**
 * Navigates to the settings screen.
 */
class NavigateToSettings(private val homeFragment: HomeV4Fragment) : () -> Unit {

    override fun invoke() {
        val extras = Bundle()

        val bundle = bundleOf()
        // Copies nothing, because extras is always an empty Bundle.
        bundle.putAll(extras)

        homeFragment.navigateWithOptions(
            R.id.to_settings,
            bundle,
            null,
            null,
            null,
            null
        )
    }
}
