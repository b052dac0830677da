/*
 * Adapts JumboDialogFragment clicks to the rating fragment. Positive reports the rating score
 * under the shared booster name and signals submission. Negative signals onDismiss rather than
 * onNotNow.
 */
package com.dorlalin.ui

import com.dorlalin.ui.dialog.JumboDialogFragment

class RatingDialogCallbacks(private val ratingFragment: JumboRatingDialogFragment) :
    JumboDialogFragment.Listener {
    override fun onPositiveClick(settingsFragment: JumboDialogFragment) {
        ratingFragment.analyticsManager.trackNumbered(
            ratingFragment.ratingScore,
            JumboRatingDialogFragment.boosterName
        )
        ratingFragment.listener?.onSubmitted()
    }

    override fun onNegativeClick(settingsFragment: JumboDialogFragment) {
        ratingFragment.listener?.onDismiss()
    }
}
