/*
 * Draws the toolbar skip action, padded below the status bar. A click runs MainToBoosterCheck on
 * the fragment, which reports the skip to the view model.
 */
package com.dorlalin.ui.torrinix

import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.toolbar.ToolbarSkipAction

class EmailLeakScaffoldContent(
    private val fragment: ReviewEmailLeakFragment
) {

    @Composable
    operator fun invoke() {
        ToolbarSkipAction(
            Modifier.statusBarsPadding(),
            onClick = MainToBoosterCheck(fragment)
        )
    }
}
