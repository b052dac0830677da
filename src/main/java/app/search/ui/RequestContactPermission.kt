/*
 * A callback that logs a fixed analytics event, then clears the view model's contact search enable
 * state.
 */
package app.search.ui

import com.dorlalin.ui.search.SearchFragment

class RequestContactPermission(private val fragment: SearchFragment) : () -> Unit {
    override fun invoke() {
        with(fragment.viewModel) {
            analyticsManager.trackEvent("contactPermission:jumbo", "search")
            clearContactSearchEnableState()
        }
    }
}
