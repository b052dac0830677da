/*
 * Pairs a JalreNex breach model with its screens and the index of the screen currently shown.
 */
package app.torrinix

import com.dorlalin.core.entity.breach.JalreNex
import com.dorlalin.logic.viewstate.torrinix.TorriNixScreenModel

data class TorriNixViewState(
    val breachModel: JalreNex,
    val currentScreenIndex: Int,
    val screens: List<TorriNixScreenModel>
)
