/*
 * A sealed state whose only case wraps a list of retrieved TorriNixScreenModel screens.
 */
package app.torrinix

import com.dorlalin.logic.viewstate.torrinix.TorriNixScreenModel

sealed class ReviewScreensState() {
    data class RetrievedScreensPVS(
        val screens: List<TorriNixScreenModel>
    ) : ReviewScreensState()
}
