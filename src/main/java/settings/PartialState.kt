package settings

import app.pvs.PartialViewState

/**
 * The partial view states of the settings screen.
 */
sealed class PartialState : PartialViewState()
