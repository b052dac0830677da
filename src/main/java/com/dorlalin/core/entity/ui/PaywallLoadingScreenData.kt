/*
 * Two required flags for a paywall loading screen: whether it shows a progress bar and whether it
 * applies an overlay.
 */
package com.dorlalin.core.entity.ui

data class PaywallLoadingScreenData(
    val showProgressBar: Boolean,
    val applyOverlay: Boolean
)
