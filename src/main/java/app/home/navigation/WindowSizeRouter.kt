/*
 * Runs exactly one of two actions: expanded when the window is expanded or medium, and otherwise
 * in every other case.
 */
package app.home.navigation

import app.windowsize.WindowSizeInfo

class WindowSizeRouter(
    private val windowInfoRepo: WindowSizeInfo
) {
    fun runByWindowSize(
        expanded: () -> Unit,
        otherwise: () -> Unit
    ) {
        // The size is checked on each call, so the choice follows the current window size.
        if (windowInfoRepo.isExpandedOrMedium()) {
            expanded()
        } else {
            otherwise()
        }
    }
}
