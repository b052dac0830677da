package app.archive5

import app.pvs.PartialViewState

/**
 * The partial view states of loading and exporting archived content.
 */
abstract class ArchiveLoadState : PartialViewState()
