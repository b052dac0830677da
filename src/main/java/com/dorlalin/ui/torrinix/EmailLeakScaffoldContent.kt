package com.dorlalin.ui.torrinix

import androidx.activity.t_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import toolbar.skipAction

class EmailLeakScaffoldContent(
    private val fragment: ReviewEmailLeakFragment
) {

    /**
     * Toolbar skip action. Tapping it runs MainToBoosterCheck, which forwards the stack check to
     * onSkip.
     */
    @Composable
    operator fun invoke() {
        skipAction(
            t_2.c0(Modifier),
            onSkip = MainToBoosterCheck(fragment)
        )
    }
}
