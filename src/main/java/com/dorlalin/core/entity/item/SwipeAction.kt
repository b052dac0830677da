package com.dorlalin.core.entity.item

import com.dorlalin.R

enum class SwipeAction(
    val direction: Int,
    val titleRes: Int? = null,
    val titleColorRes: Int? = null,
    val backgroundColorRes: Int? = null,
    val iconRes: Int? = null,
    val iconTintColorRes: Int? = null,
) {
    /**
     * DISMISS sets no icon, so iconRes and iconTintColorRes stay null.
     */
    DISMISS(
        direction = 4, // LEFT; the companion is not yet initialised while the entries are built
        titleRes = R.string.more_sheet_dismiss,
        titleColorRes = R.color.white,
        backgroundColorRes = R.color.jumbo_red
    );

    /**
     * Distinct powers of two, so directions can be combined as bit flags.
     */
    companion object {
        // Swipe direction flags
        const val LEFT = 4
        const val RIGHT = 8
    }
}
