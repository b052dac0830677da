/*
 * Navigates from the home fragment to the briefing survey when invoked, passing an argument bundle
 * and leaving every other navigation option null.
 */
package app.home.navigation

import android.os.Bundle
import androidx.core.os.bundleOf
import app.nav.navigateWithOptions
import com.dorlalin.R
import com.dorlalin.ui.home.HomeV4Fragment

/**
 * Navigates to the briefing survey.
 */
class NavigateToBriefingSurvey(private val homeFragment: HomeV4Fragment) : () -> Unit {

    override fun invoke() {
        val extras = Bundle()

        val bundle = bundleOf()
        // Copies nothing, because extras is a fresh, empty Bundle.
        bundle.putAll(extras)

        homeFragment.navigateWithOptions(
            R.id.to_briefing_survey,
            bundle,
            null,
            null,
            null,
            null
        )
    }
}
